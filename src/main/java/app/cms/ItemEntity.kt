package app.cms

import app.model.EntityType

data class ItemEntity(private val entityId: String,
                      private val parentId: String,
                      private val typeString: String,
                      private val selfUrl: String,
                      private val slug: String,
                      private val title: String,
                      private val tags: List<TagEntity>,
                      private val createdBy: String,
                      private val lastUpdatedBy: String,
                      private val lastUpdatedDate: String,
                      private val contentDate: String,
                      private val featured: Int,
                      private val summary: String,
                      private val thumbnail: ImageEntity,
                      private val image: ImageEntity,
                      private val entityCode: String,
                      private val fields: Map<String, @JvmSuppressWildcards Any>,
                      private val context: TagEntity?,
                      private val  parts: List<ItemEntity>,
                      private val description: String?,
                      private val elements: List<ItemEntity>,
                      private val relations: List<ItemEntity>)
{
    /**
     * Declared in the body, so label and url are left out of equals, hashCode and copy. resolveUrl
     * reads url, so set it first.
     */
    var label: String = ""
    var url: String = ""

    /**
     * Takes the first EntityType in declaration order whose value contains typeString, so enum
     * order decides ties. No match gives UNKNOWN.
     */
    val type: EntityType = EntityType.values().firstOrNull { it.typeEntity.code.contains(typeString) } ?: EntityType.UNKNOWN

    val albums: Boolean = (type == EntityType.ALBUMS)

    val discipline: String = fields["discipline"]?.toString() ?: ""

    val maleTournamentNumber: String? = fields["tournamentNoMen"]?.toString()

    val femaleTournamentNumber: String? = fields["tournamentNoWomen"]?.toString()

    /**
     * A present men's number, even an empty one, with a null or empty women's number means men
     * only.
     */
    val menTournamentOnly: Boolean = (maleTournamentNumber != null && femaleTournamentNumber.isNullOrEmpty())

    val womenTournamentOnly: Boolean = (femaleTournamentNumber != null && maleTournamentNumber.isNullOrEmpty())

    /**
     * True only when both numbers are non-empty.
     */
    val noTournament: Boolean = (!maleTournamentNumber.isNullOrEmpty() && !femaleTournamentNumber.isNullOrEmpty())

    /**
     * A missing or null field gives false. A non-Boolean value throws ClassCastException.
     */
    val activeCompetition = (fields["activeCompetition"] as Boolean?) == true

    /**
     * Title of the first author tag, or empty when there is none.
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
        // Swallows the "~/" slash when the base already ends in one. For example, base "site/"
        // turns "~/news" into "site/news". Every match in url is replaced.
        val backendWebsiteRef = if (frontendBaseRef.endsWith("/")) "~/" else "~"
        return url.replace(backendWebsiteRef, frontendBaseRef)
    }

    fun getEntityId(): String = entityId

    fun getParentId(): String = parentId

    fun getSelfUrl(): String = selfUrl

    fun getSlug(): String = slug

    fun getTitle(): String = title

    fun getTags(): List<TagEntity> = tags

    fun getLastUpdatedDate(): String = lastUpdatedDate

    fun getThumbnail(): ImageEntity = thumbnail

    fun getImage(): ImageEntity = image

    fun getEntityCode(): String = entityCode

    fun getFields(): Map<String, @JvmSuppressWildcards Any> = fields

    fun getContext(): TagEntity? = context

    fun getParts(): List<ItemEntity> = parts

    fun getDescription(): String? = description

    fun getElements(): List<ItemEntity> = elements

    fun getRelations(): List<ItemEntity> = relations

    companion object {}
}
