/*
 * Wraps an Android CountDownTimer so the listener gets the remaining whole seconds about once a
 * second, then 0 at the end. The running flag blocks a second start until cancelTimer or the
 * finish clears it, which is why restartTimer cancels first.
 */
package app.adapters

import android.os.CountDownTimer
import app.logging.Logger

class CountdownController internal constructor(private val listener: CountDownListener) {
    private var timer: CountDownTimer? = null
    private var running = false
    private fun startTimer(singleLeftMillis: Long) {
        if (!running) {
            running = true
            timer = object : CountDownTimer(singleLeftMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division floors, so 2500 ms left reports 2.
                    listener.onTick(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    running = false
                    listener.onTick(0)
                }
            }.start()
        } else
            Logger.debug("Timer already started")
    }

    fun cancelTimer() {
        if (running) {
            // timer is assigned in the same startTimer call that sets running, so it is non-null
            // here.
            timer!!.cancel()
            running = false
        }
    }

    fun restartTimer(singleLeftMillis: Long) {
        cancelTimer()
        startTimer(singleLeftMillis)
    }

}
