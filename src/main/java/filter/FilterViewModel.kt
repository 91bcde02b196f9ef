/*
 * Holds the filter screen's state: the chosen value for each category, the loaded config, and
 * display items rebuilt from both. applyInitialFilters must run first, because only it loads the
 * config; updateFilter and resetFilters change the map but rebuild items only when a config is
 * already present.
 */
package filter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.entity.FilterCategory
import app.entity.PlayerCategory
import app.feed.ConfigModel
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import kotlinx.coroutines.launch
import viewmodel.ResourceViewModel

internal class FilterViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getConfigUseCase: GetConfigUseCase,
) : ResourceViewModel(application) {

    private val _items = MutableLiveData<List<FilterItem>>()
    private val _config = MutableLiveData<ConfigModel>()
    private val _loading = MutableLiveData<Boolean>()

    /**
     * Insertion order here does not matter for display, because buildItems lists items in
     * FilterCategory declaration order.
     */
    private val filters = LinkedHashMap<FilterCategory, PlayerCategory>()

    inner class FilterItem(
        val configModel: ConfigModel,
        val type: FilterCategory,
        val value: PlayerCategory?
    ) {

        private val valueSet = value != null

        fun hasValue() = valueSet
    }

    val loading: LiveData<Boolean>
        get() = _loading

    val config: LiveData<ConfigModel>
        get() = _config

    val items: LiveData<List<FilterItem>>
        get() = _items

    fun setLoading(loading: Boolean) {
        viewModelScope.launch {
            _loading.postValue(loading)
        }
    }

    fun resetFilters() {
        viewModelScope.launch {
            filters.clear()
            config.value?.let { buildItems(it) }
            // This launches its own coroutine, so the loading flag is posted after the items are
            // rebuilt.
            setLoading(false)
        }
    }

    fun applyInitialFilters(initFilters: Map<FilterCategory, PlayerCategory>) {
        viewModelScope.launch {
            this@FilterViewModel.filters.clear()
            this@FilterViewModel.filters.putAll(initFilters)
            // If loading fails, config and items stay unchanged, so later filter updates only
            // change the map.
            val getConfigResult = getConfigUseCase(GetConfigUseCase.GetConfigParams())
            if (getConfigResult is LoadResult.Success) {
                ConfigModel(getApplication<Application>(), getConfigResult.data).let {
                    _config.value = it
                    buildItems(it)
                }
            }
        }
    }

    fun updateFilter(type: FilterCategory, value: PlayerCategory) {
        viewModelScope.launch {
            filters[type] = value
            config.value?.let { buildItems(it) }
        }
    }

    private fun buildItems(config: ConfigModel) {
        // Builds one item per category; a category with no chosen value gets null, and hasValue
        // reports false for it.
        _items.value = FilterCategory.values().map {
            FilterItem(config, it, filters[it])
        }
    }
}
