/*
 * Pre-sale ticket destination; venue is the segment after "pre-sale-tickets".
 */
package deeplink

class PreSaleTicketsDestination(
    val discipline: String,
    val competition: String,
    val venue: String
) : DeepLinkDestination()
