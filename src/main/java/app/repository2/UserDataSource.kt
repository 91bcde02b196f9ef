package app.repository2

import app.entity.AuthDataEntity
import app.model.LoadResult

/** Data-layer abstraction for persisting and retrieving [AuthDataEntity] instances. */
interface UserDataSource {

    /** Saves the provided authentication data to the backing store. */
    suspend fun saveUserData(data: AuthDataEntity): LoadResult<AuthDataEntity>

    /** Loads previously saved authentication data from the backing store. */
    suspend fun loadUserData(): LoadResult<AuthDataEntity>
}
