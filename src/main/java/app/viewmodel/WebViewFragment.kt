/*
 * Shows web pages driven by UrlViewModel in a WebView and forwards pause, resume and destroy to
 * it. onViewCreated sets up the header back button, the orientation rule and a back handler that
 * steps through WebView history first. It then configures the WebView and observes the view model.
 * Each title value rebuilds the WebViewClient with that value as the allowed URL. appViewUrl loads
 * pages with the Authorization header, url sets the header text, and showSecondary shows or hides
 * the header.
 */
package app.viewmodel

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.core.BindingFragment
import app.databinding.FragmentWebviewDetailBinding
import com.android.app.ui.view.feed.FeedActivity
import com.android.app.ui.view.home.HomeActivity
import timber.log.Timber

class WebViewFragment : BindingFragment<FragmentWebviewDetailBinding>() {

    private val viewModel: UrlViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWebviewDetailBinding.inflate(inflater, container, false)

    /**
     * The WebView is destroyed before the base class tears down the view, while binding still
     * refers to it.
     */
    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? HomeActivity)?.let {
            // The header back button appears in HomeActivity only when there is a back stack to
            // pop, and always in FeedActivity.
            if (it.supportFragmentManager.backStackEntryCount > 0) {
                binding.header.showBackButton({activity?.onBackPressed()})
            }
        }
        if (requireActivity() is FeedActivity) {
            binding.header.showBackButton({activity?.onBackPressed()})
        }

        // When showAppBar is true the screen may rotate freely; otherwise it is locked to
        // portrait.
        viewModel.showAppBar.observe(viewLifecycleOwner) {
            run { activity?.requestedOrientation = if (it) ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        // The callback disables itself before re-dispatching, so the dispatcher
                        // skips it and the next handler runs instead of calling this one again. It
                        // is never re-enabled, so later back presses in this view bypass WebView
                        // history.
                        if (isEnabled) {
                            isEnabled = false
                            activity?.onBackPressed()
                        }
                    }
                }

            }
        )

        // Integer division of the bottom bar height. For example, a height of 150 gives 50.
        // Outside HomeActivity the value is null and no padding is injected.
        val paddingBottom = when (val currentActivity = requireActivity()) {
            is HomeActivity -> { currentActivity.getBottomBarHeight().div(3) }
            else -> null
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setAllowFileAccess(true)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = FullscreenChromeClient(requireActivity())
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Built once here, so later changes to cmsKeyInfo do not reach pages loaded by this view.
        val headers = mapOf("Authorization" to UrlViewModel.cmsKeyInfo)

        viewModel.title.observe(viewLifecycleOwner) { urlToAllow ->
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    when (paddingBottom) {
                        is Int -> {
                            // Runs script on each finished page to set the body's bottom padding,
                            // for example paddingBottom="50px". The trailing void 0 keeps the page
                            // from being replaced by the expression's result.
                            view?.loadUrl(
                                "javascript:document.body.style.paddingBottom=" +
                                        "\"${paddingBottom}px\"; void 0"
                            )
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Only top-level navigations are intercepted. Iframe and other sub-frame
                    // requests get default handling.
                    return if (request?.isForMainFrame == true) {
                        // Keep external links to load in a browser
                        if (request.url?.let { isAllowedUrl(it, urlToAllow) } == true) {
                            // A URL that already has an appview query parameter loads normally.
                            // Any other allowed URL is stopped and reloaded through appendAppView
                            // with the auth headers.
                            if (request.url.queryParameterNames.contains("appview")) {
                                super.shouldOverrideUrlLoading(view, request)
                            } else {
                                // Reload internal links with the appview marker and auth headers
                                viewModel.appendAppView(request.url.toString(), true)
                                    .let {
                                        view?.stopLoading()
                                        view?.loadUrl(it, headers)
                                    }
                                true
                            }
                        } else {
                            // Hosts outside the allowed URL are handed to another app through
                            // ACTION_VIEW; a link that no installed app takes stays where it is.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = request.url
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                            // Returning true keeps the WebView from loading the external link
                            // itself, whether or not an app opened it.
                            true
                        }
                    } else super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        viewModel.appViewUrl.observe(viewLifecycleOwner) { url ->
            Timber.d("Loading url $url")
            binding.webView.loadUrl(url, headers)
        }

        viewModel.url.observe(viewLifecycleOwner) {
            binding.header.showTitle(it)
        }

        viewModel.showSecondary.observe(viewLifecycleOwner) {
            binding.header.visibility = if (it) View.VISIBLE else View.GONE
        }

    }

    private fun isAllowedUrl(uri: Uri, allowed: String): Boolean {
        val base = Uri.parse(allowed)
        val allowedHost = base.host ?: allowed.substringBefore('/')
        // An empty allowed host would otherwise match every host through endsWith(".").
        if (allowedHost.isEmpty()) return false
        val host = uri.host ?: return false
        if (!host.equals(allowedHost, true) && !host.endsWith(".$allowedHost", true)) return false
        val basePath = base.host?.let { base.path }.orEmpty()
        return uri.path.orEmpty().startsWith(basePath)
    }

}
