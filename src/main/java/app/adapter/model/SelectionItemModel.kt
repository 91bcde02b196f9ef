/*
 * Turns discipline, team and player entities into SelectionEntity items shown with
 * holder_selection_item. The companion factory copies each source type's fields into id, name,
 * image, secondary id and type. It picks a gender-based placeholder for players and falls back to
 * an empty item for any other type. Equality compares only item.id, so all items made by
 * createEmpty are equal to each other.
 */
package app.adapter.model

import androidx.annotation.DrawableRes
import app.entity2.DisciplineEntity
import app.entity2.PlayerDetailEntity
import app.entity2.PlayerEntity
import app.entity2.SelectionEntity
import app.entity2.SelectionEntity.SelectionType.DISCIPLINES
import app.entity2.SelectionEntity.SelectionType.PLAYERS
import app.entity2.SelectionEntity.SelectionType.TEAMS
import app.entity2.TeamDetailsEntity
import app.entity2.TeamEntity
import com.volleyballworld.android.app.R

class SelectionItemModel(
    val item: SelectionEntity,
    @DrawableRes val placeholder: Int = R.drawable.circle
): LayoutModel(R.layout.holder_selection_item) {
    companion object FACTORY {
        /**
         * Builds size items; a size of zero or less makes the range empty and returns an empty
         * list.
         */
        fun createPlaceholders(size: Int): MutableList<SelectionItemModel> {
            return mutableListOf<SelectionItemModel>().apply {
                (1..size).forEach {
                    add(SelectionItemModel(item = SelectionEntity.create()))
                }
            }
        }
        /**
         * The empty id makes isBlank return true for this item.
         */
        fun createEmpty(): SelectionItemModel {
            return SelectionItemModel(
                item = SelectionEntity(
                    id = "",
                    name = ""
                )
            )
        }
        /**
         * Dispatches on the runtime type. Because T is unconstrained, any object compiles, and
         * anything that isn't a listed entity falls through to createEmpty. TeamDetailsEntity uses
         * teamCode as the id, and both team types carry the federation as secondaryId. A null
         * playerId or name on PlayerDetailEntity becomes an empty string.
         */
        fun <T> create(item: T): SelectionItemModel {
            return when (item) {
                is DisciplineEntity -> SelectionItemModel(
                    item = SelectionEntity(
                        id = item.id,
                        name = item.name,
                        imagePath = item.image,
                        type = DISCIPLINES
                    )
                )
                is TeamDetailsEntity -> SelectionItemModel(
                    item = SelectionEntity(
                        id = item.teamCode,
                        name = item.teamName,
                        imagePath = item.resolvedImgSquaredPath,
                        secondaryId = item.teamFederation,
                        type = TEAMS
                    )
                )
                is TeamEntity -> SelectionItemModel(
                    item = SelectionEntity(
                        id = item.id,
                        name = item.name,
                        imagePath = item.teamImgSquaredPath ?: "",
                        secondaryId = item.teamFederation,
                        type = TEAMS
                    )
                )
                is PlayerDetailEntity -> SelectionItemModel(
                    item = SelectionEntity(
                        id = item.playerId?.toString() ?: "",
                        name = item.name ?: "",
                        imagePath = item.headshotImg?.templateUrl,
                        type = PLAYERS
                    ),
                    placeholder = placeholderForGender(item.gender)
                )
                is PlayerEntity -> SelectionItemModel(
                    item = SelectionEntity(
                        id = item.id,
                        name = item.name,
                        imagePath = item.headshotImg,
                        type = PLAYERS
                    ),
                    placeholder = placeholderForGender(item.gender)
                )
                else -> createEmpty()
            }
        }
        /**
         * The check ignores case, so "F" and "f" give the woman placeholder. Null, "m" or any
         * other value gives the man placeholder.
         */
        private fun placeholderForGender(gender: String?): Int {
            return when (gender?.lowercase()) {
                "f" -> R.drawable.placeholder_player_woman_circle
                else -> R.drawable.placeholder_player_man_circle
            }
        }
    }

    /**
     * True for an empty or whitespace-only id, such as the one from createEmpty.
     */
    fun isBlank(): Boolean = item.id.isBlank()

    /**
     * Identity is the id alone, so two models with the same id but different names or placeholders
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SelectionItemModel) {
            other.item.id == item.id
        } else false
    }
}
