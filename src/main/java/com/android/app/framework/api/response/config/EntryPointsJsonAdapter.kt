/*
 * Converts EntryPoints to and from JSON. fromJson walks the object once and matches each key to
 * its position in the options table. It stores the value in a local and clears that position's bit
 * in an int mask. It then calls the data class's synthetic default-arguments constructor by
 * reflection, passing the 21 values plus the mask. toJson writes the 21 keys back in the same
 * order. The options order, the when branch numbers, the mask bits and the constructor argument
 * order must all stay aligned.
 */
package com.android.app.framework.api.response.config

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to obtain the shared String adapter; apart from the cached
 * constructor, the adapter keeps no state between calls.
 */
class EntryPointsJsonAdapter(moshi: Moshi) : JsonAdapter<EntryPoints>() {
	/**
	 * The index in this list is what selectName returns, so index n selects branch n in fromJson
	 * and clears bit n of the mask. Inserting a key in the middle shifts every later branch and
	 * bit.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"transformation_entry_point",
		"vocabulary_entry_point",
		"theming_entry_point",
		"background_image_path",
		"flags_image_path",
		"headshots_image_path",
		"teams_distribution_api",
		"team_pager_menu_structure",
		"competition_pager_menu_structure",
		"competition_events_page",
		"competition_pre_sales",
		"competition_tickets",
		"competition_promos",
		"country_list",
		"main_menu_entry_point",
		"gad_entry_point",
        "hide_favorites",
        "azureb2c",
        "favourites_teams",
        "favourites_players",
        "favourites_disciplines"
    )

	/**
	 * One adapter serves all 21 fields. The name given here is only the label passed to Moshi's
	 * lookup; it does not tie the adapter to that one field.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java,
		emptySet(),
		"transformationEntryPoint"
	)

	@Volatile
	private var constructorRef: Constructor<EntryPoints>? = null

	/**
	 * Capacity 33 equals the length of "GeneratedJsonAdapter(EntryPoints)" (21 + 11 + 1), so the
	 * builder never has to grow.
	 */
	override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter(").append("EntryPoints").append(')')
	}

	/**
	 * Reads one JSON object into an EntryPoints. Keys may arrive in any order, unknown keys are
	 * skipped, and a repeated key keeps its last value.
	 */
	override fun fromJson(reader: JsonReader): EntryPoints {
		reader.beginObject()
		// Starts with every bit set, which means "use the default" for every parameter; each key
		// read clears its own bit. Example: input holding only theming_entry_point (index 2) and
		// country_list (index 13) ends with mask 0xffffdffb. Bits 21 to 31 are never cleared and
		// match no parameter.
		var mask: Int = -1
		var transformationEntryPoint: String? = null
		var vocabularyEntryPoint: String? = null
		var themingEntryPoint: String? = null
		var backgroundImagePath: String? = null
		var flagsImagePath: String? = null
		var headshotsImagePath: String? = null
		var teamsDistributionApi: String? = null
		var teamPagerMenuStructure: String? = null
		var competitionPagerMenuStructure: String? = null
		var competitionEventsPage: String? = null
		var competitionPreSales: String? = null
		var competitionTickets: String? = null
		var competitionPromos: String? = null
		var countryList: String? = null
		var mainMenuEntryPoint: String? = null
		var gadEntryPoint: String? = null
        var hideFavorites: String? = null
        var azureb2c: String? = null
        var favouritesTeams: String? = null
        var favouritesPlayers: String? = null
        var favouritesDisciplines: String? = null
        // Consumes name/value pairs until hasNext reports the end of the current object.
        while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					transformationEntryPoint = stringAdapter.fromJson(reader)
					// 0xfffffffe is all ones except bit 0, matching this key's index 0 in options.
					// Each branch below clears the bit equal to its own index.
					mask = mask and 0xfffffffe.toInt()
				}
				1 -> {
					vocabularyEntryPoint = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffffd.toInt()
				}
				2 -> {
					themingEntryPoint = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffffb.toInt()
				}
				3 -> {
					backgroundImagePath = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffff7.toInt()
				}
				4 -> {
					flagsImagePath = stringAdapter.fromJson(reader)
					// The key "flags_image_path" is stored in the local flagsImagePath and later
					// reaches the constructor's fifth parameter, flagsEntryPoint.
					mask = mask and 0xffffffef.toInt()
				}
				5 -> {
					headshotsImagePath = stringAdapter.fromJson(reader)
					mask = mask and 0xffffffdf.toInt()
				}
				6 -> {
					teamsDistributionApi = stringAdapter.fromJson(reader)
					mask = mask and 0xffffffbf.toInt()
				}
				7 -> {
					teamPagerMenuStructure = stringAdapter.fromJson(reader)
					mask = mask and 0xffffff7f.toInt()
				}
				8 -> {
					competitionPagerMenuStructure = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffeff.toInt()
				}
				9 -> {
					competitionEventsPage = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffdff.toInt()
				}
				10 -> {
					competitionPreSales = stringAdapter.fromJson(reader)
					mask = mask and 0xfffffbff.toInt()
				}
				11 -> {
					competitionTickets = stringAdapter.fromJson(reader)
					mask = mask and 0xfffff7ff.toInt()
				}
				12 -> {
					competitionPromos = stringAdapter.fromJson(reader)
					mask = mask and 0xffffefff.toInt()
				}
				13 -> {
					countryList = stringAdapter.fromJson(reader)
					mask = mask and 0xffffdfff.toInt()
				}
				14 -> {
					mainMenuEntryPoint = stringAdapter.fromJson(reader)
					mask = mask and 0xffffbfff.toInt()
				}
				15 -> {
					gadEntryPoint = stringAdapter.fromJson(reader)
					mask = mask and 0xffff7fff.toInt()
				}

