package app.viewmodel

import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

internal class FullscreenChromeClient(activity: Activity?) : WebChromeClient() {
    private var activity: Activity? = null
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var originalOrientation = 0
    private var originalSystemUiVisibility = 0

    init {
        this.activity = activity
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        activity = null
    }

    /**
     * Restores in reverse: detach the view, put back the saved UI flags and orientation, then
     * notify the callback. Steps needing an activity or a saved callback are skipped when absent.
     */
    override fun onHideCustomView() {
        (activity?.window?.decorView as? FrameLayout)?.removeView(customView)
        customView = null
        activity?.window?.decorView?.systemUiVisibility = originalSystemUiVisibility
        activity?.requestedOrientation = originalOrientation
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowCustomView(paramView: View?, paramCustomViewCallback: CustomViewCallback?) {
        // A second show request while a view is up hides the current one and does not show the new
        // view.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = paramView
        // With no activity, the view is recorded but not attached, and no state or callback is
        // saved.
        activity?.let {
            originalSystemUiVisibility = it.window.decorView.systemUiVisibility
            originalOrientation = it.requestedOrientation
            customViewCallback = paramCustomViewCallback
            (it.window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(-1, -1))
            // Immersive sticky fullscreen, hiding status and navigation bars
            it.window.decorView.systemUiVisibility = 3846
        }
    }
}
