/*
 * Shows one UPN at a time, chosen from cue data when a matching tone arrives, by turning its type
 * into preparation calls on the listener and then handling its button actions. tryStartUpn takes
 * the first container whose trigger matches the tone, and prepareUpn stores it as currentUpn and
 * dispatches on its type. currentUpn stays set only when preparation succeeds, and while it is set
 * it blocks any further start; onButtonClicked requires it. For auto-swiping image UPNs, an inner
 * Handler posts a delayed message that calls showNextImage and then schedules itself again.
 * resetSwipeTimer restarts that countdown, and release, tied to ON_DESTROY, drops any pending
 * messages.
 */
package com.selrodor.live.repository

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.resources.CueTriggerUtils
import app.util2.EmailIntentFactory
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CUETone
import com.selrodor.live.model.upn.CUEUpn
import com.selrodor.live.model.upn.CUEUpnButton
import com.selrodor.live.model.upn.CUEUpnContainer

/**
 * Observe a Lifecycle with this controller so that release runs on destroy.
 */
class UpnController constructor(
    private val mListener: UpnListener
) : LifecycleObserver {

    /**
     * Callbacks through which the controller asks the host UI to show content and run actions; for
     * one UPN, the content prepare call always comes before prepareButtons.
     */
    interface UpnListener {
        fun startIntent(intent: Intent)
        fun showNextImage()
        fun cancelUpn()
        fun prepareImages(imageUrls: List<String>)
        fun prepareMap(lat: Double, lng: Double, title: String?, subtitle: String?)
        fun prepareWebview(webUrl: String)
        fun prepareButtons(buttons: List<CUEUpnButton>)
    }

    /**
     * Set only when an image UPN with auto-swipe is prepared.
     */
    private var swipeTimer: AutoSwipeHandler? = null
    /**
     * Non-null once a UPN has been prepared successfully; while it is set, tryStartUpn refuses to
     * start another.
     */
    private var currentUpn: CUEUpn? = null

    /**
     * currentUpn is set before the type is checked; tryStartUpn clears it when this returns false.
     */
    private fun prepareUpn(upn: CUEUpn): Boolean {
        currentUpn = upn

        when (upn.type) {
            "Image" -> {
                // An image UPN without an image list fails preparation, and no listener call is
                // made.
                val imageUrls = upn.images ?: return false

                if (upn.isAutoSwipe) {
                    // For example, an autoSwipeDuration of 3000 advances the images every 3
                    // seconds.
                    swipeTimer = AutoSwipeHandler(swipingDelay = upn.autoSwipeDuration)
                }

                mListener.prepareImages(imageUrls)
                // The timer starts only after the images are handed to the listener, and this does
                // nothing when swipeTimer is null.
                swipeTimer?.restartTimer()
            }
            "Map View" -> {
                mListener.prepareMap(lat = upn.lat, lng = upn.lng, title = upn.locationTitle, subtitle = upn.locationSubtitle)
            }
            "Web View" -> {
                val webUrl = upn.url

                // isEmpty is true for null as well as for "", so the !! below is reached only with
                // a non-empty URL.
                if (TextUtils.isEmpty(webUrl)) {
                    return false
                }

                mListener.prepareWebview(webUrl = webUrl!!)
            }
            else -> {
                return false
            }
        }

        // Reached only for the three known types with usable content.
        mListener.prepareButtons(upn.buttons)
        return true
    }

    fun onButtonClicked(index: Int) {
        // Calling this before a UPN has started is an error.
        val upn = currentUpn ?: throw IllegalStateException("UPN is not running")
        // A null button list returns silently, but an index outside the list throws from get.
        val button = upn.buttons?.get(index) ?: return
        // Action strings other than these three are ignored.
        when (button.action) {
            "openMaps" -> {
                val intent = EmailIntentFactory.createMapIntent(
                    button.lat, button.lng,
                    button.locationTitle, button.locationSubtitle)
                mListener.startIntent(intent)
            }
            "openUrl" -> {
                val intent = EmailIntentFactory.createUrlIntent(button.url, button.title)
                if (intent == null) {
                    return
                }
                mListener.startIntent(intent)
            }
            "dismiss" -> mListener.cancelUpn()
        }
    }

    /**
     * Returns true only if this call started a UPN.
     */
    fun tryStartUpn(cueData: CUEData, tone: CUETone): Boolean {
        if (currentUpn != null) {
            return false
        }

        // Only tones of type 1 can start a UPN
        if (tone.type != 1) {
            return false
        }

        // Only the first matching container is tried; if its preparation fails, later containers
        // are not considered. The !! operators throw when services or upns is null.
        for (container: CUEUpnContainer in cueData.services!!.upns!!) {
            if (CueTriggerUtils.matchesTone(container, tone)) {
                val upn = container.upn
                val started = prepareUpn(upn)
                if (!started) {
                    // Undoes the assignment made inside prepareUpn, so that a later tone can try
                    // again.
                    currentUpn = null
                }
                return started
            }
        }

        return false
    }

    fun resetSwipeTimer() {
        // Restarting means the next automatic advance comes a full swipingDelay after this call;
        // does nothing when no auto-swipe timer exists.
        swipeTimer?.let {
            it.restartTimer()
        }
    }

    private fun advanceImage() {
        mListener.showNextImage()
    }

    @SuppressLint("HandlerLeak")
    private inner class AutoSwipeHandler
    /**
     * @param swipingDelay In millis
     */
    constructor(private val swipingDelay: Long) : Handler() {

        // One message code is used both to schedule swipes and to recognise them.
        private val swipeWhat = 1

        fun restartTimer() {
            // Clearing every pending message first keeps at most one swipe queued.
            removeCallbacksAndMessages(null)
            sendEmptyMessageDelayed(swipeWhat, swipingDelay)
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == swipeWhat) {
                // Drops any duplicate queued swipe before advancing, then schedules the next one,
                // so advances repeat every swipingDelay until the messages are removed.
                removeMessages(swipeWhat)

                advanceImage()

                sendEmptyMessageDelayed(swipeWhat, swipingDelay)
            }
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Stops further showNextImage calls after the lifecycle owner is destroyed.
        swipeTimer?.removeCallbacksAndMessages(null)
    }
}
