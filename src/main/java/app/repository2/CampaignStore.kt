package app.repository2

/** Manages persisted campaign state. */
interface CampaignStore {
    /** Returns the stored timestamp for the given [campaignId]. */
    suspend fun getCampaignTime(campaignId: String): Long

    /** Clears the stored timestamp for the given [campaignId]. */
    suspend fun clearCampaign(campaignId: String)
}
