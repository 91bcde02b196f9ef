/*
 * Holds the Bluetooth service UUID string and turns the default adapter on or off. Each call does
 * nothing when the device has no adapter or the adapter is already in the requested state.
 */
package com.selrodor.cuetv.broadcast.utils.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import androidx.annotation.Keep

@Keep
object CUEBleUtils {
    @Keep
    const val SERVICE_UUID = "00000001-0000-1000-8000-00805f9b34fb"

    @SuppressLint("MissingPermission")
    @Keep
    fun disableBluetooth() {
        BluetoothAdapter.getDefaultAdapter()?.apply {
            if (isEnabled) {
                disable()
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Keep
    fun enableBluetooth() {
        BluetoothAdapter.getDefaultAdapter()?.apply {
            if (!isEnabled) {
                enable()
            }
        }
    }
}
