package app.datasource

import app.entity.AppPreferencesEntity
import app.entity.DeviceInfoEntity

/** The app's stored preferences, pop-up campaign times and the device snapshot. */
interface PreferencesDataSource {
    suspend fun markPopupShown(campaignId: String)
    suspend fun getPopupShownTime(campaignId: String): Long
    suspend fun observeSettings(): AppPreferencesEntity
    suspend fun saveSettings(preferences: AppPreferencesEntity)
    suspend fun getInitialSettings(): DeviceInfoEntity
}
