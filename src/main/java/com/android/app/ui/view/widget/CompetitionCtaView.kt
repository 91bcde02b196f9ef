/*
 * Renders a call-to-action strip for an EntityCard. The title, text colour, icon and background
 * all come from the card's cta values.
 */
package com.android.app.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.adapter.model.EntityCard
import app.databinding.WidgetCompetitionCtaViewBinding

class CompetitionCtaView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetCompetitionCtaViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: EntityCard) {
        // The title shows the long label of the tag that the card resolves from its ctaValue.
        binding.ctaTitle.text = model.resolveTag(model.ctaValue).labelLongVersion
        // ctaTextColor and ctaBackground are resource ids, which ContextCompat resolves against
        // this view's context.
        binding.ctaTitle.setTextColor(ContextCompat.getColor(context, model.ctaTextColor))

        binding.icon.setImageResource(model.ctaIconRes)
        binding.root.background = ContextCompat.getDrawable(context, model.ctaBackground)
    }

}
