package com.selrodor.live.model

import com.google.gson.annotations.SerializedName

/**
 * A trigger symbol of a service and its offset (ms) from the start of the show.
 */
data class CUETrigger(
    @SerializedName("symbol") val symbol: String = "",
    @SerializedName("timeOffset") val timeOffset: Long = 0
)
