package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapter.model.EntityCard
import app.feed.ConfigModel
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import app.usecase.LoadForgeUseCase
import deeplink.IntentExtraKeys
import kotlinx.coroutines.launch
import viewmodel.ResourceViewModel

/**
 * Loads the gallery at the `feed_url` extra for the gallery list and the photo detail; the detail
 * also gets the `selectedItemIndex` extra as its scroll position.
 */
class GalleryViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getConfigUseCase: GetConfigUseCase,
    private val loadForgeUseCase: LoadForgeUseCase
) : ResourceViewModel(application) {

    private val _entity = MutableLiveData<EntityCard>()
    val entity: LiveData<EntityCard>
        get() = _entity

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _scrollPosition = MutableLiveData<Int>()
    val scrollPosition: LiveData<Int>
        get() = _scrollPosition

    init {
        viewModelScope.launch {
            val feedUrl = savedStateHandle.get<String>(IntentExtraKeys.feedUrl).orEmpty()
            val config = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
            val item = loadForgeUseCase.execute(LoadForgeUseCase.Params(feedUrl))
            // Nothing is published unless both loads succeed.
            if (config is LoadResult.Success && item is LoadResult.Success) {
                _entity.value = EntityCard(item.data, null, ConfigModel(getApplication(), config.data))
                // The item's website address is what the header shares.
                _title.value = item.data.resolveUrl(config.data)
                // Set after the entity, so the detail list already holds its pages when it scrolls.
                savedStateHandle.get<Int>(IntentExtraKeys.selectedItemIndex)?.let { _scrollPosition.value = it }
            }
        }
    }
}
