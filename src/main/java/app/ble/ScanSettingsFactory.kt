/*
 * Builds the ScanSettings shared by the Lollipop and Oreo scanners, turning on newer options only
 * on API levels that offer them.
 */
package app.ble

import android.bluetooth.le.ScanSettings
import android.os.Build

/**
 * Convenient ScanSettings builder
 *
 */
internal object ScanSettingsFactory {
    fun buildScanSettings(): ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setReportDelay(0)
        .apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setLegacy(true)
                setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
            }
        }
        .build()
}
