/*
 * Turns BLE scan records into cue triggers. It reads the service data stored under the configured
 * UUID, decodes it with SymbolCodec, and reports each trigger that differs from the one before it.
 * Subclasses may override onTriggerFound to handle triggers differently.
 */
package com.selrodor.cuetv.broadcast.receiver.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.os.ParcelUuid
import android.util.Log
import androidx.annotation.Keep
import com.selrodor.cuetv.broadcast.receiver.CUEBroadcastClient
import com.selrodor.cuetv.broadcast.receiver.ble.scanner.CUEScanResultListener
import codec.SymbolCodec

@Keep
open class CUEBleTriggerListener(
        uuid: String,
        private val listener: CUEBroadcastClient.OnCueTriggerListener? = null
) : CUEScanResultListener {

    companion object {
        private val TAG = CUEBleTriggerListener::class.java.simpleName
        private const val DEBUG = false
    }

    /**
     * Parsed once at construction, so a malformed UUID string makes the constructor throw.
     */
    private val serviceUuid = ParcelUuid.fromString(uuid)

    /**
     * Only consecutive duplicates are dropped: hearing A, A, B, A reports A, B, A.
     */
    private var lastTrigger: String? = null

    override fun onDeviceFound(device: BluetoothDevice, rssi: Int, scanResult: ScanRecord?) {
        scanResult?.serviceData?.let { value ->
            if (DEBUG) {
                Log.d(TAG, "${device.name} ${device.address} $rssi")
                value.forEach {
                    Log.d(TAG, "${it.key} ${it.value.contentToString()}")
                }
            }

            // Records with no data under this UUID, or data that decodes to null, are ignored.
            value[serviceUuid]?.let {
                val trigger = SymbolCodec.decodeTrigger(it)
                trigger?.let { onTriggerFound(it) }
            }
        }
    }

    protected open fun onTriggerFound(trigger: String) {
        if (lastTrigger != trigger) {
            listener?.onCueTriggerHeard(trigger)
            lastTrigger = trigger
        }
    }

}
