/*
 * Reads and writes PlayerDetailRemote as a JSON object with eight known keys. One shared string
 * adapter handles the five text fields, and separate adapters handle the headshot image and the
 * player id. fromJson collects values into locals by their index in the options table, skips
 * unknown keys, and always builds the model because no field is required, so a key that never
 * appears stays null. toJson writes all eight keys in table order.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayerDetailRemoteJsonAdapter(moshi: Moshi) :
        JsonAdapter<PlayerDetailRemote>() {
    /**
     * The names follow the constructor's parameter order, and each position (federationCode 0
     * through playerId 7) is a branch label in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("federationCode", "federationName", "firstName",
            "gender", "headshotImg", "lastName", "name", "playerId")


    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "federationCode")

    private val headshotImgAdapter: JsonAdapter<HeadshotImgRemote?> =
            moshi.adapter(HeadshotImgRemote::class.java, emptySet(), "headshotImg")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null. A fractional
     * number such as 1.5 fails with a JsonDataException instead of being truncated.
     */
    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "playerId")

    override fun fromJson(reader: JsonReader): PlayerDetailRemote {


        reader.beginObject()
        var federationCode: String? = null
        var federationName: String? = null
        var firstName: String? = null
        var gender: String? = null
        var headshotImg: HeadshotImgRemote? = null
        var lastName: String? = null
        var name: String? = null
        var playerId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the extension-attribute adapter, there is no null check here: a JSON null
                // is stored as null, and a repeated key keeps its last value.
                0 ->
                    federationCode = stringAdapter.fromJson(reader)

                1 ->
                    federationName = stringAdapter.fromJson(reader)

                2 ->
                    firstName = stringAdapter.fromJson(reader)

                3 ->
                    gender = stringAdapter.fromJson(reader)

                4 ->
                    headshotImg = headshotImgAdapter.fromJson(reader)

                5 ->
                    lastName = stringAdapter.fromJson(reader)

                6 ->
                    name = stringAdapter.fromJson(reader)

                7 ->
                    playerId = integerAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PlayerDetailRemote(
                federationCode,
                federationName,
                firstName,
                gender,
                headshotImg,
                lastName,
                name,
                playerId
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayerDetailRemote?) {

        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // With Moshi's default writer settings, a key whose value is null is left out of the
        // output, so a model with every field null is written as {}.
        writer.beginObject()
        writer.name("federationCode")
        stringAdapter.toJson(writer, value.federationCode)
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

    override fun toString(): String {
        // 40 is only the builder's starting capacity.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("PlayerDetailRemote").append(')')
        return sb.toString()
    }
}
