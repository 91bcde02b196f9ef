/*
 * Implements CampaignStore on top of PreferencesDataSource, so campaign state is kept in
 * preferences per campaign id.
 */
package app.repository

import app.datasource.PreferencesDataSource
import app.repository2.CampaignStore
import javax.inject.Inject

class CampaignRepositoryImpl @Inject constructor(
    private val preferencesDataSource: PreferencesDataSource,
) : CampaignStore {

    /**
     * Clearing a campaign only records its popup as shown for that id.
     */
    override suspend fun clearCampaign(campaignId: String) {
        preferencesDataSource.markPopupShown(campaignId)
    }

    override suspend fun getCampaignTime(campaignId: String): Long {
        return preferencesDataSource.getPopupShownTime(campaignId)
    }
}