                16 -> {
                    hideFavorites = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    azureb2c = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    favouritesTeams = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }

                19 -> {
                    favouritesPlayers = stringAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }

                20 -> {
                    favouritesDisciplines = stringAdapter.fromJson(reader)
                    // Index 20 is the last key, so bit 20 (0xffefffff) is the highest bit any
                    // branch clears.
                    mask = mask and 0xffefffff.toInt()
                }

				-1 -> {
					// selectName returns -1 for a name not in options without consuming it. The
					// name and then its whole value, including nested objects or arrays, must be
					// skipped so the reader stands at the next key.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// Consumes the closing brace so the reader is left positioned after this object.
		reader.endObject()
        // Signature of the Kotlin synthetic constructor for default arguments: the 21 String
        // parameters, an int bitmask, and a marker class parameter that keeps it distinct from the
        // public constructor.
        val localConstructor: Constructor<EntryPoints> = constructorRef ?: EntryPoints::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
		// Arguments must follow the declaration order of EntryPoints, and the marker argument is
		// passed as null. Where a mask bit is set, the constructor uses the property's default;
		// where it is clear, it takes the value passed.
		return localConstructor.newInstance(
            transformationEntryPoint,
            vocabularyEntryPoint,
            themingEntryPoint,
            backgroundImagePath,
            flagsImagePath,
            headshotsImagePath,
            teamsDistributionApi,
            teamPagerMenuStructure,
            competitionPagerMenuStructure,
            competitionEventsPage,
            competitionPreSales,
            competitionTickets,
            competitionPromos,
            countryList,
            mainMenuEntryPoint,
            gadEntryPoint,
            hideFavorites,
            azureb2c,
            favouritesTeams,
            favouritesPlayers,
            favouritesDisciplines,
            mask,
            null
        )
	}

	/**
	 * Writes all 21 keys in options order, taking each value from the matching property.
	 */
	override fun toJson(writer: JsonWriter, value: EntryPoints?) {
		if (value == null) {
			// A null EntryPoints is rejected here; writing null needs the nullSafe wrapper the
			// message names.
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("transformation_entry_point")
		stringAdapter.toJson(writer, value.transformationEntryPoint)
		writer.name("vocabulary_entry_point")
		stringAdapter.toJson(writer, value.vocabularyEntryPoint)
		writer.name("theming_entry_point")
		stringAdapter.toJson(writer, value.themingEntryPoint)
		writer.name("background_image_path")
		stringAdapter.toJson(writer, value.backgroundImagePath)
		writer.name("flags_image_path")
		// Writing flagsEntryPoint under "flags_image_path" mirrors fromJson, so a written object
		// reads back into the same properties.
		stringAdapter.toJson(writer, value.flagsEntryPoint)
		writer.name("headshots_image_path")
		stringAdapter.toJson(writer, value.headshotsIimagePath)
		writer.name("teams_distribution_api")
		stringAdapter.toJson(writer, value.teamsDistributionApi)
		writer.name("team_pager_menu_structure")
		stringAdapter.toJson(writer, value.teamPagerMenuStructure)
		writer.name("competition_pager_menu_structure")
		stringAdapter.toJson(writer, value.competitionPagerMenuStructure)
		writer.name("competition_events_page")
		stringAdapter.toJson(writer, value.competitionEventsPage)
		writer.name("competition_pre_sales")
		// competitionPreSale and competitionPromo are written under the plural keys
		// "competition_pre_sales" and "competition_promos", matching the options table.
		stringAdapter.toJson(writer, value.competitionPreSale)
		writer.name("competition_tickets")
		stringAdapter.toJson(writer, value.competitionTickets)
		writer.name("competition_promos")
		stringAdapter.toJson(writer, value.competitionPromo)
		writer.name("country_list")
		stringAdapter.toJson(writer, value.countryList)
		writer.name("main_menu_entry_point")
		stringAdapter.toJson(writer, value.mainMenuEntryPoint)
		writer.name("gad_entry_point")
		stringAdapter.toJson(writer, value.gadEntryPoint)
        writer.name("hide_favorites")
        stringAdapter.toJson(writer, value.hideFavorites)
        writer.name("azureb2c")
        stringAdapter.toJson(writer, value.azureb2c)
        writer.name("favourites_teams")
        stringAdapter.toJson(writer, value.favouritesTeams)
        writer.name("favourites_players")
        stringAdapter.toJson(writer, value.favouritesPlayers)
        writer.name("favourites_disciplines")
        stringAdapter.toJson(writer, value.favouritesDisciplines)
        // Closes the object opened by beginObject; the two calls must stay paired for the writer
        // to produce a complete JSON object.
        writer.endObject()
	}
}
