/*
 * Destination for a news item, built from the last URI path segment.
 */
package deeplink

class NewsDestination(
    val slug: String
) : DeepLinkDestination()
