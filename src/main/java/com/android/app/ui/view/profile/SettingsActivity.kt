/*
 * Shows the settings screen, with a header that goes back when clicked and can be shown or hidden
 * on demand. While the activity is started, a layout listener on the content view estimates the
 * keyboard height on each layout pass. It passes each change in keyboard visibility to the view
 * model as its loading flag. The listener is added in onStart and removed in onStop.
 */
package com.android.app.ui.view.profile

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import app.core.AppNavigator
import app.core.ViewModelActivity
import app.databinding.ActivitySettingsBinding
import app.favourites.FavouritesViewModel
import app.adapters.dpToPx
import app.logging.Logger
import javax.inject.Inject
import com.android.app.ui.view.widget.DebouncedClick
import util.ClickUtils

class SettingsActivity : ViewModelActivity() {

    private val viewModel: FavouritesViewModel by viewModels()

    private lateinit var binding: ActivitySettingsBinding

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * The lookup is lazy, so the content view is fetched only after setContentView has attached
     * the layout.
     */
    private val parentView by lazy {
        window.decorView.findViewById(android.R.id.content) as ViewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ClickUtils.setOnDebouncedClickListener(binding.headerView, action = DebouncedClick {
            Logger.debug("do something")
            super.onBackPressed()
        })
    }

    /**
     * GONE rather than INVISIBLE, so the hidden header also gives up its space in the layout.
     */
    fun setHeaderVisible(visible: Boolean) {
        if (visible) {
            binding.headerView.visibility = View.VISIBLE
        } else {
            binding.headerView.visibility = View.GONE
        }
    }

    /**
     * Lazy, so onStart and onStop add and remove one and the same instance.
     */
    private val globalLayoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {

            private var wasKeyboardVisible = false
            private val keyboardThreshold = 148.dpToPx(this@SettingsActivity)
            private val visibleFrame = Rect()

            override fun onGlobalLayout() {
                parentView.getWindowVisibleDisplayFrame(visibleFrame)
                val rootHeight: Int = parentView.rootView.height
                // The keyboard height is whatever the visible frame leaves uncovered. For example,
                // with a root of 2000 and a frame from 0 to 1300, it is 700, and visibility holds
                // if 700 is at least the 148 dp threshold in pixels.
                val keyboardHeight: Int = rootHeight - (visibleFrame.bottom - visibleFrame.top)
                val visible: Boolean = keyboardHeight >= keyboardThreshold

                // don't continue if nothing changed since last run
                if (visible == wasKeyboardVisible) return

                // Only changes reach setLoading, so repeated layout passes do not resend the same
                // value.
                wasKeyboardVisible = visible
                viewModel.setLoading(visible)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        parentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStop() {
        super.onStop()
        parentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
