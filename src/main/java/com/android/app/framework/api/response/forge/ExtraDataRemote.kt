/*
 * Empty marker class for a JSON object whose contents are all ignored.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExtraDataRemote
