/*
 * Turns an incoming Intent or Uri into one DeepLinkDestination by matching keyword segments of the
 * URI path, and returns null when nothing matches. resolveIntent only finds the Uri and passes it
 * to resolveUri, which holds all the routing rules.
 */
package deeplink

import android.content.Intent
import android.net.Uri

fun resolveIntent(intent: Intent?): DeepLinkDestination? {
    // The Intent's data Uri wins; only when it is absent is the "link" string extra parsed, and
    // any exception from that parse yields null.
    val uri = intent?.data ?: try {
        Uri.parse(intent?.getStringExtra("link"))
    } catch (e: Exception) {
        null
    }
    return resolveUri(uri)
}

fun resolveUri(uri: Uri?): DeepLinkDestination? {
    // A null Uri or one with no last segment gives null; otherwise the last segment becomes the
    // slug for news, galleries and videos.
    return uri?.lastPathSegment?.let {
        val path = uri.pathSegments
        when {
            it.isEmpty() -> null

            // Keywords are tested in this order against whole segments, so the first match wins
            // when a path holds several.
            path.contains("news") -> NewsDestination(slug = it)

            path.contains("galleries") -> GalleryDestination(slug = it)

            path.contains("videos") -> VideoDestination(slug = it)

            path.contains("competitions") -> {
                val competitionsIndex = path.indexOf("competitions")

                // For /volleyball/competitions/world-cup the keyword is at index 1, giving
                // discipline "volleyball" and competition "world-cup"; a path that starts with
                // "competitions" has no discipline and yields null.
                val disciplineSlug = path.getOrNull(competitionsIndex - 1)
                // beach volleyball links carry the competition slug further down the path when present
                val competitionSlug = if (disciplineSlug == "beachvolleyball" &&
                    path.size > competitionsIndex + 4
                ) {
                    path.getOrNull(competitionsIndex + 4)
                } else {
                    path.getOrNull(competitionsIndex + 1)
                }

                if (disciplineSlug != null && competitionSlug != null) {
                    if (path.contains("pre-sale-tickets")) {
                        val index = path.indexOf("pre-sale-tickets")
                        val venueSlug = path.getOrNull(index + 1)

                        if (venueSlug != null)
                            PreSaleTicketsDestination(disciplineSlug, competitionSlug, venueSlug)
                        else null
                    } else if (path.contains("tickets")) {
                        val index = path.indexOf("tickets")
                        val venueSlug = path.getOrNull(index + 1)

                        if (venueSlug != null)
                            TicketsDestination(disciplineSlug, competitionSlug, venueSlug)
                        else
                            WebLinkDestination(uri.toString())
                    } else if (path.contains("promo")) {
                        val index = path.indexOf("promo")
                        val promoSlug = path.getOrNull(index + 1)

                        if (promoSlug != null)
                            PromoDestination(disciplineSlug, competitionSlug, promoSlug)
                        else null
                    } else {
                        CompetitionDestination(disciplineSlug, competitionSlug)
                    }
                } else null
            }

            path.contains("schedule") -> {
                // Both schedule destinations keep the full path string rather than a slug, and any
                // segment after "schedule" picks the detail variant.
                uri.path?.let {
                    val scheduleIndex = path.indexOf("schedule")
                    val scheduleSlug = path.getOrNull(scheduleIndex + 1)

                    if (scheduleSlug != null)
                        ScheduleDetailDestination(it)
                    else
                        ScheduleDestination(it)
                }
            }

            else -> null
        }
    }
}
