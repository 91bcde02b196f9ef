package com.selrodor.live.model

import com.google.gson.annotations.SerializedName

/**
 * A custom drawer item: a web page with its title and an icon URL or bundle name.
 */
data class CUEMenuItem(
    @SerializedName("title") val title: String = "",
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("url") val url: String = ""
)
