/*
 * Provides one EncryptedSharedPreferences file named "auth_prefs". Keys use deterministic
 * AES256-SIV so lookups work, and values use AES256-GCM, under a master key held in the Android
 * Keystore.
 */
package app.di

import android.app.Application
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SecurityModule {

    @Provides
    @Singleton
    fun provideEncryptedPreferences(application: Application): SharedPreferences {
        // When a Keystore key already exists under the default alias, it is reused, so data
        // written in earlier launches stays readable.
        val masterKey = MasterKey.Builder(application)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Stored data can only be read back with the same file name and master key.
        return EncryptedSharedPreferences.create(
            application,
            "auth_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }
}
