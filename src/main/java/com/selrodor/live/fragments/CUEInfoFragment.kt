/*
 * Shows an info screen whose labels are filled from CUEData passed to onCUEDataUpdate, with a
 * string resource as the fallback for each field. onCreateView inflates the layout, binds the
 * views and wires the click handlers. onViewCreated then gets the FcmClickViewModel and observes
 * its token, passing each emitted token to TokenRegistrar. The view model is also used for
 * version-label clicks. The link URL is kept in a field and read only when the button is tapped.
 */
package com.selrodor.live.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util2.ArrayUtils
import app.util2.EmailIntentFactory
import messaging.TokenRegistrar
import com.selrodor.live.LayoutIds
import com.selrodor.live.StringIds
import com.selrodor.live.ViewIds
import com.selrodor.live.model.CUEData
import com.selrodor.live.utils.LiveDataUtils
import com.selrodor.live.viewmodel.FcmClickViewModel

@Keep
class CUEInfoFragment : CUEDataFragment() {
    /**
     * All views are lateinit and bound in onCreateView. Reading any of them earlier, for example
     * from onCUEDataUpdate before the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var mDisclaimerLabel: TextView
    private lateinit var mTitleLabel: TextView
    private lateinit var mBodyText: TextView
    private lateinit var mSubtitleLabel: TextView
    private lateinit var mEmailLabel: TextView
    private lateinit var mFomoLabel: TextView
    private lateinit var mFomoButton: TextView
    /**
     * Nullable link target. It is set by onCUEDataUpdate and filled from a resource in
     * onCreateView when empty. Because it is read inside the click handler, a tap uses the latest
     * value, not the one present when the view was built.
     */
    private var mLinkUrl: String? = null
    private lateinit var mFooterTitleLeft: TextView
    private lateinit var mFooterTitleCenter: TextView
    private lateinit var mFooterTitleRight: TextView
    private lateinit var mFooterBodyLeft: TextView
    private lateinit var mFooterBodyCenter: TextView
    private lateinit var mFooterBodyRight: TextView
    private lateinit var viewModel: FcmClickViewModel

    /**
     * One observer instance is kept as a field, so the same object is handed to reObserve on every
     * view creation. requireContext throws if the fragment is not attached when a token arrives.
     */
    private val fcmTokenObserver = Observer<String> { token ->
        TokenRegistrar.register(token, requireContext()) }

    override fun getTitle(): Int = StringIds.fragment_title_info

    /**
     * Every getString call needs the fragment attached. The fallbacks are re-read from resources
     * on each update. The disclaimer is the only bound label this method leaves untouched, so it
     * keeps its layout text.
     */
    override fun onCUEDataUpdate(cueData: CUEData) {
        val titleInitialValue = getString(StringIds.kTITLE_INITIAL_VALUE)
        val subtitleInitialValue = getString(StringIds.kSUBTITLE_INITIAL_VALUE)
        val bodyInitialValue = getString(StringIds.kBODY_INITIAL_VALUE)
        val emailInitialValue = getString(StringIds.cue_support_email)
        val fomoInitialValue = getString(StringIds.kFOMO_INITIAL_VALUE)
        val fomoButtonInitialValue = getString(StringIds.kFOMOBUTTON_INITIAL_VALUE)
        val disclaimerInitialValue = getString(StringIds.kDISCLAIMER_INITIAL_VALUE)
        val footerTitleLeftInitialValue = getString(StringIds.kFOOTERTITLELEFT_INITIAL_VALUE)
        val footerTitleCenterInitialValue = getString(StringIds.kFOOTERTITLECENTER_INITIAL_VALUE)
        val footerTitleRightInitialValue = getString(StringIds.kFOOTERTITLERIGHT_INITIAL_VALUE)
        val footerBodyLeftInitialValue = getString(StringIds.kFOOTERBODYLEFT_INITIAL_VALUE)
        val footerBodyCenterInitialValue = getString(StringIds.kFOOTERBODYCENTER_INITIAL_VALUE)
        val footerBodyRightInitialValue = getString(StringIds.kFOOTERBODYRIGHT_INITIAL_VALUE)
        val linkUrlInitialValue = getString(StringIds.kLINKURL_INITIAL_VALUE)

        // each label falls back to its initial value when the data has none
        mTitleLabel.text = ArrayUtils.orDefault(cueData.title, titleInitialValue)

        mSubtitleLabel.text = ArrayUtils.orDefault(cueData.subtitle, subtitleInitialValue)

        mBodyText.text = ArrayUtils.orDefault(cueData.body, bodyInitialValue)

        mEmailLabel.text = ArrayUtils.orDefault(cueData.email, emailInitialValue)
        mFomoLabel.text = ArrayUtils.orDefault(cueData.fomo, fomoInitialValue)
        mFomoButton.text = ArrayUtils.orDefault(cueData.fomoButton, fomoButtonInitialValue)

        mFooterTitleLeft.text = ArrayUtils.orDefault(cueData.footerLeftTitle, footerTitleLeftInitialValue)
        mFooterTitleCenter.text = ArrayUtils.orDefault(cueData.footerCenterTitle, footerTitleCenterInitialValue)
        mFooterTitleRight.text = ArrayUtils.orDefault(cueData.footerRightTitle, footerTitleRightInitialValue)
        mFooterBodyLeft.text = ArrayUtils.orDefault(cueData.footerLeftBody, footerBodyLeftInitialValue)
        mFooterBodyCenter.text = ArrayUtils.orDefault(cueData.footerCenterBody, footerBodyCenterInitialValue)
        mFooterBodyRight.text  = ArrayUtils.orDefault(cueData.footerRightBody, footerBodyRightInitialValue)

        // The URL is stored rather than displayed; the button's click handler parses it later.
        mLinkUrl = ArrayUtils.orDefault(cueData.linkUrl, linkUrlInitialValue)
}// onCUEDataUpdate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(LayoutIds.cue_fragment_info, container, false)

