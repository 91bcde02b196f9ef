/*
 * Loads the configuration once, when the view model is created, and exposes it through configState
 * as a ConfigModel built with the application. loadingState is true while the use case runs.
 */
package app.ui.more

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapters.LiveResult
import app.feed.ConfigModel
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import kotlinx.coroutines.launch
import viewmodel.ResourceViewModel

class ConfigViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getConfigUseCase: GetConfigUseCase
) : ResourceViewModel(application) {

    val loadingState = MutableLiveData<Boolean>()

    private var configLiveData = LiveResult<ConfigModel>()
    val configState: LiveResult<ConfigModel>
        get() = configLiveData

    init {
        loadingState.value = true
        viewModelScope.launch {
            val config = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
            // Only a success result is posted. Any other result leaves configState without data,
            // but loadingState still turns false.
            if (config is LoadResult.Success) {
                configState.postSuccess(ConfigModel(getApplication(), config.data))
            }
            loadingState.value = false
        }
    }
}
