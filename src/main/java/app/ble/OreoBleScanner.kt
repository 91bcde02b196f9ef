/*
 * Starts one long-running scan whose results arrive as broadcasts through a PendingIntent rather
 * than a callback, and relays them from a registered receiver to the listener. Unlike the other
 * scanners it has no scan/pause cycle. start() registers the receiver before starting the scan.
 * stop() unregisters the receiver and stops the scan only while it still holds a PendingIntent
 * from start().
 */
package app.ble

import android.annotation.TargetApi
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.content.Context
import android.content.Intent
import android.os.Build
import com.selrodor.cuetv.broadcast.receiver.ble.scanner.CUEBleScannerReceiver
import com.selrodor.cuetv.broadcast.receiver.ble.scanner.CUEScanResultListener

/**
 * BLE scanner based on API classes and methods intended for API 26 (O)
 *
 */
@TargetApi(Build.VERSION_CODES.O)
internal class OreoBleScanner(context: Context, private val listener: CUEScanResultListener) : BleScanner {
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: throw IllegalStateException("Bluetooth is not available")
    private val context = context.applicationContext
    private var pendingIntent: PendingIntent? = null
    private val receiver = object : CUEBleScannerReceiver() {
        override fun onDeviceFound(device: BluetoothDevice, rssi: Int, scanRecord: ScanRecord?) = listener.onDeviceFound(device, rssi, scanRecord)
    }

    override fun start() {
        receiver.register(context)

        val scanSettings = ScanSettingsFactory.buildScanSettings()
        val action = "com.selrodor.cuetv.broadcast.ble.scanner.ACTION_BLE_SCAN"
        // FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent, so stopScan in stop() gets
        // the same one that was passed to startScan.
        pendingIntent = PendingIntent.getBroadcast(context, 42, Intent(action), PendingIntent.FLAG_UPDATE_CURRENT)
        pendingIntent?.let {
            bluetoothAdapter.bluetoothLeScanner?.startScan(null, scanSettings, it)
        }
    }

    override fun stop() {
        pendingIntent?.let {
            receiver.unregister(context)
            bluetoothAdapter.bluetoothLeScanner?.stopScan(it)
        }
        pendingIntent = null
    }

    companion object
}
