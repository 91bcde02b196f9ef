/*
 * Destination for a gallery, built from the last URI path segment.
 */
package deeplink

class GalleryDestination constructor(
    val slug: String
) : DeepLinkDestination()
