/*
 * Builds the home screen's bottom-bar items once, when the view model is created. A coroutine in
 * viewModelScope first loads the config and then, in sequence, the MAIN menu. It then posts the
 * enabled menu entries, each wrapped as a MenuModel with a ConfigModel built from that config.
 * Observers read the result through menuItems.
 */
package main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapter.model.MenuModel
import app.cms.MenuEntity
import app.feed.ConfigModel
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import app.usecase.LoadTypedConfigUseCase
import kotlinx.coroutines.launch
import viewmodel.ResourceViewModel

/**
 * The enabled items of the MAIN menu, each as a [MenuModel], for the home screen's bottom bar.
 */
class MainViewModel(
    application: Application,
    private val getConfigUseCase: GetConfigUseCase,
    private val getMenuUseCase: LoadTypedConfigUseCase,
) : ResourceViewModel(application) {

    private val menuItemsData = MutableLiveData<List<MenuModel>>()
    val menuItems: LiveData<List<MenuModel>> = menuItemsData

    init {
        // A failed config or menu load posts nothing.
        viewModelScope.launch {
            val config = (getConfigUseCase.execute(GetConfigUseCase.GetConfigParams()) as? LoadResult.Success)?.data
                ?: return@launch
            val menu = (getMenuUseCase.execute(LoadTypedConfigUseCase.Params(MenuEntity.MenuKind.MAIN)) as? LoadResult.Success)?.data
                ?: return@launch
            val configModel = ConfigModel(getApplication(), config)
            // Filtering comes before mapping, so disabled entries never get a MenuModel, and a
            // menu with no enabled entries posts an empty list.
            menuItemsData.postValue(menu.getMenuItems().filter { it.enabled }.map { MenuModel(configModel, it) })
        }
    }
}
