/*
 * Schedule detail destination, holding the full URI path including its slug.
 */
package deeplink

class ScheduleDetailDestination(
    val link: String
) : DeepLinkDestination()
