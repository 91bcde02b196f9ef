/*
 * Bindable view-model state for an event countdown. startCountdown picks one of three states.
 * While counting, onTick turns the remaining seconds into two-digit day, hour, minute and second
 * strings, and it switches to the running state when the count reaches zero. Each setter notifies
 * its own binding id, and running and started also notify the derived active flag.
 */
package app.adapters

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.logging.Logger

class CountDownViewModel(private val isCountdownEnabled: Boolean) : BaseObservable(), CountDownListener {
    /**
     * Built with this view model as its CountDownListener; it is cancelled whenever either final
     * state is entered.
     */
    private val timer = CountdownController(this)

    @get:Bindable
    var running = false
        set(running) {
            field = running
            notifyPropertyChanged(3)
            // active (11) follows running and started
            notifyPropertyChanged(11)
        }

    @get:Bindable
    var started = false
        set(started) {
            field = started
            notifyPropertyChanged(2)
            notifyPropertyChanged(11)
        }

    @get:Bindable
    var showCountdown = false
        set(showCountdown) {
            field = showCountdown
            notifyPropertyChanged(9)
        }

    @get:Bindable
    var showSponsor: Boolean = false
        set(showSponsor) {
            field = showSponsor
            notifyPropertyChanged(10)
        }

    @get:Bindable
    var days: String = ""
        set(days) {
            field = days
            notifyPropertyChanged(5)
        }

    @get:Bindable
    var hours: String = ""
        set(hours) {
            field = hours
            notifyPropertyChanged(6)
        }

    @get:Bindable
    var minutes: String = ""
        set(minutes) {
            field = minutes
            notifyPropertyChanged(7)
        }

    @get:Bindable
    var seconds: String = ""
        set(seconds) {
            field = seconds
            notifyPropertyChanged(8)
        }

    @get:Bindable
    val active: Boolean
        get() = running || started

    /**
     * Entered when startCountdown is told the event has ended. It leaves started true and running
     * false and hides the countdown.
     */
    private fun startEvent() {
        Logger.debug("Event started")
        timer.cancelTimer()
        running = false
        started = true
        showCountdown = false
    }

    /**
     * Entered when the remaining time is zero or less, either at start or on a tick. It sets
     * running true and started false.
     */
    private fun endEvent() {
        Logger.debug("Event started")
        timer.cancelTimer()
        running = true
        started = false
        showCountdown = false
    }

    override fun onTick(countDownInSeconds: Long) {
        Logger.debug("remainingSeconds:$countDownInSeconds")
        // Each unit takes the remainder of the next larger one. For example, 90061 seconds gives
        // 01 days, 01 hours, 01 minutes and 01 seconds.
        days = String.format("%02d", countDownInSeconds / 86400)
        hours = String.format("%02d", countDownInSeconds % 86400 / 3600)
        minutes = String.format("%02d", countDownInSeconds % 3600 / 60)
        seconds = String.format("%02d", countDownInSeconds % 60)
        if (countDownInSeconds <= 0) {
            endEvent()
        }
    }

    fun startCountdown(millis: Long, eventEnded: Boolean, hasSponsor: Boolean) {
        showSponsor = hasSponsor
        if (eventEnded) {
            startEvent()
        } else if (millis <= 0) {
            endEvent()
        } else {
            Logger.debug("Start counting from: $millis")
            timer.restartTimer(millis)
            running = false
            started = false
            // Countdown visibility follows the constructor flag, and both state flags stay false
            // while counting.
            showCountdown = isCountdownEnabled
        }
    }

}
