/*
 * Ticket destination; venue is the segment directly after "tickets".
 */
package deeplink

class TicketsDestination(
    val discipline: String,
    val competition: String,
    val venue: String
) : DeepLinkDestination()
