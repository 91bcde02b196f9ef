/*
 * Holds one environment name and an optional list of endpoints, read by Moshi from the capitalised
 * keys "Environment" and "Endpoints".
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvironmentRemote(
	@Json(name = "Environment") val environment: String? = null,
	@Json(name = "Endpoints") val endpoints: List<EndpointRemote>? = null
)
