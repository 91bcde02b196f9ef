/*
 * Implements UserProfileSource by fetching the current auth data first and using it in one more
 * data-source call. When the auth fetch returns an Error, that Error is returned as it is and the
 * second call is not made. Otherwise the Success payload goes to FavoritesDataSource for saving or
 * loading the profile, or to AuthDataDataSource for clearing. Nothing is cached, so auth data is
 * fetched again on every call.
 */
package app.repository

import app.cms.ConfigEntity
import app.datasource.AuthDataDataSource
import app.datasource.FavoritesDataSource
import app.entity2.UserProfileEntity
import app.model.LoadResult
import app.repository2.UserProfileSource
import javax.inject.Inject

class UserRepositoryImpl @Inject constructor(
    private val favoritesDataSource: FavoritesDataSource,
    private val authDataDataSource: AuthDataDataSource,
) : UserProfileSource {

    /**
     * The sendUserFavorites flag is passed through unchanged, so FavoritesDataSource alone decides
     * what it changes.
     */
    override suspend fun saveUserProfile(
        configEntity: ConfigEntity,
        userProfileEntity: UserProfileEntity,
        sendUserFavorites: Boolean
    ): LoadResult<Boolean> = when (val authDataResponse = authDataDataSource.getAuthData()) {
        is LoadResult.Error -> authDataResponse
        is LoadResult.Success -> {
            favoritesDataSource.saveUserFavorites(
                configEntity = configEntity,
                authData = authDataResponse.data,
                userProfileEntity = userProfileEntity,
                sendUserFavorites = sendUserFavorites
            )
        }
    }

    override suspend fun loadUserProfile(configEntity: ConfigEntity): LoadResult<UserProfileEntity> =
        when (val authDataResponse = authDataDataSource.getAuthData()) {
            is LoadResult.Error -> authDataResponse
            is LoadResult.Success -> favoritesDataSource.getUserProfile(configEntity, authDataResponse.data)
        }

    /**
     * Clearing goes to authDataDataSource.clearAuth, not the favourites source, and still needs
     * the current auth data. If that data cannot be loaded, no clear is attempted and the auth
     * error is returned.
     */
    override suspend fun clearUserProfile(configEntity: ConfigEntity): LoadResult<Boolean> =
        when (val authDataResponse = authDataDataSource.getAuthData()) {
            is LoadResult.Error -> authDataResponse
            is LoadResult.Success -> authDataDataSource.clearAuth(configEntity, authDataResponse.data)
        }
}
