/*
 * Groups content items into a bucket with a type and name, mapped by @Json keys.
 */
package com.android.app.framework.api.response.vbtv

import com.squareup.moshi.Json

data class VbtvBucketRemote(
    @Json(name = "type") val type: String,
    @Json(name = "name") val name: String,
    @Json(name = "contentList") val contentList: List<VbtvBucketContentRemote>
)
