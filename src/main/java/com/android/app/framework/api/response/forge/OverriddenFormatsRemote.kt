package com.android.app.framework.api.response.forge

import com.squareup.moshi.JsonClass

/**
 * The wire-level format overrides nested in [ImageRemote].
 *
 * Declares no fields; every key is skipped at parse time.
 */
@JsonClass(generateAdapter = true)
class OverriddenFormatsRemote
