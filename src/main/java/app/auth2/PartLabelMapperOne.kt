/*
 * Returns the selection's id as its label.
 */
package app.auth2

import app.entity2.SelectionEntity

object PartLabelMapperOne : (SelectionEntity) -> CharSequence {
    override fun invoke(it: SelectionEntity): CharSequence {
        return it.id
    }
}
