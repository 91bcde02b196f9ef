/*
 * Saves app preferences by handing them to the injected ConfigSource and returning the
 * repository's result unchanged.
 */
package app.usecase

import app.entity.AppPreferencesEntity
import app.repository2.ConfigSource
import javax.inject.Inject

class UpdatePrefsUseCase @Inject constructor(private val repository: ConfigSource) : UseCase<UpdatePrefsUseCase.Params, Boolean>() {
    data class Params(val prefs: AppPreferencesEntity)

    /**
     * Exceptions from savePreferences are not caught here.
     */
    override suspend fun execute(params: Params) = repository.savePreferences(params.prefs)
}
