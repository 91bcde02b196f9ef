/*
 * Scans through BluetoothLeScanner with the shared settings and no filters, and passes every
 * result, single or batched, to the listener with its device, RSSI and ScanRecord; the base class
 * drives the start and pause cycle.
 */
package app.ble

import android.annotation.TargetApi
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Build
import android.util.Log
import com.selrodor.cuetv.broadcast.receiver.ble.scanner.CUEScanResultListener

/**
 * BLE scanner based on API classes and methods intended for API 21 (LOLLIPOP)
 *
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
internal class LollipopBleScanner(private val listener: CUEScanResultListener) : BaseBleScanner() {

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) = listener.onDeviceFound(result.device, result.rssi, result.scanRecord)
        override fun onBatchScanResults(results: MutableList<ScanResult>) = results.forEach { listener.onDeviceFound(it.device, it.rssi, it.scanRecord) }
        override fun onScanFailed(errorCode: Int) {
            Log.w("BluetoothLeScannerV21", "Scan failed: $errorCode")
        }
    }

    override fun startScan() {
        if (!adapter.isEnabled) return
        // bluetoothLeScanner can be null, and then no scan starts; the null filter list means
        // nothing is filtered out.
        adapter.bluetoothLeScanner?.startScan(null, ScanSettingsFactory.buildScanSettings(), scanCallback)
    }

    override fun stopScan() {
        try {
            // Exceptions from stopping are swallowed, so a pause or stop never raises an error
            // from the Bluetooth stack.
            if (!adapter.isEnabled) return
            adapter.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: Exception) {
            // ignored
        }
    }

    companion object
}
