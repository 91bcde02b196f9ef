/*
 * Holds an API key for the whole process: an override saved in the private "cue_config"
 * preferences, or else the bundled string resource. init must run first, because both other
 * methods use lateinit fields and throw otherwise.
 */
package app.cue.state

import android.content.Context
import android.content.SharedPreferences
import com.selrodor.live.StringIds

object ApiKeyStore {
    private const val PREF_KEY = "cue:apiKey"
    private lateinit var appContext: Context
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        appContext = context.applicationContext
        preferences = appContext.getSharedPreferences("cue_config", Context.MODE_PRIVATE)
    }

    fun getApiKey(): String {
        val default = appContext.getString(StringIds.cue_client_api_key)
        return preferences.getString(PREF_KEY, default) ?: default
    }

    /**
     * Passing null removes the override, so getApiKey returns the resource default again.
     */
    fun setApiKey(value: String?) {
        if (value == null) {
            preferences.edit().remove(PREF_KEY).apply()
        } else {
            preferences.edit().putString(PREF_KEY, value).apply()
        }
    }
}
