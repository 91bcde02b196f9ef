/*
 * Holds one light-show flash read by Gson from JSON keys, with getters that turn raw fields into
 * usable values. Colour strings are parsed to Android colour ints once and cached in parserColors,
 * seconds become milliseconds, the three probabilities are packed into one array, and the section
 * set is built from either the list or the single section.
 */
package com.selrodor.live.model.lightshow

import android.graphics.Color
import com.google.gson.annotations.SerializedName

data class Flash(
    @SerializedName("type")
    val type: Short = -1,
    @SerializedName("time")
    val startTime: Long = 0,
    @SerializedName("duration")
    private val durationSec: Float = 0f,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("extension")
    val extension: Int? = null,
    @SerializedName("percentage")
    val percentage: Float? = 0f,
    @SerializedName("primaryProb")
    private val primaryProb: Float = 0f,
    @SerializedName("secondaryProb")
    private val secondaryProb: Float = 0f,
    @SerializedName("tertiaryProb")
    private val tertiaryProb: Float = 0f,
    @SerializedName("intensity")
    val intensity: Float = 0f,
    @SerializedName("volume")
    val volume: Float = 0f,
    @SerializedName("section")
    val section: String? = null,
    @SerializedName("sectionList")
    private val sectionsSrc: Set<String>? = null,
    @SerializedName("colors")
    private val colorsString: Array<String>? = null
) {
    // Parsed once from colorsString on first access
    private var parserColors: IntArray? = null

    val colors: IntArray?
        get() {
            if (colorsString == null) return null
            else {
                // Color.parseColor throws on a string it cannot parse, so the cache stays null and
                // the next access tries again.
                if (parserColors == null) {
                    parserColors = IntArray(colorsString.size) {
                        Color.parseColor(colorsString[it])
                    }
                }
            }
            return parserColors
        }

    val duration: Long
        get() {
            // For example, 1.5 seconds gives 1500; anything below a whole millisecond is dropped
            // by truncation.
            return (durationSec*1000).toLong()
        }

    val probabilities: FloatArray
        get() = floatArrayOf(primaryProb, secondaryProb, tertiaryProb)

    /**
     * An empty sectionList still wins over section; a single section is wrapped in a set; with
     * neither, the result is an empty set.
     */
    val sections: Set<String>
        get() = sectionsSrc ?: section?.let { setOf(it) } ?: setOf()
}
