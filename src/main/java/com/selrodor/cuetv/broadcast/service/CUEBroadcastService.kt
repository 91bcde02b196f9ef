package com.selrodor.cuetv.broadcast.service

import androidx.lifecycle.LifecycleObserver

/**
 * Broadcasts the symbols heard on this device to the devices near it. Observing a lifecycle, it
 * starts with it and is released with it.
 */
interface CUEBroadcastService : LifecycleObserver {
    fun requiredPermissions(): Array<String>

    fun broadcast(bytes: ByteArray)

    fun release()
}
