/*
 * Lists page items; pagination has a default, so callers may omit it.
 */
package app.cms

data class ForgePageEntity(
    val pagination: PaginationEntity = PaginationEntity("", "", 0),
    val items: List<ItemEntity>
)