        // labels
        mTitleLabel = v.findViewById<View>(ViewIds.cueinfo_titleTV) as TextView
        mSubtitleLabel = v.findViewById<View>(ViewIds.cueinfo_subtitleTV) as TextView
        mBodyText = v.findViewById<View>(ViewIds.cueinfo_bodyTV) as TextView

        // Email Button
        mEmailLabel = v.findViewById<View>(ViewIds.cueinfo_emailButton) as TextView

        //Fomo Button
        mFomoLabel = v.findViewById<View>(ViewIds.cueinfo_fomoTV) as TextView
        mFomoButton = v.findViewById<View>(ViewIds.cueinfo_fomoButton) as TextView

        mDisclaimerLabel = v.findViewById<View>(ViewIds.cueinfo_disclaimerTV) as TextView

        //footer
        mFooterTitleLeft = v.findViewById<View>(ViewIds.cueinfo_footerTitleLeftTV) as TextView
        mFooterTitleCenter = v.findViewById<View>(ViewIds.cueinfo_footerTitleCenterTV) as TextView
        mFooterTitleRight = v.findViewById<View>(ViewIds.cueinfo_footerTitleRightTV) as TextView
        mFooterBodyLeft = v.findViewById<View>(ViewIds.cueinfo_footerBodyLeftTV) as TextView
        mFooterBodyCenter = v.findViewById<View>(ViewIds.cueinfo_footerBodyCenterTV) as TextView
        mFooterBodyRight = v.findViewById<View>(ViewIds.cueinfo_footerBodyRightTV) as TextView
        
        // version
        val tv = v.findViewById<View>(ViewIds.cueinfo_version) as TextView
        // The version text is the fixed literal formatted into the template resource.
        tv.text = getString(StringIds.cue_version_template, "3.6.7")
        // viewModel is assigned in onViewCreated, which runs right after onCreateView returns. So
        // it is set before the user can tap the label.
        tv.setOnClickListener{viewModel.recordClick()}

        // Lets links embedded in the disclaimer text respond to taps instead of rendering as plain
        // text.
        mDisclaimerLabel.movementMethod = LinkMovementMethod.getInstance();

        // The recipient is the label's current text, so it follows whichever value (data or
        // fallback) the last update wrote.
        mEmailLabel.setOnClickListener {
            startActivity(
                EmailIntentFactory.create(
                    mEmailLabel.text.toString(),
                    getString(StringIds.email_subject),
                    getString(StringIds.cue_send_email_title)
                )
            )
        }

        mFomoButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mLinkUrl)))
        }

        // mLinkUrl is a fragment field, so a URL set before the view was recreated is kept. The
        // resource is used only when nothing usable is stored yet.
        if (TextUtils.isEmpty(mLinkUrl)) {
            mLinkUrl = getString(StringIds.kLINKURL_INITIAL_VALUE)
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so a recreated view gets the same view model instance.
        val vm = ViewModelProvider(this).get(FcmClickViewModel::class.java)
        viewModel = vm
        // Observation is tied to viewLifecycleOwner, so the token observer stops when the view is
        // destroyed, not when the fragment is.
        LiveDataUtils.reObserve(viewModel.token, viewLifecycleOwner, fcmTokenObserver)
    }

    companion object {
        @Keep
        @JvmStatic
        fun newInstance(): CUEInfoFragment = CUEInfoFragment()
    }

}
