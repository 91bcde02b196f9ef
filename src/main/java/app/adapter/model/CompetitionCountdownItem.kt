/*
 * Presents one CMS competition item in the countdown layout. The start and end date fields are
 * parsed lazily into Calendars once. Those Calendars are then reused both to build the capitalised
 * date range text and to start a CountDownViewModel. Tag lookup and the Application come from
 * configModel.
 */
package app.adapter.model

import android.app.Application
import app.adapters.CountDownViewModel
import app.adapters.WordCapitalizer
import app.cms.ItemEntity
import app.cms.VocabularyEntryEntity
import app.core.DateParser
import app.core.TagResolver
import app.feed.ConfigModel
import app.util.isSameMonth
import app.util.isSameYear
import com.volleyballworld.android.app.R
import org.apache.commons.lang3.time.FastDateFormat
import java.util.Calendar
import java.util.Locale

class CompetitionCountdownItem(val configModel: ConfigModel, val itemEntity: ItemEntity) : AdapterModel(), TagResolver {

    override fun resolveTag(tag: String): VocabularyEntryEntity {
        return configModel.resolveTag(tag)
    }

    override val description: String get() {
        return ""
    }

    override val layoutRes: Int get() {
        return R.layout.view_competition_countdown_view
    }

    override val itemId: String get() {
        return itemEntity.entityId
    }

    override val application: Application get() {
        return configModel.application
    };

    /**
     * Uses the shortName field when present and falls back to the item title.
     */
    val shortName: String by lazy {
        itemEntity.fields["shortName"] as String? ?: itemEntity.title
    }

    /**
     * Only a Boolean true in showCountdownTimer enables the countdown, and an absent field gives
     * false.
     */
    private val showCountdown: Boolean by lazy {
       itemEntity.fields["showCountdownTimer"] as Boolean? == true
    }

    val sponsorLogoLight: String by lazy {
        itemEntity.fields["competitionSponsorLogoLight"] as String? ?: ""
    }

    /**
     * Parsed with the default locale. An absent field is passed as an empty string, and a null
     * parse result leaves the date null; endDate below works the same way.
     */
    private val startDate: Calendar? by lazy {
        val format = DateParser.getInstance(Locale.getDefault()).parseDate(itemEntity.fields["startDate"] as String? ?: "", true)
        if (format == null) null
        else {
            val cal = Calendar.getInstance()
            cal.time = format
            cal
        }
    }

    private val endDate: Calendar? by lazy {
        val format = DateParser.getInstance(Locale.getDefault()).parseDate(itemEntity.fields["endDate"] as String? ?: "", true)
        if (format == null) null
        else {
            val cal = Calendar.getInstance()
            cal.time = format
            cal
        }
    }

    // Shared month and/or year of start and end are written only once
    val dateRange: String by lazy {
        val monthDayYear = FastDateFormat.getInstance("MMM dd yyyy");
        val monthDay = FastDateFormat.getInstance("MMM dd");
        val dayYear = FastDateFormat.getInstance("dd yyyy");
        val day = FastDateFormat.getInstance("MMM dd");
        val dayMonthYear = FastDateFormat.getInstance("MMM dd yyyy");
        // Checked in order. No dates give empty text, and a single date prints as MMM dd yyyy.
        // When isSameMonth holds, start as MMM dd and end as dd yyyy join with a dash. When
        // isSameYear holds, MMM dd and MMM dd yyyy join with a dash. Otherwise two full dates join
        // with " / ".
        WordCapitalizer.capitalizeWords(
            if (endDate == null && startDate == null) ""
            else if (endDate == null) monthDayYear.format(startDate)
            else if (startDate == null) monthDayYear.format(endDate)
            else if (startDate!!.isSameMonth(endDate!!)) monthDay.format(startDate) + "-" + dayYear.format(
                endDate
            )
            else if (startDate!!.isSameYear(endDate!!)) day.format(startDate) + "-" + dayMonthYear.format(
                endDate
            )
            else monthDayYear.format(startDate) + " / " + monthDayYear.format(endDate)

        )
    }
    val countdown: CountDownViewModel by lazy {
       CountDownViewModel(showCountdown).apply {
           // Passes the milliseconds until start, which are negative once started and equal to
           // minus the current time without a start date. It also passes whether an end date
           // exists and has passed, and whether a light sponsor logo is set.
           startCountdown(
               (startDate?.timeInMillis ?: 0) - System.currentTimeMillis(),
               (endDate?.timeInMillis ?: System.currentTimeMillis()) < System.currentTimeMillis(),
                   sponsorLogoLight.isNotBlank()
           )
       }
    }
}
