/*
 * Holds the two tokens from a login response; both default to null when absent from JSON.
 */
package com.android.app.framework.api.response.vbtv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VbtvLoginRemote(
    @Json(name = "authorisationToken") val authorisationToken : String? = null,
    @Json(name = "refreshToken") val refreshToken : String? = null)
