package com.selrodor.live.model

import com.google.gson.annotations.SerializedName

/**
 * Published to the MQTT "watcher" topic for each heard tone.
 */
data class CUEToneWatcherPayload(
    @SerializedName("trigger") val trigger: String?,
    @SerializedName("apiKey") val apiKey: String
)
