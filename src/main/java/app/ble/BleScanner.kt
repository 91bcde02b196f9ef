package app.ble

import android.content.Context
import android.os.Build
import com.selrodor.cuetv.broadcast.receiver.ble.scanner.CUEScanResultListener

/**
 * Bluetooth Low Energy scanner interface
 *
 */
interface BleScanner {
    /**
     * Start scanning for devices
     */
    fun start()

    /**
     * Stop scanning for devices
     */
    fun stop()

    companion object {

        /**
         * BLE scanner factory
         * @param context application or activity context
         * @param listener device found callback
         */
        fun create(context: Context, listener: CUEScanResultListener): BleScanner = when {
            // API 26+ scans through a PendingIntent broadcast, which needs a Context.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> OreoBleScanner(context, listener)
            // API 21 to 25 use ScanCallback; anything older falls back to LeScanCallback.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> LollipopBleScanner(listener)
            else -> LegacyBleScanner(listener)
        }
    }
}
