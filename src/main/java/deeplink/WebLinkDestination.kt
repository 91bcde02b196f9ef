/*
 * Destination holding the complete URI string, used when a tickets link lacks a venue.
 */
package deeplink

class WebLinkDestination(
    val link: String
) : DeepLinkDestination()
