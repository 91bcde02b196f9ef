/*
 * Destination for a video, built from the last URI path segment.
 */
package deeplink

class VideoDestination(
    val slug: String
) : DeepLinkDestination()
