/*
 * Hosts the settings screen and watches the window for the soft keyboard. A global-layout listener
 * is attached in onStart and removed in onStop. It compares the root view height with the visible
 * display frame and reports each keyboard show or hide to the favorites view model once per
 * change. Fragments can toggle the header through setHeaderVisible.
 */
package com.android.app.ui.profile

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelLazy
import com.android.app.databinding.ActivitySettingsBinding
import com.android.app.ui.ProfileViewModelFactory
import com.android.app.ui.common.utils.DimensionUtils
import com.android.app.ui.view.favorites.FavoritesViewModel
import com.renrovo.android.forge.ui.base.BaseActivity
import extensions.view.setOnDebouncedClickListener
import javax.inject.Inject

class SettingsActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsBinding

    /**
     * GONE frees the header's layout space, unlike INVISIBLE; this must only be called after
     * onCreate has set binding.
     */
    fun setHeaderVisible(visible: Boolean) {
        when (visible) {
            true -> binding.headerView.visibility = View.VISIBLE
            else -> binding.headerView.visibility = View.GONE
        }
    }

    @Inject
    lateinit var dependencies: ProfileViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerView.setOnDebouncedClickListener {
            h.a.a.a("do something")
            super.onBackPressed()
        }
    }

    /**
     * Resolved lazily at first use in onStart, when the window's content root already exists.
     */
    private val parentView: ViewGroup by lazy {
        getWindow().decorView.findViewById<ViewGroup>(android.R.id.content)
    }

    /**
     * Built from this activity's own store and default factory, so the instance lasts as long as
     * the activity's view-model store.
     */
    private val viewModel: FavoritesViewModel by ViewModelLazy(FavoritesViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this))

    // Tells the view model whenever the visible frame shrinks by at least 148dp (soft keyboard shown) or grows back
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            private val visibleFrame = Rect()
            private val keyboardThreshold =
                DimensionUtils.dpToPx(148, this@SettingsActivity)

            /**
             * The last reported state. It starts false, so nothing is sent until the keyboard
             * first appears.
             */
            private var keyboardVisible = false

            override fun onGlobalLayout() {
                parentView.getWindowVisibleDisplayFrame(visibleFrame)
                // Example: root height 2000px and visible frame 1200px tall give 800px, which is
                // above a 296px threshold, so the keyboard counts as shown.
                val heightDiff = parentView.rootView.height - (visibleFrame.bottom - visibleFrame.top)
                val isVisible = heightDiff >= keyboardThreshold
                // Layout passes happen often, so only real changes reach the view model.
                if (isVisible == keyboardVisible) {
                    return
                }
                keyboardVisible = isVisible
                viewModel.onKeyboardVisibilityChanged(isVisible)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        parentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStop() {
        super.onStop()
        // The same lazily created listener added in onStart is removed here, so listeners do not
        // pile up across start and stop cycles.
        parentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
