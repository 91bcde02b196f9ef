/*
 * A MutableLiveData that delivers each value once. setValue raises the pending flag, and the
 * wrapping observer clears it atomically before forwarding. An observer that subscribes again does
 * not receive the stored value a second time, and with several observers only the first one to run
 * is notified.
 */
package app.adapters

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        if (hasActiveObservers())
            Logger.warn("Multiple observers registered but only one will be notified of changes.")
        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false))
                observer.onChanged(t)
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // postValue also ends in setValue on the main thread, so posted values are one-shot as
        // well.
        pending.set(true)
        super.setValue(t)
    }

}
