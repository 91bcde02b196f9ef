/*
 * An adapter row that shows one player entity with the player holder layout.
 */
package app.adapter.model

import app.entity2.PlayerEntity
import com.volleyballworld.android.app.R

class PlayerHolder(val item:PlayerEntity):LayoutModel(R.layout.holder_player)
