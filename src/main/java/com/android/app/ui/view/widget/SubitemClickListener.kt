/*
 * Reports a tap on an accordion sub-item to the ActionHandler as a NavigationAction.MAIN action
 * that carries the sub-item's EntityCard.
 */
package com.android.app.ui.view.widget

import android.view.View
import app.core.ActionHandler
import app.core.NavigationAction
import app.adapter.model.EntityCard
import app.adapter.model.ModuleItem
import app.databinding.ViewAccordionItemBinding

class SubitemClickListener(val entity: EntityCard, val binding: ViewAccordionItemBinding, val accordionView: AccordionItemView, val module: ModuleItem, val actionListener: ActionHandler) : View.OnClickListener {

    override fun onClick(v: View?){
        // AccordionItemView attaches this listener only to sub-items whose card is available.
        actionListener.onAction(NavigationAction.MAIN, entity)
    }

}
