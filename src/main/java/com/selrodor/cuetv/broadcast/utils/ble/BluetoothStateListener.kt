/*
 * Turns Bluetooth adapter state broadcasts into on/off callbacks through the abstract isEnabled.
 * The class is a lifecycle observer: ON_START registers the receiver and ON_STOP unregisters it.
 * start also reports the current adapter state right away, so a subclass gets a value before any
 * change occurs.
 */
package com.selrodor.cuetv.broadcast.utils.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean

@Keep
abstract class BluetoothStateListener(private val context: Context) : BroadcastReceiver(),
    LifecycleObserver {

    companion object {
        private val TAG = BluetoothStateListener::class.java.simpleName
    }

    /**
     * Makes start and stop safe to repeat, since unregisterReceiver throws when the receiver is
     * not registered.
     */
    private var isRegistered: AtomicBoolean = AtomicBoolean(false)

    override fun onReceive(context: Context, intent: Intent) {

        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) {
            return
        }

        // A missing extra yields -1, which the check below reports as disabled.
        val state = intent.getIntExtra(
            BluetoothAdapter.EXTRA_STATE,
            -1
        )

        Log.d(TAG, "BT state changed: $state")

        // Every state except STATE_ON reports false, including the transitional STATE_TURNING_ON
        // and STATE_TURNING_OFF.
        if (state == BluetoothAdapter.STATE_ON) {
            isEnabled(true)
        } else {
            isEnabled(false)
        }
    }

    abstract fun isEnabled(enabled: Boolean)

    @SuppressLint("MissingPermission")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {

        if (isRegistered.get()) {
            return
        }

        context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // The broadcast fires only on changes, so the current state is reported here; a device
        // with no adapter reports false.
        isEnabled(BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false)
        isRegistered.set(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {

        if (isRegistered.get()) {
            context.unregisterReceiver(this)
            isRegistered.set(false)
        }
    }
}
