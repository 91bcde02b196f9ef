/*
 * Only id and name are non-transient fields; serializers honoring the transient modifier skip the
 * rest.
 */
package app.entity2

import app.cms.ImageEntity

data class TeamEntity(
    val id: String,
    val name: String,
    @Transient var teamImgSquaredPath: String? = "",
    @Transient var teamImgPath: String? = "",
    @Transient val image: ImageEntity? = null,
    @Transient var isSelected: Boolean = false,
    @Transient var teamFederation: String? = ""
)
