package com.android.app.ui.view.webviewdetail

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ScrollWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var scrollListener: ScrollListener? = null

    interface ScrollListener {
        /**
         * @param left Current horizontal scroll origin.
         * @param top Current vertical scroll origin.
         * @param fromLeft Previous horizontal scroll origin.
         * @param fromTop Previous vertical scroll origin.
         */
        fun onScrolled(left: Int, top: Int, fromLeft: Int, fromTop: Int)
    }

    override fun onScrollChanged(
        horizontalPosition: Int, verticalPosition: Int, oldHorizontalPosition: Int,
        oldVerticalPosition: Int
    ) {
        // WebView's own scroll handling runs first. The listener is told afterwards, with the
        // current origin before the previous one.
        super.onScrollChanged(
            horizontalPosition, verticalPosition, oldHorizontalPosition, oldVerticalPosition
        )
        scrollListener?.onScrolled(
            horizontalPosition, verticalPosition, oldHorizontalPosition, oldVerticalPosition
        )
    }
}
