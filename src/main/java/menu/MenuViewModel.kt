package menu

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapter.model.ChildMenuItem
import app.adapter.model.MenuModel
import app.adapters.LiveResult
import app.cms.MenuEntity
import app.cms.MenuItemEntity
import app.feed.ConfigModel
import app.feed.findMenuItem
import app.feed.findParentFromLink
import app.feed.discipline
import app.feed.slug
import app.feed.isCompetition
import app.model.ForgeUrlResolver
import app.model.LoadResult
import app.usecase.FetchConfigUseCase
import app.usecase.GetConfigUseCase
import app.usecase.LoadTypedConfigUseCase
import deeplink.IntentExtraKeys
import kotlinx.coroutines.launch
import app.logging.Logger
import viewmodel.ResourceViewModel

/**
 * [ViewModel] for the menu feature, resolving the selected menu item from the main menu
 * and loading its corresponding sub-menu (plain or competition-pager variant).
 *
 * The selected menu item is identified either by [IntentExtraKeys.menuItemId]
 * or by [IntentExtraKeys.menuItemLink], looked up in the menu fetched via [LoadTypedConfigUseCase].
 * When [IntentExtraKeys.menuUrl] is given, the menu is fetched from that url instead.
 *
 * Competition items are handled via [ForgeUrlResolver]: the config URL is resolved from the
 * competition pager menu structure and placeholder tokens are substituted with discipline and competition (slug).
 *
 * @param application Passed to [ResourceViewModel]; its application is used to build [ConfigModel].
 * @param savedStateHandle Provides intent extras ([IntentExtraKeys]): menuItemId, menuItemLink, menuUrl and others.
 * @param getMenuUseCase Fetches the typed [MenuEntity] (MAIN).
 * @param getMenuByUrlUseCase Fetches a [MenuEntity] from a url.
 * @param getConfigUseCase Fetches the cloud configuration to obtain the pages website URL and forge paths.
 * @param forgeUrlResolver Resolves the competition-pager config URL.
 */
