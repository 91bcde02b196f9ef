/*
 * Describes a configuration object of 21 optional text settings, each read from one snake_case
 * JSON key through Moshi annotations. Because generateAdapter is true, Moshi pairs this class with
 * EntryPointsJsonAdapter, which builds it from JSON and writes it back.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is a nullable String defaulting to null, so any key missing from the JSON leaves
 * its property null. Property names do not always match their keys: flagsEntryPoint comes from
 * "flags_image_path" and headshotsIimagePath from "headshots_image_path".
 */
@JsonClass(generateAdapter = true)
data class EntryPoints(
	@Json(name = "transformation_entry_point") val transformationEntryPoint: String? = null,
	@Json(name = "vocabulary_entry_point") val vocabularyEntryPoint: String? = null,
	@Json(name = "theming_entry_point") val themingEntryPoint: String? = null,
	@Json(name = "background_image_path") val backgroundImagePath: String? = null,
	@Json(name = "flags_image_path") val flagsEntryPoint: String? = null,
	@Json(name = "headshots_image_path") val headshotsIimagePath: String? = null,
	@Json(name = "teams_distribution_api") val teamsDistributionApi: String? = null,
	@Json(name = "team_pager_menu_structure") val teamPagerMenuStructure: String? = null,
	@Json(name = "competition_pager_menu_structure") val competitionPagerMenuStructure: String? = null,
	@Json(name = "competition_events_page") val competitionEventsPage: String? = null,
	@Json(name = "competition_pre_sales") val competitionPreSale: String? = null,
	@Json(name = "competition_tickets") val competitionTickets: String? = null,
	@Json(name = "competition_promos") val competitionPromo: String? = null,
	@Json(name = "country_list") val countryList: String? = null,
	@Json(name = "main_menu_entry_point") val mainMenuEntryPoint: String? = null,
	@Json(name = "gad_entry_point") val gadEntryPoint: String? = null,
    @Json(name = "hide_favorites") val hideFavorites: String? = null,
    @Json(name = "azureb2c") val azureb2c: String? = null,
    @Json(name="favourites_teams")val favouritesTeams: String? = null,
    @Json(name="favourites_players")val favouritesPlayers: String? = null,
    @Json(name="favourites_disciplines")val favouritesDisciplines: String? = null
)
