/*
 * Flattens a remote configuration response into one ConfigEntity, reading values from the top
 * level or from the optional googleAnalytics, entryPoints and linkRules groups. A missing group or
 * value is replaced through orEmpty, so an absent entryPoints group gives empty entry point fields
 * instead of a failure.
 */
package app.mapper

import app.cms.ConfigEntity
import com.android.app.framework.api.response.config.ConfigRemote
import javax.inject.Inject

class ConfigMapper @Inject constructor() : Mapper<ConfigRemote, ConfigEntity>() {
    /**
     * Missing minAppVersionAndroid becomes -1, and hideFavorites maps to true only when it is
     * present and non-empty, so null and empty both give false.
     */
    fun toConfig(remote: ConfigRemote) = with(remote) {
        // Arguments are positional, so their order must match ConfigEntity's constructor.
        ConfigEntity(
            googleAnalytics?.trackingId.orEmpty(),
            entryPoints?.vocabularyEntryPoint.orEmpty(),
            entryPoints?.mainMenuEntryPoint.orEmpty(),
            entryPoints?.gadEntryPoint.orEmpty(),
            sportDataPath.orEmpty(),
            linkRules?.endpoint.orEmpty(),
            minAppVersionAndroid ?: -1,
            distributionApi.orEmpty(),
            frontendWebsiteCulture.orEmpty(),
            frontendWebsiteUrl.orEmpty(),
            pagesWebsiteUrl.orEmpty(),
            systemLanguages.orEmpty(),
            defaultLanguage.orEmpty(),
            environment.orEmpty(),
            entryPoints?.backgroundImagePath.orEmpty(),
            entryPoints?.flagsEntryPoint.orEmpty(),
            entryPoints?.headshotsIimagePath.orEmpty(),
            entryPoints?.teamsDistributionApi.orEmpty(),
            entryPoints?.teamPagerMenuStructure.orEmpty(),
            entryPoints?.competitionPagerMenuStructure.orEmpty(),
            entryPoints?.competitionEventsPage.orEmpty(),
            entryPoints?.competitionPreSale.orEmpty(),
            entryPoints?.competitionTickets.orEmpty(),
            entryPoints?.competitionPromo.orEmpty(),
            entryPoints?.azureb2c.orEmpty(),
            !entryPoints?.hideFavorites.isNullOrEmpty(),
            entryPoints?.countryList.orEmpty(),
            entryPoints?.favouritesTeams.orEmpty(),
            entryPoints?.favouritesPlayers.orEmpty(),
            entryPoints?.favouritesDisciplines.orEmpty(),
        )
    }
}
