/*
 * Parses a JSON object keyed by language into a map from language tag to that language's
 * vocabulary entries, keyed by entry tag. Each language block is itself an object of entries. Each
 * entry becomes a VocabularyEntryEntity that holds its long label and abbreviation, with an empty
 * string for a missing label.
 */
package app.mapper

import app.cms.VocabularyEntryEntity
import app.cue.auth.fixLanguageTag
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class LabelsJsonMapper @Inject constructor() :
    Mapper<String, Map<String, Map<String, VocabularyEntryEntity>>>() {

    override fun map(json: String): Map<String, Map<String, VocabularyEntryEntity>> {
        val result = mutableMapOf<String, MutableMap<String, VocabularyEntryEntity>>()
        val languageBlocksJson = JSONObject(json)
        val languageNames = languageBlocksJson.names()
        // JSONObject.names() returns null for an empty object, so the count falls back to 0 and an
        // empty JSON object yields an empty map.
        for (i in 0 until (languageNames?.length() ?: 0)) {
            val languageKey = languageNames!![i] as String
            // A language value that is not a JSON object throws ClassCastException here and aborts
            // the whole mapping.
            val languageBlockJson = languageBlocksJson[languageKey] as JSONObject

            val vocabulariesMap = mutableMapOf<String, VocabularyEntryEntity>()
            val vocabularyKeys = languageBlockJson.names()
            for (j in 0 until (vocabularyKeys?.length() ?: 0)) {
                val vocabKey = vocabularyKeys!![j] as String
                val vocabValueJson = languageBlockJson[vocabKey] as JSONObject

                // A missing key makes getString throw JSONException, which becomes an empty
                // string, so one incomplete entry does not fail the parse.
                val longVersion = try {
                    vocabValueJson.getString("labelLongVersion")
                } catch (e: JSONException) {
                    ""
                }

                val shortVersion = try {
                    vocabValueJson.getString("labelAbbreviation")
                } catch (e: JSONException) {
                    ""
                }

                vocabulariesMap[vocabKey] = VocabularyEntryEntity(
                    tag = vocabKey,
                    labelLongVersion = longVersion,
                    labelShortVersion = shortVersion
                )
            }
            // Keys are stored after fixLanguageTag, so if two raw keys give the same tag, the
            // later block replaces the earlier one.
            result[languageKey.fixLanguageTag()] = vocabulariesMap
        }

        return result
    }
}
