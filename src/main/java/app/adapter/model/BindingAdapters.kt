package app.adapter.model

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.cms.ItemEntity
import com.volleyballworld.android.app.R

object BindingAdapters {

    @BindingAdapter(value = ["imageRes"], requireAll = false)
    @JvmStatic
    fun setImageRes(view: ImageView, favorite: Boolean) {
        if (favorite) {
            view.setImageResource(R.drawable.ic_star_fill)
        } else {
            view.setImageResource(R.drawable.ic_star)
        }
    }

    /**
     * Hides the button when callToAction1Link is not a map, has no displayText, or that text is
     * empty.
     */
    @BindingAdapter(value = ["promoCtaActionVisibility"], requireAll = false)
    @JvmStatic
    fun setPromoCtaActionVisibility(view: Button, cta: ItemEntity) {
        val data = (cta.getFields()["callToAction1Link"] as? Map<*, *>)?.get("displayText")
        if (data == null || data.toString().isEmpty()) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}
