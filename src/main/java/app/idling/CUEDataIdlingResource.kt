/*
 * An Espresso idling resource that reports idle once non-null CUEData arrives through
 * onDataUpdated. A null update makes it busy again.
 */
package app.idling

import androidx.test.espresso.IdlingResource
import com.selrodor.live.model.CUEData
import java.util.concurrent.atomic.AtomicBoolean

class CUEDataIdlingResource : IdlingResource {

    private val idleFlag = AtomicBoolean(false)
    private var resourceCallback: IdlingResource.ResourceCallback? = null

    fun onDataUpdated(data: CUEData?) {
        idleFlag.set(data != null)
        // The callback fires on every non-null update, not only on a busy-to-idle change.
        if (idleFlag.get()) {
            resourceCallback?.onTransitionToIdle()
        }
    }

    override fun getName(): String {
        return CUEDataIdlingResource::class.java.name
    }

    override fun isIdleNow(): Boolean {
        return idleFlag.get()
    }

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.resourceCallback = callback
    }

}
