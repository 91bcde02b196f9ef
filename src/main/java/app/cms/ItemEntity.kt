/*
 * Models one content item whose parts, elements and relations are items of the same type. The
 * type, flags and text values declared as vals in the body are computed once, when the object is
 * built, from typeString, the fields map and the tags. The url is assigned after construction, and
 * resolveUrl swaps its tilde prefix for the frontend base from a ConfigEntity.
 */
package app.cms

import app.model.EntityType

data class ItemEntity(val entityId: String,
                      val parentId: String,
                      private val typeString: String,
                      val selfUrl: String,
                      val slug: String,
                      val title: String,
                      val tags: List<TagEntity>,
                      private val createdBy: String,
                      private val lastUpdatedBy: String,
                      val lastUpdatedDate: String,
                      private val contentDate: String,
                      private val featured: Int,
                      private val summary: String,
                      val thumbnail: ImageEntity,
                      val image: ImageEntity,
                      val entityCode: String,
                      val fields: Map<String, @JvmSuppressWildcards Any>,
                      val context: TagEntity?,
                      val  parts: List<ItemEntity>,
                      val description: String?,
                      val elements: List<ItemEntity>,
                      val relations: List<ItemEntity>)
{
    var label: String = ""
    /**
     * Stays empty until assigned, so resolveUrl then returns an empty string.
     */
    var url: String = ""

    /**
     * Picks the first EntityType, in declaration order, whose code contains typeString as a
     * substring; UNKNOWN if none does.
     */
    val type: EntityType = EntityType.values().firstOrNull { it.typeEntity.code.contains(typeString) } ?: EntityType.UNKNOWN

    val albums: Boolean = (type == EntityType.ALBUMS)

    val discipline: String = fields["discipline"]?.toString() ?: ""

    val maleTournamentNumber: String? = fields["tournamentNoMen"]?.toString()

    val femaleTournamentNumber: String? = fields["tournamentNoWomen"]?.toString()

    /**
     * The men number only needs to be present, even empty, while the women number must be absent
     * or empty; the women flag below mirrors this.
     */
    val menTournamentOnly: Boolean = (maleTournamentNumber != null && femaleTournamentNumber.isNullOrEmpty())

    val womenTournamentOnly: Boolean = (femaleTournamentNumber != null && maleTournamentNumber.isNullOrEmpty())

    val noTournament: Boolean = (!maleTournamentNumber.isNullOrEmpty() && !femaleTournamentNumber.isNullOrEmpty())

    /**
     * Missing or null gives false; a non-Boolean value such as the text "true" throws
     * ClassCastException at construction.
     */
    val activeCompetition = (fields["activeCompetition"] as Boolean?) == true

    /**
     * Uses the first tag whose source name matches, giving an empty string when none matches or
     * its title is null.
     */
    val author: String = tags.firstOrNull { it.externalSourceName == "customentity.author" }?.title.orEmpty()

    val competition: String = tags.firstOrNull { it.externalSourceName == "customentity.competition" }?.slug.orEmpty()

    /**
     * Resolves entity's final website url using the provided [ConfigEntity]
     * @param configEntity The configuration where the frontendWebsiteUrl is held
     * @return The final website url for this item
     */
    fun resolveUrl(configEntity: ConfigEntity): String
    {
        val frontendBaseRef = configEntity.frontendWebsiteUrl
        // With base "web/" the two-character "~/" is replaced, so "~/news/a" becomes "web/news/a";
        // with base "web" only "~" is replaced, giving the same result, and every occurrence is
        // changed.
        val backendWebsiteRef = if (frontendBaseRef.endsWith("/")) "~/" else "~"
        return url.replace(backendWebsiteRef, frontendBaseRef)
    }

    companion object {}
}
