package app.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parser for ISO8601 date strings, shared as a single instance.
 *
 * parseDate() isn't thread-safe, given that SimpleDateFormat isn't.
 *
 * @param locale The locale used for the parser.
 */
class DateParser private constructor (private val locale: Locale) {
    /**
     * No time zone is set, so the quoted 'Z' is only matched as text and the time is read in the
     * default time zone.
     */
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
    private val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale).apply { timeZone = TimeZone.getTimeZone("UTC") }

    // Adds missing milliseconds so the string matches the format
    private fun normalizeIsoString(value: String) = when (value.length) {
        // 19 characters means seconds precision with no suffix, so milliseconds and Z are
        // appended.
        19 -> value + ".000Z"
        // 20 characters means seconds precision ending in Z, so milliseconds go before it.
        20 -> value.replace("Z", ".000Z")
        else -> value
    }

    fun parseDate(dateString: String, isUtc: Boolean): Date? {
        return try {
            if (isUtc) {
                utcFormat.parse(normalizeIsoString(dateString))
            } else {
                inputFormat.parse(normalizeIsoString(dateString))
            }
        } catch (_: Throwable) { // protect against any exception
            null
        }
    }

    companion object {
        private var instance: DateParser? = null

        fun getInstance(locale: Locale): DateParser {
            // The first call fixes the locale, and later calls get that instance whatever locale
            // they pass.
            return instance ?: DateParser(locale).also { instance = it }
        }
    }
}
