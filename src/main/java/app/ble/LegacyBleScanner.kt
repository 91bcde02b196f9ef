/*
 * Scans with the pre-Lollipop BluetoothAdapter.startLeScan API and forwards each advertisement to
 * the listener, turning raw advertisement bytes into a ScanRecord where it can; the base class
 * decides when scanning starts and pauses.
 */
package app.ble

import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.os.Build
import com.selrodor.cuetv.broadcast.receiver.ble.scanner.CUEScanResultListener

/**
 * BLE scanner based on deprecated classes and methods intended for API 18 (JELLY_BEAN_MR2) to API 21 (LOLLIPOP)
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
internal class LegacyBleScanner(private val listener: CUEScanResultListener) : BaseBleScanner() {

    /**
     * Found by name through reflection among public methods; invoke(null, ...) calls it as static,
     * and when it is absent or the bytes are null the listener gets a null ScanRecord.
     */
    private val parseFromBytesMethod = ScanRecord::class.java.methods.find { it.name == "parseFromBytes" }

    private val scanCallback = BluetoothAdapter.LeScanCallback { device, rssi, bytes ->
        val scanRecord = if (bytes != null && parseFromBytesMethod != null) parseFromBytesMethod.invoke(null, bytes) as ScanRecord? else null
        listener.onDeviceFound(device, rssi, scanRecord)
    }

    override fun startScan() {
        if (!adapter.isEnabled) return
        adapter.startLeScan(scanCallback)
    }

    override fun stopScan() {
        try {
            if (!adapter.isEnabled) return
            adapter.stopLeScan(scanCallback)
        } catch (e: Exception) {
            // ignored
        }
    }
}
