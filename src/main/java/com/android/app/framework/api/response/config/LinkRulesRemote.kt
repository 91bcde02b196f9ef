/*
 * Holds an endpoint, an HTTP-style method and an auth header, read from Endpoint, Method and
 * AuthHeader. Each is null when its key is missing.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkRulesRemote(
    @Json(name = "Endpoint")
    val endpoint: String? = null,
    @Json(name = "Method")
    val method: String? = null,
    @Json(name = "AuthHeader")
    val authHeader: String? = null,
)
