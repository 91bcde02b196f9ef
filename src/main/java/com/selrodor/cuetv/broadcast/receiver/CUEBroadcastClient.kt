package com.selrodor.cuetv.broadcast.receiver

/**
 * Receives the triggers that a transmitter near the show broadcasts, and hands each to its
 * listener.
 */
interface CUEBroadcastClient {
    val listener: OnCueTriggerListener

    fun requiredPermissions(): Array<String>

    fun start()

    fun stop()

    fun release()

    interface OnCueTriggerListener {
        fun onCueTriggerHeard(trigger: String)
    }
}
