/*
 * Gson-mapped symbol detection result holding the mode, latency in milliseconds, error, noise,
 * power, symbol count and raw and winner index strings. @Keep preserves the members for
 * reflection-based mapping.
 */
package com.selrodor.model

import androidx.annotation.IntRange
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CUESymbols(
    @SerializedName("mode")
    var mode: String? = null,
    @SerializedName("latency_ms")
    var latency: Float = 0f,
    @SerializedName("error")
    var error: Double = 0.0,
    @SerializedName("noise")
    var noise: Double = 0.0,
    @SerializedName("power")
    var power: Double = 0.0,
    @SerializedName("num-symbols")
    var numSymbols: Int = 0,
    @SerializedName("raw-indices")
    var indices: String? = null,
    @SerializedName("winner-indices")
    var winnerIndices: String? = null
) {
    /**
     * Mode constants for the mode field, "live" and "trigger"; Modes is an annotation retained
     * only in source.
     */
    companion object {
        @Keep
        const val MODE_LIVE = "live"

        @Retention(AnnotationRetention.SOURCE)
        @Keep
        annotation class Modes

        @Keep
        const val MODE_TRIGGER = "trigger"
    }

    /**
     * Returns a new instance with latency raised by delay, so 12.5 plus 30 gives 42.5. This
     * instance is left unchanged.
     */
    @Keep
    fun withParseLatency(
        @IntRange(from = 0) delay: Long,
    ): CUESymbols {
        // error is not carried over to the copy
        return CUESymbols(this.mode, this.latency + delay, 0.0, this.noise, this.power, this.numSymbols, this.indices, winnerIndices)
    }
}