class MenuViewModel(
 application: Application,
 private val savedStateHandle: SavedStateHandle,
 private val getMenuUseCase: LoadTypedConfigUseCase,
 private val getMenuByUrlUseCase: FetchConfigUseCase,
 private val getConfigUseCase: GetConfigUseCase,
 private val forgeUrlResolver: ForgeUrlResolver,
) : ResourceViewModel(application) {
 private val menuItemId: String? = savedStateHandle.get(IntentExtraKeys.menuItemId)

 private val menuItemLink: String? = savedStateHandle.get(IntentExtraKeys.menuItemLink)

 private val menuUrl: String? = savedStateHandle.get(IntentExtraKeys.menuUrl)

 private val selectedMenuItemTitle: String = savedStateHandle.get(IntentExtraKeys.selectedMenuItemTitle) ?: ""

 /**
  * Defaults to -1 when the extra is absent; that value then fills the synthetic item's id and the
  * {team} placeholder.
  */
 private val selectedMenuItemId: Int = savedStateHandle.get(IntentExtraKeys.selectedMenuItemId) ?: -1

 private val fallbackTitle: String? = savedStateHandle.get(IntentExtraKeys.pageTheme)

 val menuItems = LiveResult<List<ChildMenuItem>>()
 val selectedMenuItem = LiveResult<MenuModel>()

 init {
  // A non-blank menuUrl takes precedence, and menuItemId and menuItemLink are then ignored.
  if (menuUrl.isNullOrBlank().not()) {
   loadMenuByUrl(menuUrl!!)
  } else {
   loadSelectedMenuItem()
  }
 }

 private fun loadSelectedMenuItem() {
  viewModelScope.launch {
   // On any failure the coroutine returns without posting, so both LiveResults stay unset and no
   // error is posted.
   val config = when (val result = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())) {
    is LoadResult.Error -> return@launch
    is LoadResult.Success -> result.data
   }
   val configModel = ConfigModel(getApplication(), config)
   val menu = when (val result = getMenuUseCase.execute(LoadTypedConfigUseCase.Params(MenuEntity.MenuKind.MAIN))) {
    is LoadResult.Success -> result.data
    else -> return@launch
   }
   Logger.log("menuItemId: $menuItemId - menuItemLink $menuItemLink")

   // menuItemId wins when both are present; no match, or neither extra given, ends without posting
   // anything.
   val menuItem = when {
    menuItemId.isNullOrEmpty().not() -> menu.findMenuItem(menuItemId!!)
    menuItemLink.isNullOrEmpty().not() -> menu.findParentFromLink(menuItemLink!!)
    else -> return@launch
   } ?: return@launch

   val menuModel = MenuModel(configModel, menuItem)

   // Disabled children are dropped, and the selected item is posted before its children.
   val displayMenuItems: (List<MenuItemEntity>) -> Unit = { children ->
    val enabledItems = children.filter { it.enabled }
    val childrenItems = enabledItems.map { item_child ->
     ChildMenuItem(menuModel, item_child)
    }

    selectedMenuItem.postSuccess(menuModel)
    menuItems.postSuccess(childrenItems)
   }

   // Competition children come from a menu fetched at the resolved config url, not from
   // menuItem.menuItems.
   if (menuItem.isCompetition()) {
    // {discipline} and {competition} in the resolved url are replaced with the item's discipline
    // and slug.
    val configUrl = forgeUrlResolver.resolveConfigUrl(
     config,
     config.competitionPagerMenuStructure
    )
    // Replace placeholders in url
    val request = configUrl
     .replace("{discipline}", menuItem.discipline!!)
     .replace("{competition}", menuItem.slug!!)

    when (val result = getMenuByUrlUseCase.execute(FetchConfigUseCase.Params(request))) {
     is LoadResult.Success -> {
      val menu = result.data
      // Theme comes from the fetched menu's selectedItem, falling back to the pageTheme extra.
      menuModel.setThemeOverride(menu.selectedItem ?: fallbackTitle)
      displayMenuItems(menu.getMenuItems())
     }

     is LoadResult.Error -> return@launch
    }
   } else {
    displayMenuItems(menuItem.menuItems)
   }
  }
 }

 /**
  * No item lookup here: the selected item is rebuilt from nav-arg extras, with the fetched menu's
  * items as its children.
  */
 private fun loadMenuByUrl(url: String) {
  viewModelScope.launch {
   val config = when (val result = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())) {
    is LoadResult.Error -> return@launch
    is LoadResult.Success -> result.data
   }
   val configModel = ConfigModel(getApplication(), config)
   when (val result = getMenuByUrlUseCase.execute(FetchConfigUseCase.Params(url))) {
    is LoadResult.Success -> {
     val menu = result.data
     // Create a menuItem out of the fields from nav args
     val menuItem = MenuItemEntity(
      selectedMenuItemId.toString(),
      selectedMenuItemTitle,
      "",
      "",
      "",
      true,
      null,
      menu.getMenuItems(),
      mapOf()
     )
     val menuModel = MenuModel(configModel, menuItem)
     menuModel.setThemeOverride(menu.selectedItem ?: fallbackTitle)
     // Each enabled child's link is rewritten in place: {team} becomes selectedMenuItemId, then
     // the leading slash is dropped and pagesWebsiteUrl is prefixed. For example, "/team/{team}"
     // with id 7 becomes pagesWebsiteUrl + "team/7".
     val childrenItems = menu.getMenuItems().filter { it.enabled }.map { item_child ->
      item_child.link = item_child.link.replace("{team}", selectedMenuItemId.toString())
      //Get the domain name from cloudConfig
      item_child.link =
       config.pagesWebsiteUrl + item_child.link.removePrefix("/")
      ChildMenuItem(menuModel, item_child)
     }
     selectedMenuItem.postSuccess(menuModel)
     menuItems.postSuccess(childrenItems)
    }

    is LoadResult.Error -> return@launch
   }
  }
 }
}
