/*
 * Presents one team in the team row layout. Its id is the team's id as text. The theme font, tag
 * lookup and the Application all come from the owning ModuleItem, so the row follows that module's
 * styling.
 */
package app.adapter.model

import android.app.Application
import app.cms.ForgeTheme
import app.cms.ItemEntity
import app.cms.VocabularyEntryEntity
import app.core.TagResolver
import app.entity2.TeamDetailsEntity
import app.feed.ConfigModel
import com.volleyballworld.android.app.R

class TeamItem(private val moduleModel: ModuleItem, val team: TeamDetailsEntity, val configModel: ConfigModel, val itemEntity: ItemEntity) : AdapterModel(), TagResolver {

    override val fontInfo: ForgeTheme? get() {
        return moduleModel.fontInfo
    }

    override val itemId: String get() {
        // Teams with the same teamId therefore share an itemId.
        return team.teamId.toString()
    }

    override val description: String get() {
        return ""
    }

    override val layoutRes: Int get() {
        return R.layout.view_item_team
    }

    override fun resolveTag(tag: String): VocabularyEntryEntity {
        return moduleModel.resolveTag(tag)
    }

    override val application: Application get() {
        return moduleModel.application
    }

    // the module's theme colour for the team name; null keeps the default text colour
    val withColor: Int? get() = moduleModel.themeId
}
