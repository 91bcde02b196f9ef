package app.repository2

import app.cms.ConfigEntity
import app.entity2.UserProfileEntity
import app.model.LoadResult
import org.json.JSONException

/** Data-layer abstraction for persisting and retrieving user profile data. */
interface UserProfileSource {

    /** Persists [userProfileEntity] for the provided [configEntity]. */
    @Throws(JSONException::class)
    suspend fun saveUserProfile(
        configEntity: ConfigEntity,
        userProfileEntity: UserProfileEntity,
        sendUserFavorites: Boolean
    ): LoadResult<Boolean>

    /** Loads a user profile using the provided [configEntity]. */
    @Throws(JSONException::class)
    suspend fun loadUserProfile(configEntity: ConfigEntity): LoadResult<UserProfileEntity>

    /** Clears the stored user profile. */
    @Throws(JSONException::class)
    suspend fun clearUserProfile(configEntity: ConfigEntity): LoadResult<Boolean>
}
