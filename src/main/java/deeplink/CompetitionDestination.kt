/*
 * Destination for a competition page, identified by discipline and competition slugs.
 */
package deeplink

class CompetitionDestination(
    val discipline: String,
    val competition: String
) : DeepLinkDestination()
