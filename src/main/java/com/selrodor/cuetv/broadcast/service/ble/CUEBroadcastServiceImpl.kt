/*
 * Broadcasts cue bytes over BLE through a BleBroadcaster that exists only while Bluetooth is on.
 * Lifecycle ON_START requests Bluetooth and starts watching its state. Enabling creates the
 * broadcaster from the service UUID and timeout, and disabling drops it. broadcast() encodes bytes
 * with SymbolCodec and sends them, doing nothing while no broadcaster exists. ON_DESTROY stops the
 * broadcaster and the state watcher.
 */
package com.selrodor.cuetv.broadcast.service.ble

import android.Manifest
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.selrodor.cuetv.broadcast.service.CUEBroadcastService
import com.selrodor.cuetv.broadcast.utils.ble.BluetoothStateListener
import com.selrodor.cuetv.broadcast.utils.ble.CUEBleUtils
import broadcaster.BleBroadcaster
import codec.SymbolCodec

class CUEBroadcastServiceImpl(
        context: Context,
        private val serviceUuid: String,
        private val timeout: Int = 5000
) : CUEBroadcastService {

    private var engine: BleBroadcaster? = null

    private val bluetoothListener = object : BluetoothStateListener(context) {
        override fun isEnabled(enabled: Boolean) {
            if (enabled) {
                // Repeated enable events keep the existing broadcaster instead of creating a
                // second one.
                if (engine != null) {
                    return
                }

                engine = BleBroadcaster.create(serviceUuid, timeout)
            } else {
                engine = null
            }
        }
    }

    override fun requiredPermissions() = REQUIRED_PERMISSIONS

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun init() {
        CUEBleUtils.enableBluetooth()
        bluetoothListener.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun release() {
        engine?.stop()
        
        bluetoothListener.stop()
    }

    override fun broadcast(bytes: ByteArray) {
        engine?.send(SymbolCodec.encode(bytes))
    }

    companion object {

        private val REQUIRED_PERMISSIONS = arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )

    }

}
