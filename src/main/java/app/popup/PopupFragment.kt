/*
 * Shows a non-cancelable campaign popup dialog whose arguments come from newInstance, which packs
 * optional HTML, a background image URL, a background-CTA flag and string module properties into
 * the fragment's Bundle. onViewCreated picks one of two modes. With no HTML it shows native title
 * and CTA views whose texts are vocabulary keys, resolved through the activity-scoped
 * AuthViewModel's user-profile config. With HTML it renders the markup in a JavaScript-enabled
 * WebView. Both modes share a close icon and a bottom terms line whose link opens a URL, and CTA
 * taps and closes are reported to the optional PopupListener with the campaign id.
 */
package app.popup

import android.content.res.ColorStateList
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer

import app.auth.AuthViewModel
import app.binding.parseHexColor
import app.adapters.DisplayUtils
import app.ui.extensions.StoreLauncher

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.volleyballworld.android.app.R

class PopupFragment : DialogFragment() {

    /**
     * Scoped to the activity's ViewModelStore, so this dialog observes the same user-profile
     * events as the hosting activity rather than a private copy.
     */
    private val viewModel: AuthViewModel by createViewModelLazy(
            AuthViewModel::class,
            { requireActivity().viewModelStore },
            { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Assigned by the host after creation; while null, the close paths still dismiss the dialog
     * but CTA taps have no effect.
     */
    var listener: PopupListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through the
        // close icon or a WebView navigation.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backgroundView: ImageView = view.findViewById(R.id.background)
        val webView: WebView = view.findViewById(R.id.webview)
        val nativeContentView = view.findViewById<View>(R.id.native_content)
        val closeIcon = view.findViewById<View>(R.id.close_popup)
        val titleTextView: TextView = view.findViewById(R.id.popup_title_textview)
        val ctaButton: AppCompatButton = view.findViewById(R.id.popup_button)
        val privacyPolicyTextView: TextView = view.findViewById(R.id.popup_privacy_policy_textview)

        // Falls back to an empty id so the listener callbacks always receive a non-null string.
        val campaignId by lazy { arguments?.getString("PopUpCampaignId") ?: "" }
        // These keys are not set directly by newInstance; they arrive only as entries of its
        // moduleProperties map.
        val textColor by lazy { arguments?.getString("PopUpTextColor") }
        val ctaLabelColor by lazy { arguments?.getString("PopUpCTALabelColor") }
        val ctaBgColor by lazy { arguments?.getString("PopUpCTABgColor") }
        val text by lazy { arguments?.getString("PopUpText") }
        val ctaLabel by lazy { arguments?.getString("PopUpCTALabel") }
        val backgroundImage by lazy { arguments?.getString("backgroundImageUrl") }
        val bottomText by lazy { arguments?.getString("PopUpBottomText") }
        val bottomLinkText by lazy { arguments?.getString("PopUpBottomLinkText") }
        val bottomLinkUrl by lazy { arguments?.getString("PopUpBottomLinkUrl") }
        val content = arguments?.getString("content")
        val hasBackgroundCTA: Boolean = arguments?.getBoolean("hasBackgroundCTA") ?: false

        // Applies a centre crop and then 8dp rounded corners, converted to pixels for the current
        // display.
        backgroundImage?.let { url ->
            Glide.with(backgroundView)
                    .load(url)
                    .transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(8, requireContext())))
                    .into(backgroundView)
        }

