/*
 * Describes the app configuration read from JSON, binding each property to a capitalised key
 * through its @Json name. Every property is nullable and defaults to null, so a missing key leaves
 * it null rather than failing the parse.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigRemote(
        @Json(name = "GoogleAnalytics") val googleAnalytics: GoogleAnalyticsRemote? = null,
        @Json(name = "EntryPoints") val entryPoints: EntryPoints? = null,
        @Json(name = "SportDataPath") val sportDataPath: String? = null,
        @Json(name = "LinkRules") val linkRules: LinkRulesRemote? = null,
        @Json(name = "MinAppVersionAndroid") val minAppVersionAndroid: Int? = null,
        @Json(name = "MinAppVersionIOS") val minAppVersionIOS: Int? = null,
        @Json(name = "DistributionApi") val distributionApi: Map<String, String>? = null,
        @Json(name = "Environment") val environment: String? = null,
        @Json(name = "FrontendWebsiteCulture") val frontendWebsiteCulture: String? = null,
        @Json(name = "FrontendWebsiteUrl") val frontendWebsiteUrl: Map<String, String>? = null,
        @Json(name = "PagesWebsiteUrl") val pagesWebsiteUrl: String? = null,
        @Json(name = "SystemLanguages") val systemLanguages: Map<String, String>? = null,
        @Json(name = "DefaultLanguage") val defaultLanguage: String? = null,
        @Json(name = "Vocabularies") val vocabularies: Map<String, List<VocabularyEntryRemote>>? = null,
        @Json(name = "Config") val config: List<EnvironmentRemote>? = null
)
