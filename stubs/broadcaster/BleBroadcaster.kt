package broadcaster

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.os.ParcelUuid

/**
 * Stand-in for the tone engine device SDK's BLE broadcaster (not to be had here): hands each
 * payload on to Android's BLE advertiser as service data under the service UUID, for timeoutMs.
 */
class BleBroadcaster private constructor(private val uuid: ParcelUuid, private val timeoutMs: Int) {
    private val advertiser get() = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeAdvertiser
    private val callback = object : AdvertiseCallback() {}

    /** Advertises the payload in place of the one before. */
    fun send(payload: ByteArray) {
        val advertiser = advertiser ?: return
        advertiser.stopAdvertising(callback)
        val settings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTimeout(timeoutMs)
            .build()
        advertiser.startAdvertising(settings, AdvertiseData.Builder().addServiceData(uuid, payload).build(), callback)
    }

    fun stop() {
        advertiser?.stopAdvertising(callback)
    }

    companion object {
        fun create(uuid: String, timeoutMs: Int) = BleBroadcaster(ParcelUuid.fromString(uuid), timeoutMs)
    }
}
