/*
 * Exposes a status token once clicks arrive in rapid bursts. recordClick posts the current time,
 * and switchMap hands it to handleClick. handleClick stores it, and when ten stored clicks fall
 * within 2000 ms of now it clears the history and switches token to the status LiveData. Otherwise
 * token switches to an empty SingleLiveEvent, so observers see nothing.
 */
package com.selrodor.live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import app.status.StatusProviderHolder

import app.adapters.SingleLiveEvent

class FcmClickViewModel : ViewModel() {

    private val fcmClicks = MutableLiveData<Long>()

    /**
     * Entries are removed only when the threshold is met.
     */
    private val clicks = mutableListOf<Long>()

    val token: LiveData<String> = Transformations.switchMap(fcmClicks) { handleClick(it) }

    private fun handleClick(click: Long): LiveData<String> {
        clicks.add(click)
        return if (ClickRateChecker.hasTenRecentClicks(clicks)) {
            clicks.clear()
            StatusProviderHolder.getStatus()
        } else {
            SingleLiveEvent()
        }
    }

    private companion object ClickRateChecker {

        private const val MIN_CLICK_DELAY = 2000

        private const val CLICKS_DEPTH = 10

        // True when at least CLICKS_DEPTH clicks happened within the last MIN_CLICK_DELAY ms
        fun hasTenRecentClicks(clicks: MutableList<Long>): Boolean {
            val recentClicks = mutableListOf<Long>()
            clicks.forEach {
                // Example: nine clicks 1500 ms ago and one 2500 ms ago give 9 recent, so false;
                // one more click makes 10.
                if ((System.currentTimeMillis() - it) < MIN_CLICK_DELAY) recentClicks.add(it)
            }
            return recentClicks.size >= CLICKS_DEPTH
        }
    }

    fun recordClick() {
        // postValue allows any thread, but several posts before the main thread runs deliver only
        // the last.
        fcmClicks.postValue(System.currentTimeMillis())
    }
}
