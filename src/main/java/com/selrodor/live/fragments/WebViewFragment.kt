/*
 * Shows a titled web page. newInstance stores the URL and title in arguments, and onViewCreated
 * reads them back through the url and title getters to set the toolbar text and load the page into
 * a WebView with JavaScript and DOM storage turned on.
 */
package com.selrodor.live.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.selrodor.live.DrawableIds
import com.selrodor.live.LayoutIds
import com.selrodor.live.ViewIds

/**
 * Fragment with WebView
 *
 */
class WebViewFragment : CUEDataFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(LayoutIds.cue_fragment_webview, container, false)

    private val url: String
        get() = arguments?.getString(ARG_URL) ?: throw IllegalStateException("URL is not set")

    private val title: String?
        get() = arguments?.getString(ARG_TITLE)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = view.findViewById<TextView>(ViewIds.cue_toolbar_title)
        titleView.text = title

        val webView = view.findViewById<WebView>(ViewIds.cue_webview)
        webView.settings.javaScriptEnabled = true
        // Overview mode together with a wide viewport fits the page to the screen width.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        // Setting a WebViewClient makes links load inside this WebView instead of handing them to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
        webView.loadUrl(url)
    }

    override fun prepareActionBar(actionbar: ActionBar) {
        super.prepareActionBar(actionbar)
        // Replaces the up indicator with the cue_menu_dark drawable after the parent's setup.
        actionbar.setHomeAsUpIndicator(DrawableIds.cue_menu_dark)
    }

    companion object {
        private const val ARG_URL: String = "arg:url"
        private const val ARG_TITLE: String = "arg:title"

        @JvmStatic
        fun newInstance(url: String, title: String): WebViewFragment {
            val webView = WebViewFragment()
            webView.arguments = Bundle(2).apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
            }
            return webView
        }
    }
}
