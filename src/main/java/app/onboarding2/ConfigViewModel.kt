package app.onboarding2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapters.LiveResult
import app.analytics.PushManager
import app.analytics.Topic
import app.cms.ConfigEntity
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import viewmodel.ResourceViewModel

class ConfigViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val pushManager: PushManager,
    private val getConfigUseCase: GetConfigUseCase
) : ResourceViewModel(application) {
    val state = LiveResult<ConfigEntity>()

    private val refreshRequests = Channel<Boolean>()
    /**
     * Cold flow: the body runs once per collection, so the config loads each time a refresh
     * request below collects it.
     */
    private val configFlow = flow {
        val config = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
        when (config) {
            is LoadResult.Success -> {
                // Only a successful load updates the language push tag; any other result is still
                // emitted unchanged.
                pushManager.setTags(Topic.Language, listOf(config.data.locale.language))
            }
            is LoadResult.Error -> Unit
        }
        emit(config)
    }

    init {
        viewModelScope.launch {
            // Each refresh request collects the config flow again, so the state stays
            // empty until the first requestRefresh.
            val flow = refreshRequests.receiveAsFlow().transform { _ ->
                emitAll(configFlow)
            }
            flow.collectResource(state)
        }
    }

    fun requestRefresh() {
        // send suspends on this rendezvous channel until the collector takes the value, so
        // it runs in its own coroutine.
        viewModelScope.launch {
            refreshRequests.send(true)
        }
    }
}
