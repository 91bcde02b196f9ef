/*
 * Saves the given auth data when there is any, otherwise only loads the stored user data.
 */
package app.usecase

import app.entity.AuthDataEntity
import app.model.LoadResult
import app.repository2.UserDataSource
import javax.inject.Inject

/**
 * User data model operations.
 */
class LoadDataUseCase @Inject constructor(
    private val repository: UserDataSource,
) : UseCase<LoadDataUseCase.Params, AuthDataEntity>() {
    override suspend fun execute(input: Params): LoadResult<AuthDataEntity> {
        // A null result from saving falls back to a fresh load, so the caller always gets a
        // LoadResult.
        input.data?.let { data -> return repository.saveUserData(data) ?: repository.loadUserData() }
        return repository.loadUserData()
    }

    data class Params(val data: AuthDataEntity? = null)
}
