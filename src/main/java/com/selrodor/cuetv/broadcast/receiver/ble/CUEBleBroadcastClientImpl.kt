/*
 * Receives cue triggers by scanning BLE only while Bluetooth is on. start() asks for Bluetooth to
 * be enabled and begins watching its state. The state listener then builds and starts a scanner
 * that feeds a single CUEBleTriggerListener. That listener filters by the given service UUID and
 * reports new triggers to the listener. stop(), which release() also calls, halts the scanner and
 * stops watching.
 */
package com.selrodor.cuetv.broadcast.receiver.ble

import android.Manifest
import android.content.Context
import com.selrodor.cuetv.broadcast.receiver.CUEBroadcastClient
import com.selrodor.cuetv.broadcast.utils.ble.BluetoothStateListener
import com.selrodor.cuetv.broadcast.utils.ble.CUEBleUtils
import app.ble.BleScanner

class CUEBleBroadcastClientImpl (
        context: Context,
        uuid: String,
        override val listener: CUEBroadcastClient.OnCueTriggerListener
) : CUEBroadcastClient {

    /**
     * Built once and shared by every scanner this client creates. Its last-heard trigger therefore
     * survives Bluetooth toggles, so a repeated trigger is not reported again after a rescan.
     */
    private val triggerListener = CUEBleTriggerListener(uuid, listener)

    private var scanner: BleScanner? = null

    /**
     * A scanner exists only while Bluetooth is on and the client started. Turning Bluetooth off or
     * stop() drops the reference, so the next enable builds a new one.
     */
    private val bluetoothListener = object : BluetoothStateListener(context) {
        override fun isEnabled(enabled: Boolean) {
            if (enabled) {
                if (scanner == null) {
                    scanner = BleScanner.create(context, triggerListener)
                    scanner?.start()
                }
            } else {
                scanner = null
            }
        }
    }

    override fun requiredPermissions() = REQUIRED_PERMISSIONS

    override fun release() = stop()

    override fun start() {
        CUEBleUtils.enableBluetooth()
        bluetoothListener.start()
    }

    override fun stop() {
        // Clearing the reference after stopping lets the next enable event build a fresh scanner.
        scanner?.stop()
        scanner = null

        bluetoothListener.stop()
    }

    companion object {

        private val REQUIRED_PERMISSIONS = arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )

    }

}
