/*
 * Keeps one string under the "auth" preference key; reads fall back to "{}" when nothing is
 * stored.
 */
package app.cue.auth

import android.content.SharedPreferences
import app.repository.ValueHolder
import javax.inject.Inject

class AuthDataStore @Inject constructor(
    private val preferences: SharedPreferences
) : ValueHolder {

    override fun setValue(data: String) {
        return preferences.edit().putString("auth", data).apply()
    }

    override fun get(): String {
        return preferences.getString("auth", "{}") ?: "{}"
    }
}
