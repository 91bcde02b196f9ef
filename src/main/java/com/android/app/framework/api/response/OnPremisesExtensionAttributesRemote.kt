/*
 * Holds one JSON object with fifteen keys, extensionAttribute1 through extensionAttribute15, as an
 * immutable value that Moshi builds through a generated adapter. The properties are declared out
 * of numeric order, so 10 to 15 come before 2.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because every property is a non-null Any with no default, the generated adapter throws
 * JsonDataException if a key is absent or null. Present values arrive as String, Double, Boolean,
 * List or Map according to their JSON type.
 */
@JsonClass(generateAdapter = true)
data class OnPremisesExtensionAttributesRemote(
  @Json(name = "extensionAttribute1")
  val extensionAttribute1: Any,
  @Json(name = "extensionAttribute10")
  val extensionAttribute10: Any,
  @Json(name = "extensionAttribute11")
  val extensionAttribute11: Any,
  @Json(name = "extensionAttribute12")
  val extensionAttribute12: Any,
  @Json(name = "extensionAttribute13")
  val extensionAttribute13: Any,
  @Json(name = "extensionAttribute14")
  val extensionAttribute14: Any,
  @Json(name = "extensionAttribute15")
  val extensionAttribute15: Any,
  @Json(name = "extensionAttribute2")
  val extensionAttribute2: Any,
  @Json(name = "extensionAttribute3")
  val extensionAttribute3: Any,
  @Json(name = "extensionAttribute4")
  val extensionAttribute4: Any,
  @Json(name = "extensionAttribute5")
  val extensionAttribute5: Any,
  @Json(name = "extensionAttribute6")
  val extensionAttribute6: Any,
  @Json(name = "extensionAttribute7")
  val extensionAttribute7: Any,
  @Json(name = "extensionAttribute8")
  val extensionAttribute8: Any,
  @Json(name = "extensionAttribute9")
  val extensionAttribute9: Any
)
