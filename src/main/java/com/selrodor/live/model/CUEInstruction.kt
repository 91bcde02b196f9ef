/*
 * One instruction entry read by Gson: texts that may be null and a drawable resource id that is 0
 * when absent, which is never a valid resource id.
 */
package com.selrodor.live.model

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName

data class CUEInstruction(
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("image") @DrawableRes val image: Int = 0
)
