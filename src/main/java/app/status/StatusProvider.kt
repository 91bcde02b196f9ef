package app.status

import androidx.lifecycle.LiveData

/**
 * Gives a status text for the hidden readout of the live-event info page.
 */
interface StatusProvider {
    fun getStatus(): LiveData<String>
}
