/*
 * Converts TeamDetailsEntity to and from a JSON object with ten keys, one per constructor
 * property, using String, nullable String and Int adapters taken from Moshi at construction.
 * fromJson fills a nullable local per key, then calls the constructor with named arguments,
 * failing on any required value that is absent or null. toJson writes the same ten keys; the
 * resolved path properties are not written, since the entity computes them again whenever it is
 * built.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamDetailsEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDetailsEntity>() {
    /**
     * selectName returns an index into this list, and branches 0 to 9 of fromJson depend on this
     * order.
     */
    private val options = JsonReader.Options.of("discipline", "teamCode", "teamFederation", "teamId", "teamImg", "teamImgPath", "teamImgSquared", "teamImgSquaredPath", "teamName", "teamType")

    /**
     * Used only for discipline and teamFederation, the two properties that accept null; other
     * String fields use stringAdapter and check each result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "discipline")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "teamCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "teamId")

    /**
     * Required keys are checked twice: an explicit JSON null throws unexpectedNull when read, and
     * a key never seen throws missingProperty at construction. A key given twice keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): TeamDetailsEntity {
        reader.beginObject()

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
        while (reader.hasNext()) {
            // Names not in options give -1 and are skipped with their values, so extra input keys
            // are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> discipline = nullableStringAdapter.fromJson(reader)

                1 -> teamCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamCode", "teamCode", reader)

                2 -> teamFederation = nullableStringAdapter.fromJson(reader)

                3 -> teamId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamId", "teamId", reader)

                4 -> teamImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamImg", "teamImg", reader)

                5 -> teamImgPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamImgPath", "teamImgPath", reader)

                6 -> teamImgSquared = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamImgSquared", "teamImgSquared", reader)

                7 -> teamImgSquaredPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamImgSquaredPath", "teamImgSquaredPath", reader)

                8 -> teamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamName", "teamName", reader)

                9 -> teamType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamType", "teamType", reader)

            }
        }
        reader.endObject()

        // Absent discipline or teamFederation simply stay null; if several required keys are
        // missing, the error names the first in this argument order, so teamCode is reported
        // before teamId.
        return TeamDetailsEntity(
            discipline = discipline,
            teamCode = teamCode ?: throw Util.missingProperty("teamCode", "teamCode", reader),
            teamFederation = teamFederation,
            teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
            teamImg = teamImg ?: throw Util.missingProperty("teamImg", "teamImg", reader),
            teamImgPath = teamImgPath ?: throw Util.missingProperty("teamImgPath", "teamImgPath", reader),
            teamImgSquared = teamImgSquared ?: throw Util.missingProperty("teamImgSquared", "teamImgSquared", reader),
            teamImgSquaredPath = teamImgSquaredPath ?: throw Util.missingProperty("teamImgSquaredPath", "teamImgSquaredPath", reader),
            teamName = teamName ?: throw Util.missingProperty("teamName", "teamName", reader),
            teamType = teamType ?: throw Util.missingProperty("teamType", "teamType", reader)
        )
    }

    /**
     * Writes all ten keys in options order, handing null discipline or teamFederation to the
     * nullable adapter; a null entity throws.
     */
    override fun toJson(writer: JsonWriter, value_: TeamDetailsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discipline")
        nullableStringAdapter.toJson(writer, value_.discipline)
        writer.name("teamCode")
        stringAdapter.toJson(writer, value_.teamCode)
        writer.name("teamFederation")
        nullableStringAdapter.toJson(writer, value_.teamFederation)
        writer.name("teamId")
        intAdapter.toJson(writer, value_.teamId)
        writer.name("teamImg")
        stringAdapter.toJson(writer, value_.teamImg)
        writer.name("teamImgPath")
        stringAdapter.toJson(writer, value_.teamImgPath)
        writer.name("teamImgSquared")
        stringAdapter.toJson(writer, value_.teamImgSquared)
        writer.name("teamImgSquaredPath")
        stringAdapter.toJson(writer, value_.teamImgSquaredPath)
        writer.name("teamName")
        stringAdapter.toJson(writer, value_.teamName)
        writer.name("teamType")
        intAdapter.toJson(writer, value_.teamType)
        writer.endObject()
    }

    /**
     * 39 is the exact result length: 21 for the prefix, 17 for the name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TeamDetailsEntity").append(')')
    }
}
