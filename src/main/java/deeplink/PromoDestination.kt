/*
 * Promo destination; promoName is the segment that follows "promo" in the path.
 */
package deeplink

class PromoDestination(
    val discipline: String,
    val competition: String,
    val promoName: String
) : DeepLinkDestination()
