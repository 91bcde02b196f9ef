/*
 * Holds the text strings for trivia rules: a title, a start-time text and three numbered
 * left/right body pairs, each read by Gson from the JSON key of the same name and null if absent.
 */
package com.selrodor.live.model.trivia

import com.google.gson.annotations.SerializedName

data class TriviaRules(
    @SerializedName("title") val title: String? = null,
    @SerializedName("gameStartsIn") val gameStartsIn: String? = null,
    @SerializedName("bodyLeft1") val bodyLeft1: String? = null,
    @SerializedName("bodyRight1") val bodyRight1: String? = null,
    @SerializedName("bodyLeft2") val bodyLeft2: String? = null,
    @SerializedName("bodyRight2") val bodyRight2: String? = null,
    @SerializedName("bodyLeft3") val bodyLeft3: String? = null,
    @SerializedName("bodyRight3") val bodyRight3: String? = null
)
