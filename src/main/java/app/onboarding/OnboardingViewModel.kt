/*
 * Loads a config and then the onboarding steps that depend on it, exposing the results through
 * LiveResult holders, and records tutorial completion in user preferences. On creation, the init
 * block starts the config load. Only a successful config starts the steps load, keyed by stepsKey,
 * and only a successful steps load posts the combined entity. markTutorialSelected reloads the
 * config on its own and writes the tutorial step into that config's preferences.
 */
package app.onboarding

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapters.LiveResult
import app.cms.ConfigEntity
import app.cms.ItemEntity
import app.entity.OnboardingStep
import kotlinx.coroutines.launch
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import app.usecase.GetForgesUseCase
import app.usecase.UpdatePrefsUseCase
import app.logging.Logger
import viewmodel.ResourceViewModel

class OnboardingViewModel(private val app: Application,
                          private val savedStateHandle: SavedStateHandle,
                          private val getConfigUseCase: GetConfigUseCase,
                          private val getSelectionUseCase: GetForgesUseCase,
                          private val setAppPreferencesUseCase: UpdatePrefsUseCase) : ResourceViewModel(app) {

    /**
     * Pairs the loaded steps with the config they were selected from, so observers of entity
     * receive both together.
     */
    data class OnboardingEntity(val steps: List<ItemEntity>, val config: ConfigEntity)

    val steps = LiveResult<List<ItemEntity>>()
    var config = LiveResult<ConfigEntity>()
        private set
    val entity = LiveResult<OnboardingEntity>()
    /**
     * Passed with the config to the selection use case to choose which steps to load.
     */
    val stepsKey = "app-onboarding-steps"

    init {

        // Load the config first, then the onboarding steps that depend on it
        launchResource(config) {
            getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
                    .apply {
                        if (this is LoadResult.Success) {
                            data.let{
                                config ->
                                Logger.log("result: $config")
                                // Nested inside the config success branch, so an error from the
                                // config load starts no steps load and posts no entity.
                                launchResource(steps){
                                    getSelectionUseCase.execute(GetForgesUseCase.Params(config, stepsKey)).apply {
                                        if (this is LoadResult.Success) {
                                            data.let{
                                                Logger.log("result: ${it.size}")
                                                // Posted only when both loads succeed; for example,
                                                // a successful config followed by three steps posts
                                                // one entity holding those three steps and that
                                                // config.
                                                entity.postSuccess(OnboardingEntity(it, config))
                                            }
                                        }
                                    }
                                }
                            }
                        }
            }
        }
    }

    fun markTutorialSelected() {

        viewModelScope.launch {
            getConfigUseCase.execute(GetConfigUseCase.GetConfigParams()).apply {
                // An Error result is ignored, so a failed config load leaves the preferences
                // untouched.
                when (this) {
                    is LoadResult.Error -> Unit
                    is LoadResult.Success -> {
                        // When the config has no userPreferences, nothing is written; otherwise
                        // the tutorial step's ordinal is stored as the completed step before the
                        // prefs are saved.
                        data.userPreferences?.let { prefs ->
                            prefs.onBoardingStepCompleted = OnboardingStep.TUTORIAL.ordinal
                            setAppPreferencesUseCase.execute(UpdatePrefsUseCase.Params(prefs)) ?: LoadResult.success(false)
                        } ?: LoadResult.success(false)
                    }
                }
            }
        }
    }
}
