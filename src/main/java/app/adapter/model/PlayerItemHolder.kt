/*
 * A player row model that only this class can assign, and reading item before it is set throws.
 */
package app.adapter.model

import app.entity2.PlayerEntity

class PlayerItemHolder protected constructor():LayoutModel(0) {

    lateinit var item: PlayerEntity
        private set
}
