package com.android.app.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * API response model for selection data (disciplines, players, teams).
 * 
 * The class is annotated with [@JsonClass] so that Moshi's code generation
 * creates its JSON adapter.
 * 
 * Two instances are equal when their [id]s are equal.
 * 
 * @property id Unique identifier from the API
 * @property name Display name from the API
 * @property imagePath Optional path of the associated image from the API
 * @property isSelected Selection state
 * @property type Category type from the API
 * @property secondaryId Optional additional identifier, not part of the JSON
 */
@JsonClass(generateAdapter = true)
   data class SelectionRemote(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "name")
    val name: String = "",
    @param:Json(name = "image")
    var imagePath: String? = "",
    @param:Json(name = "selected")
    var isSelected: Boolean = false,
    @param:Json(name = "type")
    val type: SelectionType = SelectionType.ND,

    @Transient
    var secondaryId: String? = null
    ) {
      companion object {}

      enum class SelectionType {
       DISCIPLINES,
       PLAYERS,
       TEAMS,
       /**
        * ND applies only when "type" is absent; an unknown type string fails parsing.
        */
       ND
      }
      /**
       * Only id counts, so copies that differ in isSelected or name still match in sets and list
       * lookups.
       */
      override fun equals(other: Any?): Boolean {
       return if(other is SelectionRemote) other.id == id else false
      }
      /**
       * Hashes id alone so that hashing stays consistent with equals.
       */
      override fun hashCode(): Int {
       return id.hashCode()
      }
  }
