/*
 * Converts TeamDetailsRemote to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table by index and keeps values in local nullable
 * slots. Once the object closes, it builds the data class and fails if a required field is absent.
 * toJson writes the ten constructor fields in a fixed order. The two resolved paths are not
 * written, since the constructor recomputes them.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TeamDetailsRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamDetailsRemote>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson rely on
   * this exact order, from 0 for "discipline" to 9 for "teamType".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discipline", "teamCode", "teamFederation",
      "teamId", "teamImg", "teamImgPath", "teamImgSquared", "teamImgSquaredPath", "teamName",
      "teamType")

  /**
   * Used only for the two optional fields, discipline and teamFederation.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "discipline")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "teamCode")

  /**
   * Looked up with the primitive int type, matching the non-null Int constructor parameters.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "teamId")

  override fun fromJson(reader: JsonReader): TeamDetailsRemote {
    // Every slot starts null, so after the loop a null required slot means its key never appeared.
    var discipline: String? = null
    var teamCode: String? = null
    var teamFederation: String? = null
    var teamId: Int? = null
    var teamImg: String? = null
    var teamImgPath: String? = null
    var teamImgSquared: String? = null
    var teamImgSquaredPath: String? = null
    var teamName: String? = null
    var teamType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> discipline = nullableStringAdapter.fromJson(reader)
        // A required field present as JSON null fails at once with unexpectedNull, before the rest
        // of the object is read.
        1 -> teamCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamCode",
            "teamCode", reader)
        2 -> teamFederation = nullableStringAdapter.fromJson(reader)
        3 -> teamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId",
            reader)
        4 -> teamImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamImg", "teamImg",
            reader)
        5 -> teamImgPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamImgPath",
            "teamImgPath", reader)
        6 -> teamImgSquared = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "teamImgSquared", "teamImgSquared", reader)
        7 -> teamImgSquaredPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "teamImgSquaredPath", "teamImgSquaredPath", reader)
        8 -> teamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamName",
            "teamName", reader)
        9 -> teamType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamType", "teamType",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects or arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required checks. For example, input holding only teamCode
    // fails at teamId with missingProperty.
    reader.endObject()
    // The constructor derives resolvedTeamImgPath and resolvedTeamImgSquaredPath from the fields
    // passed here.
    return TeamDetailsRemote(
        discipline = discipline,
        teamCode = teamCode ?: throw Util.missingProperty("teamCode", "teamCode", reader),
        teamFederation = teamFederation,
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        teamImg = teamImg ?: throw Util.missingProperty("teamImg", "teamImg", reader),
        teamImgPath = teamImgPath ?: throw Util.missingProperty("teamImgPath", "teamImgPath", reader),
        teamImgSquared = teamImgSquared ?: throw Util.missingProperty("teamImgSquared",
            "teamImgSquared", reader),
        teamImgSquaredPath = teamImgSquaredPath ?: throw
            Util.missingProperty("teamImgSquaredPath", "teamImgSquaredPath", reader),
        teamName = teamName ?: throw Util.missingProperty("teamName", "teamName", reader),
        teamType = teamType ?: throw Util.missingProperty("teamType", "teamType", reader)
    )
  }

  /**
   * This adapter refuses a null value; callers must wrap it with nullSafe() to write one.
   */
  override fun toJson(writer: JsonWriter, value: TeamDetailsRemote?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discipline")
    nullableStringAdapter.toJson(writer, value.discipline)
    writer.name("teamCode")
    stringAdapter.toJson(writer, value.teamCode)
    writer.name("teamFederation")
    nullableStringAdapter.toJson(writer, value.teamFederation)
    writer.name("teamId")
    intAdapter.toJson(writer, value.teamId)
    writer.name("teamImg")
    stringAdapter.toJson(writer, value.teamImg)
    writer.name("teamImgPath")
    stringAdapter.toJson(writer, value.teamImgPath)
    writer.name("teamImgSquared")
    stringAdapter.toJson(writer, value.teamImgSquared)
    writer.name("teamImgSquaredPath")
    stringAdapter.toJson(writer, value.teamImgSquaredPath)
    writer.name("teamName")
    stringAdapter.toJson(writer, value.teamName)
    writer.name("teamType")
    intAdapter.toJson(writer, value.teamType)
    writer.endObject()
  }

  /**
   * The capacity 39 equals the output length: 21 for "GeneratedJsonAdapter(", 17 for
   * "TeamDetailsRemote" and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TeamDetailsRemote").append(')')
    }
}
