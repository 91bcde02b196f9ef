/*
 * A title and body read by Gson from one entry of the data's faqs list; either one is null when
 * its key is absent.
 */
package com.selrodor.live.model

import com.google.gson.annotations.SerializedName

data class CUEFaq(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null
)
