/*
 * Turns a menu item's custom properties into typed values: discipline, slug, theme name,
 * content-type checks and link type. Each property is cast to a nullable String, so a missing key
 * reads as null. When the key is missing, the content-type checks return false. resolveIcon maps
 * the item's icon name to a drawable resource.
 */
package app.feed

import app.cms.MenuItemEntity
import com.volleyballworld.android.app.R

val MenuItemEntity.discipline get() = customProperties["d3-discipline"] as String?

fun MenuItemEntity.isCompetition() = customProperties["d3-content-type"] as String? == "competition"

fun MenuItemEntity.isLogin() = customProperties["d3-content-type"] as String? == "login"

fun MenuItemEntity.isSeparator() = customProperties["d3-content-type"] as String? == "separator"

fun MenuItemEntity.isSettings() = customProperties["d3-content-type"] as String? == "settings"

fun MenuItemEntity.isSocial() = customProperties["d3-content-type"] as String? == "social"

/**
 * This check looks at the icon field, not the d3-content-type property that the checks above use.
 */
fun MenuItemEntity.isVnlItem() = icon == "d3:image:vnl"

/**
 * Android never issues 0 as a resource id, so a null or unrecognised icon resolves to "no
 * drawable".
 */
fun MenuItemEntity.resolveIcon(): Int = when (icon) {
    "d3:image:player" -> R.drawable.ic_player
    "d3:image:ranking" -> R.drawable.ic_ranking
    "d3:image:home" -> R.drawable.ic_home
    "d3:image:news" -> R.drawable.ic_news
    "d3:image:schedule" -> R.drawable.ic_schedule
    "d3:image:videos" -> R.drawable.ic_videos
    "d3:image:user" -> R.drawable.ic_user
    "d3:image:events" -> R.drawable.ic_events
    "d3:image:photos" -> R.drawable.ic_photos
    "d3:image:vbtv" -> R.drawable.ic_vbtv
    "d3:image:tickets" -> R.drawable.ic_tickets
    "d3:image:settings" -> R.drawable.ic_settings
    "d3:image:shop" -> R.drawable.ic_shop
    "d3:image:more" -> R.drawable.ic_more
    "d3:image:vnl" -> R.drawable.ic_vnl

    "d3:image:facebook" -> R.drawable.ic_social_facebook
    "d3:image:instagram" -> R.drawable.ic_social_instagram
    "d3:image:tiktok" -> R.drawable.ic_social_tiktok
    "d3:image:twitter" -> R.drawable.ic_social_twitter
    "d3:image:youtube" -> R.drawable.ic_social_youtube

    else -> 0
}

val MenuItemEntity.slug get() = customProperties["d3-slug"] as String?

val MenuItemEntity.themeName get() = customProperties["d3-theme"] as String?

// Missing type means TEMPLATE; an unknown type value gives null.
val MenuItemEntity.type: LinkType?
    get() {
        // A d3-type of "pager" gives PAGER, but "Pager" gives null, because the match is
        // case-sensitive and compares only value, not the enum name.
        val typeString = customProperties["d3-type"] as String? ?: return LinkType.TEMPLATE
        return LinkType.values().firstOrNull {
            it.value == typeString
        }
    }
