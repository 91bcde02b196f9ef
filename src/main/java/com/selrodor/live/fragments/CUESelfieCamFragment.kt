/*
 * Runs a timed selfie capture on the front camera when CUE data arrives with a selfie cam that
 * matches the current tone, then lets the user pick an overlay filter and save or share the
 * result. Control flows from onCUEDataUpdate to startSelfieCam, which posts a delayed countdown;
 * when the countdown ends, the camera takes a picture and SelfieCamViewModel processes it. The
 * view model's photo LiveData then drives onPhotoReady and the slide into edit mode. Save and
 * share requests go back through the view model, whose picture LiveData returns a picture Uri for
 * saving, for the share options dialog or for direct sharing. Forwarding to a follow-up URL is
 * armed by the share LiveData and fires on the next resume after the fragment stops.
 */
package com.selrodor.live.fragments

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.resources.CueResourceUtils
import app.resources.CueTriggerUtils
import app.resources.SelfieCamUtils
import app.util2.AppExecutors
import com.selrodor.live.SelfieCamListener
import com.selrodor.live.StringIds
import com.selrodor.live.ViewIds
import com.selrodor.live.LayoutIds
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CUETone
import com.selrodor.live.model.selfiecam.Filter
import com.selrodor.live.model.selfiecam.SelfieCam
import com.selrodor.live.utils.LiveDataUtils
import com.selrodor.live.view.AutoFitTextureView
import com.selrodor.live.viewmodel.SelfieCamViewModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.snackbar.Snackbar
import analytics.Analytics2
import analytics.AnalyticsEvent
import camera.CameraController

/**
 * Fragment to run SelfieCam flow
 */
