/*
 * Holds one content item of a bucket, with keys named by @Json; only thumbnailUrl and live are
 * nullable.
 */
package com.android.app.framework.api.response.vbtv

import com.squareup.moshi.Json

data class VbtvBucketContentRemote(
    @Json(name = "id") val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "accessLevel") val accessLevel: String,
    @Json(name = "title") val title: String,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String?,
    @Json(name = "live") val live: Boolean?
)
