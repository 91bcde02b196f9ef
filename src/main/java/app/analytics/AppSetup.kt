/*
 * A single injected instance holding the Application and the config, typed-config and preferences
 * use cases; the class declares no members that use them.
 */
package app.analytics

import android.app.Application
import app.usecase.GetConfigUseCase
import app.usecase.LoadTypedConfigUseCase
import app.usecase.UpdatePrefsUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppSetup @Inject constructor(
    private val application: Application,
    private val getConfigUseCase: GetConfigUseCase,
    private val getMenuUseCase: LoadTypedConfigUseCase,
    private val setAppPreferencesUseCase: UpdatePrefsUseCase
)