        // A null HTML argument selects the native layout; any non-null string, even an empty one,
        // selects the WebView.
        if (content == null) {
            webView.visibility = View.GONE
            nativeContentView.visibility = View.VISIBLE
            titleTextView.visibility = View.VISIBLE

            textColor?.let {
                it.parseHexColor()?.let { iColor ->
                    titleTextView.setTextColor(iColor)
                }
            }
            // With a background CTA the button is hidden and the whole background image becomes
            // the tap target instead.
            ctaButton.visibility = if (hasBackgroundCTA) View.GONE else View.VISIBLE
            ctaBgColor.parseHexColor()?.let { bgColor ->
                ctaButton.backgroundTintList = ColorStateList.valueOf(bgColor.toInt())
            }
            ctaLabelColor.parseHexColor()?.let { ctaLabelColor ->
                ctaButton.setTextColor(ctaLabelColor)
            }

            if(hasBackgroundCTA) {

                backgroundView.setOnClickListener {
                    listener?.onCtaClick(campaignId)
                }

            } else {

                ctaButton.setOnClickListener {
                    listener?.onCtaClick(campaignId)
                }

            }

            // Title and button texts are vocabulary keys, so they are filled in only once the
            // user-profile config is emitted; a missing key is looked up as an empty string.
            viewModel.userProfileEvent.success.observe(viewLifecycleOwner, Observer { config ->
                titleTextView.text = config.getVocabularyEntry(text.orEmpty()).labelLongVersion
                ctaButton.text = config.getVocabularyEntry(ctaLabel.orEmpty()).labelLongVersion
            })

        } else {
            nativeContentView.visibility = View.GONE
            webView.visibility = View.VISIBLE
            titleTextView.visibility = View.GONE
            ctaButton.visibility = View.GONE

            // Removes newlines and unescapes quotes, so a payload containing <p class=\"a\"> is
            // loaded as <p class="a">.
            val html = content
                    .replace("\n", "")
                    .replace("\\\"", "\"")
            webView.settings.javaScriptEnabled = true
            // An ARGB value of 0x000000 has zero alpha, which makes the WebView background fully
            // transparent.
            webView.setBackgroundColor(0x000000)
            titleTextView.visibility = View.GONE
            ctaButton.visibility = View.GONE
            webView.webViewClient = object : WebViewClient() {
                // Any navigation the page requests is treated as a close: the listener hears
                // onClose and the dialog is dismissed.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    listener?.onClose(campaignId)
                    dismiss()
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            // A null base URL and history URL load the HTML string directly, with its UTF-8
            // encoding stated explicitly.
            webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null)
        }

        // The only close path shared by both modes.
        closeIcon.setOnClickListener {
            listener?.onClose(campaignId)
            dismiss()
        }

        // Find the Terms and Conditions label at the end of the layout.
        // Apply a span to its link text so we can intercept the click
        viewModel.userProfileEvent.success.observe(viewLifecycleOwner, Observer { config ->
            val primaryTermsText = config.getVocabularyEntry(bottomText ?: "").labelLongVersion
            val termsText = config.getVocabularyEntry(bottomLinkText ?: "").labelLongVersion
            // With "Accept" and "Terms" the text is "Accept Terms" (12 chars), and the span covers
            // indices 7 to 12.
            val termsString = SpannableString("$primaryTermsText $termsText")
            // The span runs from the start of termsText, after the space, to the end; if termsText
            // is empty, the whole string becomes clickable.
            termsString.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {

                    val url = bottomLinkUrl

                    // Without a configured URL, tapping the link does nothing.
                    if (null != url) {
                        requireActivity().startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(url)
                        })
                    }
                }
            }, if (termsText.isEmpty()) 0 else primaryTermsText.length + 1, termsString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod the TextView does not forward touches to the
            // ClickableSpan.
            privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
            privacyPolicyTextView.text = termsString

            textColor?.let {
                it.parseHexColor()?.let { iColor ->
                    privacyPolicyTextView.setTextColor(iColor)
                    privacyPolicyTextView.setLinkTextColor(iColor)
                }
            }
            // A transparent highlight prevents a coloured background from flashing over the link
            // while it is pressed.
            privacyPolicyTextView.setHighlightColor(StoreLauncher.getColor(requireContext(), R.color.transparent))
        })
    }

    /**
     * Supplies the transparent dialog style, so only the inflated layout itself is visible.
     */
    override fun getTheme(): Int = R.style.DialogFragmentThemeTransparent

    companion object Factory {
        /**
         * Fixed keys are written first, so a module property with the same key ("content",
         * "backgroundImageUrl") overwrites them; "hasBackgroundCTA" is stored as a boolean but
         * read back as a boolean only.
         */
        fun newInstance(moduleProperties: Map<String, String>, htmlContent: String?, backgroundImageUrl: String?, hasBackgroundCTA: Boolean): PopupFragment {
            return PopupFragment().apply {

                arguments = Bundle().also { bundle ->
                    bundle.putString("content", htmlContent)
                    bundle.putString("backgroundImageUrl", backgroundImageUrl)
                    bundle.putBoolean("hasBackgroundCTA", hasBackgroundCTA)
                    moduleProperties.forEach { (key, value) ->
                        bundle.putString(key, value)
                    }
                }
            }
        }
    }
}
