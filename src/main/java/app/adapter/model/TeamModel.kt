/*
 * Binds a TeamEntity to the holder_team layout as an adapter item.
 */
package app.adapter.model

import app.entity2.TeamEntity
import com.volleyballworld.android.app.R

class TeamModel(val item: TeamEntity) : LayoutModel(R.layout.holder_team)
