/*
 * Exposes a CMS module's string properties as a pop-up adapter item. Each setting is read from
 * moduleEntity.properties the first time it is used and then cached. Empty URL values become null,
 * and numbers that can't be parsed fall back to defaults. Dates are parsed as UTC with one shared
 * formatter. Locale, application and tag resolution come from configModel. expDate depends on
 * startDate and is null whenever startDate is null.
 */
package app.adapter.model

import app.core.TagResolver
import app.cms.ModuleEntity
import app.feed.ConfigModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class PopUpModel(
    val configModel: ConfigModel,
    val moduleEntity: ModuleEntity,
    val htmlContent: String?
) : AdapterModel(), TagResolver {

    var extra: String? = null

    val locale get() = this.configModel.locale

    /**
     * The pattern has no zone field, so parsed times are read as UTC. SimpleDateFormat isn't
     * thread-safe, and this one instance is shared by both lazy dates.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val itemId get() = campaignId

    val campaignId: String by lazy {
        // A missing key gives an empty id rather than null.
        moduleEntity.properties["PopUpCampaignId"] ?: ""
    }

    override fun resolveTag(tag: String) = this.configModel.resolveTag(tag)

    override val application get() = this.configModel.application

    override val description get() = ""
    val ctaUrl: String? by lazy {
        moduleEntity.properties["PopUpCTAUrl"]?.takeIf(String::isNotEmpty)
    }
    val ctaDeeplink: String? by lazy {
        moduleEntity.properties["PopUpCTADeeplink"]?.takeIf(String::isNotEmpty)
    }
    val backgroundImageMob: String? by lazy {
        moduleEntity.properties["PopUpBackgroundImageMob"]?.takeIf(String::isNotEmpty)
    }
    val pictureUrl: String? by lazy {
        moduleEntity.properties["PopUpPictureUrl"]?.takeIf(String::isNotEmpty)
    }
    val openTime: Int by lazy {
        // A missing or non-numeric value, such as "abc", falls back to 3; repeatDays works the
        // same way with a default of 2.
        moduleEntity.properties["PopUpOpenTime"]?.toIntOrNull() ?: 3
    }
    val repeatDays: Int by lazy {
        moduleEntity.properties["PopUpRepeatDays"]?.toIntOrNull() ?: 2
    }
    val startDate: Calendar? by lazy {
        var dateString = moduleEntity.properties["PopUpStartDate"]
        if (dateString != null) {
            // A date-only value of ten characters gets the start of the day appended so it matches
            // the pattern. A string that still doesn't match makes parse throw ParseException.
            if (dateString.length < 11) {
                dateString += "T00:00:00"
            }
            dateFormat.parse(dateString)?.let {
                val c = Calendar.getInstance()
                c.setTime(it)
                c
            }
        } else {
            null
        }
    }
    // Without an explicit expiry date the pop-up expires 30 days after its start date
    val expDate: Calendar? by lazy {
        if (startDate != null) {
            var dateString = moduleEntity.properties["PopUpExpDate"]
            if (dateString != null) {
                // Appending the last second of the day makes a date-only expiry cover that whole
                // day.
                if (dateString.length < 11) {
                    dateString += "T23:59:59"
                }
                dateFormat.parse(dateString)?.let {
                    val c = Calendar.getInstance()
                    c.setTime(it)
                    c
                }
            } else {
                // The start time is copied into a new Calendar, so adding 30 days leaves startDate
                // unchanged.
                val c = Calendar.getInstance()
                c.time = startDate!!.time
                c.add(Calendar.DATE, 30)
                c
            }
        } else null
    }
}
