/*
 * Wraps the bucket list of a response; Moshi pairs it with VbtvContentRemoteJsonAdapter.
 */
package com.android.app.framework.api.response.vbtv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VbtvContentRemote(
    @Json(name = "buckets") val buckets: List<VbtvBucketRemote>
)
