/*
 * Converts player detail entities between JSON and objects using three shared adapters: one for
 * strings, one for the headshot image type and one for boxed integers. Reading fills one nullable
 * local per key and builds the entity from whatever was found, with no required-property checks.
 * Writing emits all eight keys in the options order.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class PlayerDetailEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerDetailEntity>() {

    /**
     * Indices 0 to 7 map to federationCode through playerId in the when branches below. The table,
     * the branches and the writer must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("federationCode",
            "federationName", "firstName", "gender", "headshotImg", "lastName", "name", "playerId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "federationCode")

    private val headshotImgAdapter: JsonAdapter<HeadshotImg?> =
            moshi.adapter<HeadshotImg?>(HeadshotImg::class.java, emptySet(), "headshotImg")

    /**
     * The boxed Int type lets playerId stay null when the key is absent.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "playerId")

    /**
     * Locals that no key fills stay null, so an empty object {} yields an entity with all eight
     * properties null. A repeated key keeps its last value, since each branch simply overwrites
     * its local.
     */
    override fun fromJson(reader: JsonReader): PlayerDetailEntity {
        var federationCode: String? = null
        var federationName: String? = null
        var firstName: String? = null
        var gender: String? = null
        var headshotImg: HeadshotImg? = null
        var lastName: String? = null
        var name: String? = null
        var playerId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> federationCode = stringAdapter.fromJson(reader)
                1 -> federationName = stringAdapter.fromJson(reader)
                2 -> firstName = stringAdapter.fromJson(reader)
                3 -> gender = stringAdapter.fromJson(reader)
                4 -> headshotImg = headshotImgAdapter.fromJson(reader)
                5 -> lastName = stringAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
                7 -> playerId = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unmatched key and skipValue discards its whole value,
                    // keeping the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlayerDetailEntity(
            federationCode = federationCode,
            federationName = federationName,
            firstName = firstName,
            gender = gender,
            headshotImg = headshotImg,
            lastName = lastName,
            name = name,
            playerId = playerId
        )
    }

    /**
     * A null entity throws NullPointerException. Null properties are passed to their adapters as
     * they are, and every key is named in the fixed options order.
     */
    override fun toJson(writer: JsonWriter, value: PlayerDetailEntity?) {
        Objects.requireNonNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("federationCode")
        stringAdapter.toJson(writer, value!!.federationCode)
        writer.name("federationName")
        stringAdapter.toJson(writer, value.federationName)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)
        writer.name("headshotImg")
        headshotImgAdapter.toJson(writer, value.headshotImg)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("playerId")
        integerAdapter.toJson(writer, value.playerId)
        writer.endObject()
    }

    /**
     * Only labels the adapter in diagnostics and has no effect on conversion.
     */
    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "PlayerDetailEntity" + ')')
    }
}
