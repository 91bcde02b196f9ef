/*
 * Runs a repeating BLE scan cycle for subclasses, which only supply startScan() and stopScan().
 * start() checks that Bluetooth is on and not already started, then a main-looper Handler calls
 * startScan(), posts a pause after scanDurationMs, stops, waits pauseDelayMs and scans again.
 * stop() cancels all pending messages before stopping the scan.
 */
package app.ble

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

/**
 * Abstract implementation of [BleScanner] with BLE scanning process controlling
 *
 */
internal abstract class BaseBleScanner : BleScanner {
    /**
     * Construction throws IllegalStateException when the device has no Bluetooth adapter.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: throw IllegalStateException("Bluetooth is not available")
    private val timer = ScanTimer()
    private var started = false

    protected val adapter get() = bluetoothAdapter

    override fun start() {
        if (!bluetoothAdapter.isEnabled) {
            Log.w(TAG, "Bluetooth is not enabled")
            return
        }
        if (started) {
            Log.w(TAG, "Scanner has already been started")
            return
        }

        timer.start()
        started = true
        Log.d(TAG, "Scanner started")
    }

    override fun stop() {
        if (!started) return

        timer.stop()
        started = false
        Log.d(TAG, "Scanner stopped")
    }


    protected abstract fun startScan()
    protected abstract fun stopScan()


    /**
     * With the defaults the cycle runs as: scan at 0 ms, stop at 10000 ms, scan at 11000 ms, stop
     * at 21000 ms, and so on, with every step on the main thread.
     */
    private inner class ScanTimer(private val scanDurationMs: Long = 10000, private val pauseDelayMs: Long = 1000) : Handler(Looper.getMainLooper()) {

        private val scanWhat = 1
        private val pauseWhat = 2

        fun start() {
            // Clearing first stops an older scan/pause chain from running alongside the new one.
            stop()
            startScan()
            sendEmptyMessageDelayed(pauseWhat, scanDurationMs)
        }

        fun stop() {
            removeCallbacksAndMessages(null)
            stopScan()
        }

        override fun handleMessage(msg: Message) {
            val delayTimeMs: Long
            val nextMessageWhat: Int

            when (msg.what) {
                scanWhat -> {
                    startScan()
                    nextMessageWhat = pauseWhat
                    delayTimeMs = scanDurationMs
                }
                pauseWhat -> {
                    stopScan()
                    nextMessageWhat = scanWhat
                    delayTimeMs = pauseDelayMs
                }
                else -> return
            }

            sendEmptyMessageDelayed(nextMessageWhat, delayTimeMs)
        }
    }


    companion object {
        private val TAG = BaseBleScanner::class.java.simpleName
    }
}
