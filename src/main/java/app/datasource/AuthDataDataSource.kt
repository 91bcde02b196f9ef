package app.datasource

import app.cms.ConfigEntity
import app.entity.AuthDataEntity
import app.model.LoadResult

/** The stored sign-in state, its fresh access token and the account it belongs to. */
interface AuthDataDataSource {
    suspend fun saveAuthData(data: AuthDataEntity): LoadResult<AuthDataEntity>
    suspend fun getAuthData(): LoadResult<AuthDataEntity>
    suspend fun clearAuth(config: ConfigEntity, authData: AuthDataEntity): LoadResult<Boolean>
    suspend fun performActionWithFreshTokens(): LoadResult<String>
}
