/*
 * Compares two calendars by year, or by year and month, and returns false when either calendar is
 * null.
 */
package app.util

import java.util.Calendar

internal fun Calendar?.isSameMonth(cal: Calendar?) =
    this != null && cal != null && isSameYear(cal)
            && get(Calendar.MONTH) == cal.get(Calendar.MONTH)

internal fun Calendar?.isSameYear(cal: Calendar?) =
    this != null && cal != null && get(Calendar.YEAR) == cal.get(Calendar.YEAR)
