package com.android.app.framework.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 端點設定。
 *
 * @property type 端點類型
 * @property url 端點 URL
 * @property verb HTTP 方法
 */
@JsonClass(generateAdapter = true)
data class EndpointRemote(

    @Json(name = "Type")
    val type: String? = null,

    @Json(name = "Url")
    val url: String? = null,

    @Json(name = "Verb")
    val verb: String? = null
)
