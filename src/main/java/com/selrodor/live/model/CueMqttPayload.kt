package com.selrodor.live.model

import com.google.gson.annotations.SerializedName

/**
 * A trigger sent over MQTT: the symbol, when it was sent (epoch ms) and the delay (ms) before it
 * plays.
 */
data class CueMqttPayload(
    @SerializedName("trigger") val trigger: String = "",
    @SerializedName("timestamp") val timestamp: Long = 0,
    @SerializedName("delay") val delay: Long = 0
)
