/*
 * Checks CountDownViewModel when startCountdown is told that the event has ended. The model ends
 * up active and started but neither running nor showing the countdown. The callback records the
 * property ids in the order the setters notify them.
 */
package app.adapters

import androidx.databinding.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

class CountDownViewModelTest {

    @Test
    fun anEndedEventShowsItsStartWithoutCountdownAndNotifiesEachPropertyUnderItsOwnId() {
        val model = CountDownViewModel(true)
        val ids = mutableListOf<Int>()
        model.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                ids.add(propertyId)
            }
        })

        model.startCountdown(1000, eventEnded = true, hasSponsor = true)

        assertEquals(listOf(true, true, false, false), listOf(model.active, model.started, model.running, model.showCountdown))
        // showSponsor (10), running (3), active (11), started (2), active, showCountdown (9)
        assertEquals(listOf(10, 3, 11, 2, 11, 9), ids)
    }
}