@Keep
class CUESelfieCamFragment : CameraFragment(), CameraController.CameraListener,
                             ShareOptionsDialogFragment.OnShareOptionSelectionListener {

    private lateinit var mRootContainer: View
    private lateinit var mCameraLayout: View
    private lateinit var mCountDownView: TextView
    private lateinit var cameraView: AutoFitTextureView
    private lateinit var mTitleView: TextView
    private lateinit var mBottomImageView: SimpleDraweeView
    private lateinit var filtersList: RecyclerView
    private var mCountDownTimer: CountDownTimer? = null
    private var mSelfieCam: SelfieCam? = null
    private lateinit var filtersAdapter: FiltersAdapter
    private lateinit var filtersSnapHelper: SnapHelper
    private var mFiltersLayout: View? = null
    private val mMainHandler = Handler(Looper.getMainLooper())
    private lateinit var shutterView: View
    private lateinit var mFiltersStub: ViewStub
    private lateinit var filterImage: SimpleDraweeView
    private lateinit var selfieImage: SimpleDraweeView
    /**
     * Save, retake and share controls of the filter panel, filled once by inflateFiltersLayout;
     * retakePhoto disables them and onPhotoReady enables them again.
     */
    private val filterLayoutControls: MutableList<View> = ArrayList(5)
    /**
     * Last processed photo; while it is non-null, takePicture ignores countdown ends, and save and
     * share use its uri and rotation.
     */
    private var selfiePhoto: SelfieCamUtils.SelfieCamImage? = null
    /**
     * Uri of the last saved or shared picture; it is null after a failed save.
     */
    private var mResult: Uri? = null
    private var mListener: SelfieCamListener? = null
    private var mShareText: String? = null
    /**
     * Set by any non-null share value and cleared by forwardTo, so each arming opens the
     * forwarding URL at most once.
     */
    private var mForwardingEnabled: Boolean = false
    /**
     * Url of the overlay currently shown; null means no overlay, and onFilterSelected ignores a
     * repeat of the same non-null value.
     */
    private var mLastUsedSource: String? = null
    /**
     * Set in onStop and cleared at the end of every onResume, so forwarding only happens on a
     * resume that follows a stop.
     */
    private var mLeftToShare: Boolean = false
    /**
     * Countdown start task waiting on mMainHandler, with its wall-clock due time below; it is kept
     * across onStop so onResume can post it again for only the remaining time.
     */
    private var mPendingCountDownStart: Runnable? = null
    private var mPendingCountDownAt: Long = 0L
    private lateinit var mSelfieCamViewModel: SelfieCamViewModel

    /**
     * Feeds each processed photo into onPhotoReady; null values are skipped.
     */
    private val mPhotoObserver = Observer<SelfieCamUtils.SelfieCamImage?> {
        if (it == null) return@Observer
        onPhotoReady(it)
    }

    /**
     * A non-null share value arms forwarding while the fragment is attached; the value itself is
     * not read.
     */
    private val mShareObserver = Observer<String?> {
        if (it == null) return@Observer
        activity ?: return@Observer
        mForwardingEnabled = true
    }

    /**
     * Receives (type, Uri) pairs produced by createPicture and dispatches them by type; a missing
     * type or picture is logged as an error and dropped.
     */
    private val mPictureObserver = Observer<Pair<String, Uri?>?> {
        if (it != null) {
            val hostActivity = activity ?: return@Observer
            val type = it.first
            if (type == null) {
                Analytics2.logError(requireContext(), "Selfiecam: No type is defined")
                return@Observer
            }
            val picture = it.second
            if (picture == null) {
                Analytics2.logError(requireContext(), "Selfiecam: No picture created")
                return@Observer
            }
            when (type) {
                PICTURE_TYPE_SHARE -> {
                    // skip share options for demo CUE
                    if (tone.isDemo)
                        shareVia(picture)
                    else
                        childFragmentManager.beginTransaction()
                            .add(ShareOptionsDialogFragment.create(picture, mShareText), SHARE_OPTION_DIALOG_TAG)
                            .commitAllowingStateLoss()
                }
                PICTURE_TYPE_SAVE  -> {
                    // Saved with an empty string argument and the selfie cam share text; a null
                    // result makes displayPictureSavedMessage show the generic error.
                    mResult = SelfieCamUtils.savePicture(hostActivity, picture, "", mSelfieCam?.shareText)
                    displayPictureSavedMessage(mResult)
                }
                else               -> {
                    // should not happen
                }
            }
        }
    }

    /**
     * Endless horizontal filter list: it reports Int.MAX_VALUE items and maps every adapter
     * position onto the real filters with a modulo, so scrolling wraps around.
     */
    private class FiltersAdapter
    constructor(context: Context, selfieCam: SelfieCam, listener: View.OnClickListener) :
            RecyclerView.Adapter<FiltersAdapter.FilterViewHolder>() {

        private val onClickListener: View.OnClickListener
        private val inflater: LayoutInflater
        private val filters: MutableList<Filter>
        private val circular: Boolean = true

        init {
            onClickListener = listener
            inflater = LayoutInflater.from(context)
            val filters = selfieCam.filters
            this.filters = if (filters != null) ArrayList(filters) else ArrayList()
            // A no-filter entry with a null url is always appended last, so with two configured
            // filters the list holds three entries.
            this.filters.add(Filter(context.getString(StringIds.selfie_cam_no_filter), null))
        }

        fun getFilterName(
                @IntRange(from = 0) position: Int
        ): String {
            return getFilter(position).name
        }

        fun getFilter(
                @IntRange(from = 0) position: Int
        ): Filter {
            // Wraps the position: with three entries, position 7 gives 7 % 3 = 1, the second
            // filter.
            return filters[position % filters.size]
        }

        // Picks a position near the middle that maps to the last entry, the appended no-filter
        // item. With three entries, size = 2147483647 / 2 = 1073741823, which is divisible by 3,
        // so the result is 1073741823 - 0 - 1 = 1073741822, and 1073741822 % 3 = 2.
        fun getCenterPosition(): Int {
            val size = itemCount / 2
            return size - size % filters.size - if (circular) 1 else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val view = inflater.inflate(LayoutIds.cue_li_selfie_cam_filter_text, parent, false)
            // Every row shares the fragment's click listener, which snaps the tapped row to the
            // center.
            view.setOnClickListener(onClickListener)
            return FilterViewHolder(view)
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            holder.getTextView().text = getFilterName(position)
        }

        override fun getItemCount(): Int {
            return Int.MAX_VALUE
        }

        internal class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * The root of the row layout must be a TextView, otherwise this cast throws.
             */
            private val textView: TextView = itemView as TextView

            fun getTextView(): TextView {
                return textView
            }
        }

    }

    /**
     * The base CameraFragment reads these fixed answers: front-facing camera, capture enabled,
     * autofocus on and a tone required.
     */
    override fun getCameraType(): Int {
        return Camera.CameraInfo.CAMERA_FACING_FRONT
    }

    override fun isCaptureEnabled(): Boolean {
        return true
    }

    override fun hasAutoFocus(): Boolean {
        return true
    }

    override fun isToneRequired(): Boolean {
        return true
    }

    override fun isRunning(): Boolean {
        return false // this fragment may not be alive with running state
    }

    /**
     * Returns true only when every requested permission is already granted. The first missing one
     * triggers a request for the whole array and returns false. showRationale selects the
     * fragment's own requestPermissions with REQUEST_PERMISSIONS instead of permissionController.
     * Throws when the fragment is not attached to an activity.
     */
    @Throws(IllegalStateException::class)
    private fun checkShouldShowPermissionsFragment(
            requestedPermissions: Array<String>,
            showRationale: Boolean
    ): Boolean {
        val hostActivity = activity ?: throw IllegalStateException("Not attached to activity")
        for (permission in requestedPermissions) {
            if (hostActivity.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (showRationale) {
                    requestPermissions(requestedPermissions, REQUEST_PERMISSIONS)
                } else {
                    permissionController.requestPermissions(requestedPermissions)
                }
                return false
            }
        }
        return true
    }

    /**
     * A null Uri means saving failed and shows a short generic error; otherwise a long snackbar
     * offers an action that opens the saved picture.
     */
    private fun displayPictureSavedMessage(picture: Uri?) {
        if (picture == null) {
            Snackbar.make(mRootContainer, getString(StringIds.cue_generic_error_message), Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(mRootContainer, getString(StringIds.selfie_cam_open_saved_message), Snackbar.LENGTH_LONG)
                .setAction(StringIds.selfie_cam_open_saved_picture) {
                    val context = mRootContainer.context
                    SelfieCamUtils.viewPicture(context, picture)
                }
                .show()
        }
    }

    private fun displayPictureSentToVideoBoardMessage() {
        Snackbar.make(mRootContainer, getString(StringIds.selfie_cam_share_to_video_board_message), Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * Clears the flag first, so forwarding runs once per arming even when no URL is set. With
     * neither title nor body the URL opens straight away; otherwise a dialog with only an open
     * button appears, and dismissing it drops the forwarding.
     */
    private fun forwardTo() {
        val selfieCam = mSelfieCam ?: return
        mForwardingEnabled = false
        val forwardingURL = selfieCam.forwardingURL
        if (forwardingURL == null || TextUtils.isEmpty(forwardingURL)) {
            return
        }
        val title = selfieCam.forwardingTitle
        val body = selfieCam.forwardingBody
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) {
            // open immediately
            SelfieCamUtils.openUrl(requireContext(), forwardingURL)
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(StringIds.selfie_cam_forwarding_dialog_open) { _, _ -> SelfieCamUtils.openUrl(requireContext(), forwardingURL) }
                .show()
        }
    }

    /**
     * Pops the back stack down to and including its first entry, which empties it, and executes
     * the pop at once; getBackStackEntryAt(0) throws if the stack has no entries.
     */
    private fun goBack() {
        val fm = parentFragmentManager
        val first = fm.getBackStackEntryAt(0)
        fm.popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fm.executePendingTransactions()
    }

    /**
     * Inflates the filter panel once, since a ViewStub can only inflate one time and
     * mFiltersLayout guards repeats. It needs filtersAdapter, which startSelfieCam assigns, and
     * the panel starts transparent so transitToEditMode can fade it in.
     */
    private fun inflateFiltersLayout() {
        if (!isAdded) return
        if (mFiltersLayout != null) return
        val context = requireContext()
        val filtersLayout = mFiltersStub.inflate()
        mFiltersLayout = filtersLayout
        filtersLayout.alpha = 0f
        filtersList = filtersLayout.findViewById<View>(ViewIds.selfie_cam_filters_recycler_view) as RecyclerView
        val onSaveClickListener = View.OnClickListener { savePicture() }
        val saveButton = filtersLayout.findViewById<View>(ViewIds.selfie_cam_filters_save_icon)
        saveButton.setOnClickListener(onSaveClickListener)
        val saveText = filtersLayout.findViewById<View>(ViewIds.selfie_cam_filters_save_text)
        saveText.setOnClickListener(onSaveClickListener)
        val onRetakeClickListener = View.OnClickListener { retakePhoto() }
        val retakeButton = filtersLayout.findViewById<View>(ViewIds.selfie_cam_filters_retake_icon)
        retakeButton.setOnClickListener(onRetakeClickListener)
        val retakeText = filtersLayout.findViewById<View>(ViewIds.selfie_cam_filters_retake_text)
        retakeText.setOnClickListener(onRetakeClickListener)
        val shareButton = filtersLayout.findViewById<View>(ViewIds.selfie_cam_filters_share_button)
        shareButton.setOnClickListener {
            sharePicture()
        }
        filterLayoutControls.add(saveButton)
        filterLayoutControls.add(saveText)
        filterLayoutControls.add(retakeButton)
        filterLayoutControls.add(retakeText)
        filterLayoutControls.add(shareButton)
        // The snap helper centers one row at a time, and the list starts scrolled to the middle so
        // the user can scroll either way.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filtersList.layoutManager = layoutManager
        filtersSnapHelper = LinearSnapHelper()
        filtersSnapHelper.attachToRecyclerView(filtersList)
        filtersList.adapter = filtersAdapter
        val position = filtersAdapter.getCenterPosition()
        filtersList.scrollToPosition(position)

        @SuppressLint("deprecation")
        val observer = filtersList.viewTreeObserver
        // Runs once after the first layout, when the row at that position exists, then removes
        // itself; it selects that filter and snaps the row to the center without animation.
        observer.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val viewObserver = observer
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewObserver.removeOnGlobalLayoutListener(this)
                } else {
                    viewObserver.removeGlobalOnLayoutListener(this)
                }
                onFilterSelected(position)
                val centerView = layoutManager.findViewByPosition(position)
                if (centerView != null) {
                    scrollToFilterPosition(centerView, false)
                }
            }
        })
        // On every scroll step, the row the snap helper would center becomes the selected filter,
        // so the overlay updates while the user drags.
        filtersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val snapView = filtersSnapHelper.findSnapView(layoutManager) ?: return
                val position = filtersList.getChildLayoutPosition(snapView)
                onFilterSelected(position)
            }
        })
    }

    /**
     * Asks the snap helper how far the view is from its snapped spot and scrolls the list by that
     * x and y distance; a null distance or a missing layout manager leaves the list unchanged.
     */
    internal fun scrollToFilterPosition(view: View, smooth: Boolean) {
        val manager = filtersList.layoutManager ?: return
        val snapDistance = filtersSnapHelper.calculateDistanceToFinalSnap(manager, view)
        if (snapDistance == null) return
        if (smooth) {
            filtersList.smoothScrollBy(snapDistance[0], snapDistance[1])
        } else {
            filtersList.scrollBy(snapDistance[0], snapDistance[1])
        }
    }

    /**
     * Shows the overlay for the filter at this position. An empty or null url hides the overlay; a
     * url that resolves to a resource id above zero loads that resource, and any other url is
     * loaded as a URI.
     */
    private fun onFilterSelected(@IntRange(from = 0) position: Int) {
        // identify selected source
        val source = filtersAdapter.getFilter(position).url
        if (mLastUsedSource != null && mLastUsedSource == source) {
            // same filter is selected
            return
        }
        if (TextUtils.isEmpty(source)) {
            filterImage.setActualImageResource(0)
            filterImage.visibility = View.GONE
        } else {
            // detect resource or URL
            val context = requireContext()
            val id = CueResourceUtils.getResourceId(context, source!!)
            if (id > 0) {
                filterImage.setActualImageResource(id)
            } else {
                filterImage.setImageURI(source)
            }
            filterImage.visibility = View.VISIBLE
        }
        mLastUsedSource = source
    }

    /**
     * The host becomes mListener only when it implements SelfieCamListener; otherwise start and
     * result callbacks are not delivered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SelfieCamListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    /**
     * Back always unwinds the whole back stack through goBack and reports the event as handled.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(LayoutIds.cue_fragment_selfie_cam, container, false)
        mRootContainer = view
        mCameraLayout = view.findViewById(ViewIds.selfie_cam_camera_layout)
        mTitleView = view.findViewById(ViewIds.selfie_cam_title_view)
        cameraView = view.findViewById(ViewIds.cue_texture_view)
        mCountDownView = view.findViewById(ViewIds.selfie_cam_count_down_view)
        mBottomImageView = view.findViewById(ViewIds.selfie_cam_bottom_image_view)
        mFiltersStub = view.findViewById(ViewIds.selfie_cam_filters_stub)
        filterImage = view.findViewById(ViewIds.selfie_cam_filters_image)
        selfieImage = view.findViewById(ViewIds.selfie_cam_image)
        shutterView = view.findViewById(ViewIds.selfie_cam_shutter_view)
        val hierarchy = mBottomImageView.hierarchy as GenericDraweeHierarchy
        // The bottom image is scaled to fit inside its view while keeping its proportions.
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        // The preview is fitted to a ratio of 4 wide to 5 high.
        cameraView.setAspectRatio(CAMERA_ASPECT_RATION_WIDTH, CAMERA_ASPECT_RATION_HEIGHT)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment; its photo, picture and share streams feed the
        // three observers declared above.
        val selfieCamViewModel = ViewModelProvider(this).get(
            SelfieCamViewModel::class.java
        )
        mSelfieCamViewModel = selfieCamViewModel
        LiveDataUtils.reObserve(selfieCamViewModel.getPhoto(), this, mPhotoObserver)

        LiveDataUtils.reObserve(selfieCamViewModel.getPicture(), this, mPictureObserver)

        LiveDataUtils.reObserve(selfieCamViewModel.getShare(), this, mShareObserver)

    }

    override fun onResume() {
        super.onResume()
        // Re-posts a countdown start paused by onStop for only the time left. A start due 3000 ms
        // after a pause of 1000 ms runs after 2000 ms, and a start whose time has passed runs at
        // once.
        mPendingCountDownStart?.let {
            mMainHandler.removeCallbacks(it)
            mMainHandler.postDelayed(it, maxOf(0L, mPendingCountDownAt - System.currentTimeMillis()))
        }
        // Permissions are checked on every resume and any missing ones are requested; the result
        // is not used here.
        checkShouldShowPermissionsFragment(CAPTURE_PERMISSIONS, false)
        // Forwarding only fires when a stop came before this resume and a share value armed it.
        if (mLeftToShare) {
            if (mForwardingEnabled && mSelfieCam != null) {
                forwardTo()
            }
        }
        mLeftToShare = false
    }

    /**
     * Does nothing when the services hold no selfie cams or while capture permissions are missing.
     * Otherwise only the first selfie cam that matches the current tone starts.
     */
    override fun onCUEDataUpdate(cueData: CUEData) {
        super.onCUEDataUpdate(cueData)
        val services = cueData.services
        val selfieCams = services?.selfieCams ?: return
        if (!checkShouldShowPermissionsFragment(CAPTURE_PERMISSIONS, false)) {
            return
        }
        mShareText = cueData.shareToVideoboardText

        // display SelfieCam for matching trigger
        val tone = tone
        val timestamp = tone.timestamp
        val selectedTrigger = tone.trigger
        for (selfieCam in selfieCams) {
            if (CueTriggerUtils.matchesTone(selfieCam, tone)) {
                // start CUE only for the same Tone
                val offset = CueTriggerUtils.getTriggerOffset(
                    selfieCam, selectedTrigger, tone.detectionLatency
                )
                // The end time is the tone timestamp, minus the trigger offset, plus the selfie
                // cam duration: a timestamp of 10000, an offset of 500 and a duration of 8000 give
                // 17500. startSelfieCam measures it against System.currentTimeMillis().
                startSelfieCam(selfieCam, timestamp - offset + selfieCam.duration)
                break
            }
        }
    }

    /**
     * Raw capture bytes and their rotation go to the view model, whose photo stream later calls
     * onPhotoReady.
     */
    override fun onPictureTaken(data: ByteArray, rotation: Int) {
        if (DEBUG) {
            Log.i(TAG, "onPictureTaken: rotation=$rotation")
        }
        mSelfieCamViewModel.processPicture(data, rotation)
    }

    override fun onShutter() {
        if (DEBUG) {
            Log.i(TAG, "onShutter")
        }
        // Flash effect: the shutter overlay appears fully opaque, fades to transparent over one
        // second on a hardware layer, and is hidden when the fade ends.
        shutterView.visibility = View.VISIBLE
        shutterView.alpha = 1f
        shutterView.animate()
            .alpha(0f)
            .withLayer()
            .setDuration(SHUTTER_ANIMATION_DURATION.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    shutterView.visibility = View.GONE
                }
            })
    }

    /**
     * Sets the active selfie cam, logs the start, shows the title and bottom image, starts the
     * preview and builds a fresh filter adapter. The countdown text shows the full time left at
     * once, but the timer starts only after selfieCam.delay: with the end 10000 ms away and a
     * delay of 2000 ms, it starts with about 8000 ms left.
     */
    private fun startSelfieCam(selfieCam: SelfieCam, end: Long) {
        mSelfieCam = selfieCam
        Analytics2.logEvent(requireContext(),
            AnalyticsEvent.Builder(if (tone.isDemo) "selfie_cam_demo" else "selfie_cam")
                .putParam("trigger", tone.trigger)
                .build()
        )
        mListener?.onSelfieCamStarted(tone)
        resetCountDown()
        if (DEBUG) {
            Log.i(TAG, "Start SelfieCam: " + selfieCam.service.id)
        }
        mTitleView.text = selfieCam.titleText
        val bottomURL = selfieCam.bottomImageUrl
        // The bottom image is cleared when its url is empty, loaded as a resource when the string
        // resolves to one, and loaded as a URI otherwise.
        if (TextUtils.isEmpty(bottomURL)) {
            mBottomImageView.setActualImageResource(0)
        } else {
            val context = requireContext()
            val id = CueResourceUtils.getResourceId(context, bottomURL!!)
            if (id > 0) {
                mBottomImageView.setActualImageResource(id)
            } else {
                mBottomImageView.setImageURI(bottomURL)
            }
        }

        // start front camera preview
        cameraController.startPreview()
        // A tapped filter row is smoothly snapped to the center, and the scroll listener then
        // selects it.
        val myListener = View.OnClickListener { view ->
            val childAdapterPosition = filtersList.getChildAdapterPosition(view)
            if (DEBUG) {
                Log.d(TAG, "position=$childAdapterPosition")
                Log.d(TAG, "title=" + filtersAdapter.getFilterName(childAdapterPosition))
            }
            scrollToFilterPosition(view, true)
        }
        filtersAdapter = FiltersAdapter(requireContext(), selfieCam, myListener)
        var until = end - System.currentTimeMillis()
        mCountDownView.text = formatCountDown(until)
        mCountDownView.visibility = View.VISIBLE
        val startCountDownTask = Runnable {
            mPendingCountDownStart = null
            val since = System.currentTimeMillis()
            startCountDown(end - since)
        }
        // Any earlier pending start is removed, so only one countdown start waits on the handler.
        mPendingCountDownStart?.let { mMainHandler.removeCallbacks(it) }
        mPendingCountDownStart = startCountDownTask
        // Wall-clock due time of the posted task, used by onResume to post it again after a pause.
        mPendingCountDownAt = System.currentTimeMillis() + selfieCam.delay.toLong()
        mMainHandler.postDelayed(
            startCountDownTask,
            selfieCam.delay.toLong()
        )
    }

    /**
     * Replaces any running timer with one that updates the text every COUNT_DOWN_INTERVAL ms. When
     * it finishes, it hides the text and requests a picture on the disk IO executor rather than on
     * the main thread.
     */
    private fun startCountDown(@IntRange(from = 100) msUntil: Long) {
        resetCountDown()
        mCountDownView.visibility = View.VISIBLE
        mCountDownTimer = object : CountDownTimer(msUntil, COUNT_DOWN_INTERVAL.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                mCountDownView.text = formatCountDown(millisUntilFinished)
            }

            override fun onFinish() {
                mCountDownView.visibility = View.GONE
                val executor = AppExecutors.getInstance().diskIO
                executor.execute { takePicture() }
            }
        }.start()
    }

    /**
     * Cancels and forgets the running timer and hides its text; a start task still waiting on the
     * handler is left as it is.
     */
    private fun resetCountDown() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        mCountDownView.visibility = View.GONE
    }

    /**
     * Captures only while no photo is held, so a countdown that ends after a photo arrived takes
     * nothing; this fragment receives onShutter and onPictureTaken.
     */
    private fun takePicture() {
        if (selfiePhoto == null) {
            // no photo yet
            cameraController.takePicture(this)
        }
    }

    /**
     * Always hides the preview. On the first call it slides the camera layout up by the title
     * height, then hides the title and bottom image, clears the offset, inflates the filter panel
     * and fades it in, resuming the camera when the fade ends. Later calls, after a retake, only
     * hide the preview because the panel already exists.
     */
    private fun transitToEditMode() {
        if (DEBUG) {
            Log.w(TAG, "transitToEditMode")
        }
        cameraView.visibility = View.GONE
        if (mFiltersLayout != null) return

        // slide camera layout up
        val titleHeight = mTitleView.height
        mCameraLayout.animate()
            .translationY(-titleHeight.toFloat())
            .setDuration(TRANSITION_DURATION)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The fragment may have been removed during the 300 ms slide, and in that
                        // case no views are touched.
                        if (!isAdded) {
                            // ignore
                            return
                        }
                        mBottomImageView.visibility = View.GONE
                        mTitleView.visibility = View.GONE
                        mCameraLayout.setTranslationY(0f)
                        inflateFiltersLayout()
                        val filtersLayout = mFiltersLayout
                            ?: return

                        // show filters, then resume the camera
                        filtersLayout.animate()
                            .alpha(1f)
                            .setDuration(TRANSITION_DURATION)
                            .setListener(CameraResumeListener(this@CUESelfieCamFragment))
                            .start()
                    }
                }
            )
            .start()
        // The bottom image fades out at the same time as the slide.
        mBottomImageView.animate().alpha(0f).setDuration(TRANSITION_DURATION).start()
    }

    /**
     * Drops the held photo so takePicture works again and shows the live preview. It then
     * reconfigures and reopens the camera on the preview texture with the current display rotation
     * and gives the user 5000 ms before the next shot. If the texture is not available yet, it
     * returns before opening the camera or starting a countdown.
     */
    private fun retakePhoto() {
        // disable selfie filter controls
        for (control in filterLayoutControls) {
            control.isEnabled = false
        }
        selfiePhoto = null
        selfieImage.visibility = View.GONE
        cameraView.visibility = View.VISIBLE
        val cameraController = cameraController
        cameraController.configure(
            requireContext(),
            cameraType,
            isCaptureEnabled,
            hasRecorder()
        )
        val rotation = requireActivity().windowManager.defaultDisplay.rotation
        val surface = cameraView.surfaceTexture ?: return
        val width = cameraView.width
        cameraController.open(surface, width, cameraView.height, rotation, true)
        cameraController.startPreview()
        startCountDown(RETAKE_PREPARE_DURATION.toLong())
    }

    /**
     * Cancels the running timer and the waiting start task but keeps mPendingCountDownStart, so
     * onResume can post it again; it also marks the stop for forwarding.
     */
    override fun onStop() {
        resetCountDown()
        mPendingCountDownStart?.let { mMainHandler.removeCallbacks(it) }
        mLeftToShare = true
        super.onStop()
    }

    /**
     * Needs write storage permission and requests it through the fragment's own request when
     * missing. With a photo held, it asks the view model for a save picture using the current
     * overlay source, and the result returns through mPictureObserver.
     */
    private fun savePicture() {
        if (!checkShouldShowPermissionsFragment(SAVE_PERMISSIONS, true)) return
        val photo = selfiePhoto
        if (photo != null) {

            mSelfieCamViewModel.createPicture(PICTURE_TYPE_SAVE, photo.uri, mLastUsedSource, photo.rotation)

        } else if (DEBUG) {
            Log.w(TAG, "Photo is not ready")
        }
    }

    /**
     * Works like savePicture but without a permission check; the share picture returns through
     * mPictureObserver.
     */
    private fun sharePicture() {
        val selfiePhoto = selfiePhoto
        if (selfiePhoto != null) {

            mSelfieCamViewModel.createPicture(PICTURE_TYPE_SHARE, selfiePhoto.uri, mLastUsedSource, selfiePhoto.rotation)

        } else if (DEBUG) {
            Log.w(TAG, "Photo is not ready")
        }
    }

    /**
     * Stores the photo, loads it into selfieImage with Fresco and re-enables the edit controls;
     * once the final image is set, transitToEditMode runs. Does nothing when the fragment is
     * detached.
     */
    private fun onPhotoReady(photo: SelfieCamUtils.SelfieCamImage) {
        if (activity == null) return
        if (DEBUG) {
            Log.w(TAG, "onPhotoReady $photo")
        }
        selfiePhoto = photo
        // The forced rotation is 360 minus the photo rotation, so a photo with rotation 90 is
        // shown rotated 270 degrees.
        val request = ImageRequestBuilder.newBuilderWithSource(photo.uri)
            .setRotationOptions(RotationOptions.forceRotation(360 - photo.rotation))
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                    transitToEditMode()
                }
            })
            .build()
        selfieImage.visibility = View.VISIBLE
        selfieImage.controller = controller

        // support mirrored picture
        selfieImage.scaleX = -1f
        // enable editing controls
        for (control in filterLayoutControls) {
            control.isEnabled = true
        }
    }

    /**
     * Helper class to resume the camera when the selfie filter panel is shown
     */
    private class CameraResumeListener internal constructor(private val fragment: CUESelfieCamFragment) :
            AnimatorListenerAdapter() {
        /**
         * Resumes the owning fragment's camera controller when the filter panel fade ends.
         */
        override fun onAnimationEnd(animation: Animator) {
            fragment.cameraController.resume()
        }
    }

    /**
     * Starts sharing through SelfieCamUtils with request code REQUEST_SHARE, and nothing else
     * happens when that returns null. Otherwise the view model receives the forwarding URL, and
     * the result is stored and passed to the listener.
     */
    private fun shareVia(picture: Uri) {
        val result = SelfieCamUtils.sharePicture(this, picture, "", mSelfieCam?.shareText, REQUEST_SHARE)
                ?: return
        mSelfieCamViewModel.onShared(mSelfieCam?.forwardingURL)
        mResult = result
        val listener = mListener
        listener?.onSelfieCamResult(result)
    }

    /**
     * Option 0 sends the picture to the video board for this tone and shows a confirmation; option
     * 1 shares it directly; other values are ignored.
     */
    override fun onShareOptionSelected(option: Int, picture: Uri) {
        when (option) {
            0 -> {
                mSelfieCamViewModel.sendToVideoBoard(tone.id, picture)
                displayPictureSentToVideoBoardMessage()
            }
            1 -> shareVia(picture)
        }
    }

    companion object {

        private const val TAG = "CUESelfieCamFragment"

        private const val DEBUG = false

        /**
         * Request code of the share intent
         */
        private const val REQUEST_SHARE = 5
        /**
         * Type keys that tag each createPicture request so mPictureObserver can route the result.
         */
        private const val PICTURE_TYPE_SHARE = "share"
        private const val PICTURE_TYPE_SAVE = "save"
        private const val SHARE_OPTION_DIALOG_TAG = "tag:share_options"

        /**
         * Preview aspect ratio of 4 wide by 5 high, applied to the texture view in onCreateView.
         */
        private const val CAMERA_ASPECT_RATION_WIDTH = 4
        private const val CAMERA_ASPECT_RATION_HEIGHT = 5

        /**
         * Countdown interval as a rate of update
         */
        private const val COUNT_DOWN_INTERVAL = 25

        /**
         * To Prepare for the next photo shot
         */
        private const val RETAKE_PREPARE_DURATION = 5000

        /**
         * Timing to remove shutter animation
         */
        private const val SHUTTER_ANIMATION_DURATION = 1000

        /**
         * Camera layout transition duration
         */
        private const val TRANSITION_DURATION = 300L
        /**
         * Request code used when savePicture asks for storage permission itself.
         */
        private const val REQUEST_PERMISSIONS = 4

        /**
         * Permissions required to save selfie picture
         */
        private val SAVE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /**
         * Formats milliseconds as seconds with one decimal in the default locale: 1500 becomes 1.5
         * and 5000 becomes 5.0.
         */
        @SuppressLint("DefaultLocale")
        private fun formatCountDown(msUntil: Long): String {
            return String.format("%.1f", msUntil / 1000f)
        }

        /**
         * Creates the fragment with the tone parcelable stored under the key "cue:tone" in its
         * arguments.
         */
        @JvmStatic
        @Keep
        fun newInstance(tone: CUETone): CUESelfieCamFragment {
            val fragment = CUESelfieCamFragment()
            val args = Bundle(1)
            args.putParcelable("cue:tone", tone)
            fragment.arguments = args
            return fragment
        }
    }
}
