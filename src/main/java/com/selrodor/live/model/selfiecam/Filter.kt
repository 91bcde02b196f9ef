package com.selrodor.live.model.selfiecam

import com.google.gson.annotations.SerializedName

/**
 * A selfie cam overlay: its name and an image URL or bundle name (null for no filter).
 */
data class Filter(
    @SerializedName("name") val name: String = "",
    @SerializedName("url") val url: String? = null
)
