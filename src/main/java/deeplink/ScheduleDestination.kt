/*
 * Schedule destination holding the full URI path when no slug follows.
 */
package deeplink

class ScheduleDestination(
    val link: String
) : DeepLinkDestination()
