/*
 * Stores app settings and per-campaign popup timestamps in a Preferences DataStore, and captures
 * device display and locale info once at construction. Writes go through dataStore.edit
 * transactions. Reads map the current data snapshot and take its first emission, so each read
 * returns one value rather than a stream. Device info is built in init and returned unchanged by
 * getInitialSettings.
 */
package app.auth2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import app.core.DeviceInfo
import app.datasource.PreferencesDataSource
import app.entity.AppPreferencesEntity
import app.entity.DeviceInfoEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class AppPreferences @Inject constructor(
    context: Context,
    private val dataStore: DataStore<Preferences>
) : PreferencesDataSource {
    /**
     * Set once in init from the Context and never reassigned, so later rotation or locale changes
     * are not reflected here.
     */
    private val initialSettings: DeviceInfoEntity

    init {
        val deviceInfo = DeviceInfo(context)
        initialSettings = with(deviceInfo) {
            // screenWidthDp divides the pixel width by display density and truncates, e.g. 1080 px
            // at density 2.625 gives 411.4, stored as 411.
            DeviceInfoEntity(
                isTablet = isTablet,
                isRTL = isRtl,
                screenWidthDp = (screenWidth / context.resources.displayMetrics.density).toInt(),
                screenWidthPx = screenWidth,
                screenHeightPx = screenHeight,
                deviceType = deviceType,
                deviceDensity = densityBucket,
                language = language,
            )
        }
    }

    override suspend fun markPopupShown(campaignId: String) {
        // The key is built from the campaign id, so each id gets its own long entry, and marking
        // the same id again overwrites its earlier timestamp.
        dataStore.edit { preferences ->
            val key = longPreferencesKey("popup_$campaignId")
            // Milliseconds since the Unix epoch.
            preferences[key] = System.currentTimeMillis() // Store as a timestamp
        }
    }

    override suspend fun saveSettings(preferences: AppPreferencesEntity) {
        // All three fields are written in one edit, so readers see them change together.
        dataStore.edit { p ->
            p[PreferenceKeys.onboardingCompletedKey] = preferences.onBoardingStepCompleted
            p[PreferenceKeys.devModeEnabledKey] = preferences.isDevModeEnabled
            p[PreferenceKeys.vbtvAuthTokenKey] = preferences.vbtvAuthToken
        }
    }
    /**
     * Reads the stored values once via first(). Missing entries fall back to step 0, dev mode on,
     * and an empty-string token.
     */
    override suspend fun observeSettings(): AppPreferencesEntity {
        return dataStore.data.map { preferences ->
            AppPreferencesEntity(
                onBoardingStepCompleted = preferences[PreferenceKeys.onboardingCompletedKey] ?: 0,
                isDevModeEnabled = preferences[PreferenceKeys.devModeEnabledKey] ?: true,
                vbtvAuthToken = preferences[PreferenceKeys.vbtvAuthTokenKey] ?: ""
            )
        }.first()
    }

    override suspend fun getInitialSettings(): DeviceInfoEntity {
        return initialSettings
    }

    companion object{ }
    /**
     * saveSettings and observeSettings share these keys, so changing a key string leaves values
     * already stored under the old name unread.
     */
    internal object PreferenceKeys {
        val onboardingCompletedKey = intPreferencesKey("onboarding_completed")
        val environmentKey = stringPreferencesKey("environment_key")
        val devModeEnabledKey = booleanPreferencesKey("dev_mode_enabled")
        val authTokenKey = stringPreferencesKey("authtoken")
        val vbtvAuthTokenKey = stringPreferencesKey("vbtv_auth_token")
    }
    /**
     * Must build the same "popup_" key as markPopupShown. Returns 0 for a campaign that was never
     * marked, so 0 means never shown.
     */
    override suspend fun getPopupShownTime(campaignId: String): Long {
        return dataStore.data
            .map { preferences ->
                val key = longPreferencesKey("popup_$campaignId")
                preferences[key] ?: 0L // Return the timestamp or 0 if not found
            }
            .first()
    }

}
