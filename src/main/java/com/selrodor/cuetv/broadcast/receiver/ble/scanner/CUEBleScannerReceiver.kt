/*
 * Receives batched BLE scan results delivered as broadcasts and hands each one to onDeviceFound,
 * which subclasses implement. register and unregister attach it to a context for ACTION_BLE_SCAN,
 * and a flag makes repeated calls do nothing. An intent that carries a scanner error code is
 * logged and dropped before any results are read.
 */
package com.selrodor.cuetv.broadcast.receiver.ble.scanner

import android.annotation.TargetApi
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.annotation.Keep

@TargetApi(Build.VERSION_CODES.O)
@Keep
abstract class CUEBleScannerReceiver : BroadcastReceiver(), CUEScanResultListener {

    /**
     * Tracks one registration regardless of which context was used, so register twice with
     * different contexts still registers only once.
     */
    private var isRegistered: Boolean = false

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.hasExtra(BluetoothLeScanner.EXTRA_ERROR_CODE)) {
            val errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0)
            Log.w(TAG, "BLE scanner failed $errorCode")
            return
        }

        if (!intent.hasExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT)) {
            return
        }

        // A missing or null list ends handling, so the loop only sees real results.
        val scanResults = intent.getParcelableArrayListExtra<ScanResult>(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT) ?: return

        scanResults.forEach { scanResult ->
            val device = scanResult.device
            // scanRecord may be null and is passed on unchanged for the listener to check.
            onDeviceFound(device, scanResult.rssi, scanResult.scanRecord)
        }
    }

    fun register(context: Context) {
        if (isRegistered) {
            return
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_BLE_SCAN)

        context.registerReceiver(this, intentFilter)
        isRegistered = true
    }

    fun unregister(context: Context) {
        if (!isRegistered) {
            return
        }

        context.unregisterReceiver(this)
        isRegistered = false
    }

    companion object {

        private const val TAG = "CUEBleScannerReceiver"

        /**
         * Once registered, the receiver gets only broadcasts with this action.
         */
        const val ACTION_BLE_SCAN = "com.selrodor.cuetv.broadcast.ble.scanner.ACTION_BLE_SCAN"
    }
}
