/*
 * Exposes AuthDataDataSource as a UserDataSource. The data source's result is returned as it
 * stands, and any non-cancellation Throwable is turned into a LoadResult failure.
 */
package app.repository

import app.datasource.AuthDataDataSource
import app.entity.AuthDataEntity
import app.model.LoadResult
import app.repository2.UserDataSource
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class AuthDataRepositoryImpl @Inject constructor(
    private val authDataDataSource: AuthDataDataSource
) : UserDataSource {

    override suspend fun saveUserData(data: AuthDataEntity): LoadResult<AuthDataEntity> {
        // Any Throwable from the data source, cancellation excepted, becomes a failure that wraps
        // the cause, so this method returns rather than throws; a cancellation is rethrown.
        return try {
            authDataDataSource.saveAuthData(data).also { if (it is LoadResult.Success) LoadResult.success(it.data) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            LoadResult.failure(IllegalStateException("get AuthDataEntity failed", e))
        }
    }

    /**
     * Handles errors the same way as saveUserData, and even uses the same failure message, so a
     * caller cannot tell the two operations apart from the message alone.
     */
    override suspend fun loadUserData(): LoadResult<AuthDataEntity> {
        return try {
            authDataDataSource.getAuthData().also { if (it is LoadResult.Success) LoadResult.success(it.data) }
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as a
            // failed load.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            LoadResult.failure(IllegalStateException("get AuthDataEntity failed", e))
        }
    }
}
