/*
 * Backs a favourites picker where the user fills fixed sets of slots for disciplines, players and
 * teams from search results. On creation it loads the config, then the user profile, and from the
 * profile's saved favourites builds each slot list padded with placeholders. Discipline slots are
 * built only after the discipline catalogue has been mapped. Searches post player and team lists
 * whose items are flagged as selected when their id already sits in a slot. Toggle methods move
 * items into an empty slot or empty their slot, re-sort filled slots first and post per-slot
 * refresh events. Saving writes the onboarding step to preferences and then syncs the non-empty
 * slots into the user profile.
 */
package app.favourites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapter.model.DiscplineModel
import app.adapter.model.PlayerHolder
import app.adapter.model.SelectionItemModel
import app.adapter.model.TeamModel
import app.adapters.LiveResult
import app.adapters.SingleLiveEvent
import app.cms.ConfigEntity
import app.cms.ItemEntity
import app.entity.OnboardingStep
import app.entity2.DisciplineEntity
import app.entity2.SelectionEntity
import app.entity2.UserProfileEntity
import app.model.LoadResult
import app.usecase.FavoritesUseCase
import app.usecase.FavoritesUseCase2
import app.usecase.GetConfigUseCase
import app.usecase.GetFavoriteIdsUseCase
import app.usecase.GetForgesUseCase
import app.usecase.GetUserUseCase
import app.usecase.SearchFavoritesUseCase
import app.usecase.SearchFavoritesUseCase2
import app.usecase.UpdatePrefsUseCase
import app.usecase.UserProfileSyncUseCase
import kotlinx.coroutines.launch
import app.logging.Logger
import viewmodel.ResourceViewModel

class FavouritesViewModel(
        private val app: Application,
        private val savedStateHandle: SavedStateHandle,
        private val getConfigUseCase: GetConfigUseCase,
        private val getSelectionUseCase: GetForgesUseCase,
        private val getPlayersUseCase: SearchFavoritesUseCase,
        private val getTeamsUseCase: SearchFavoritesUseCase2,
        private val setAppPreferencesUseCase: UpdatePrefsUseCase,
        private val getUserProfile: GetUserUseCase,
        private val getTeamsFlagUseCase: FavoritesUseCase,
        private val updateUserProfile: UserProfileSyncUseCase,
        private val getPlayerHeadshotUseCase: FavoritesUseCase2,
        private val getDisciplinesUseCase: GetFavoriteIdsUseCase
) : ResourceViewModel(app) {

  /**
   * Slot counts per category. Each load pads its list up to these with placeholders, so one saved
   * team gives one filled slot and four placeholders.
   */
  companion object {
    private const val MAX_DISCIPLINES = 3
    private const val MAX_PLAYERS = 6
    private const val MAX_TEAMS = 5
  }

  /**
   * Refresh event telling observers which slot position changed and which model caused it. It is
   * posted to one of the three refresh LiveResults after every toggle that changes a slot.
   */
  class PostRefreshData(
          val position: Int,
          val item: Any
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PostRefreshData) return false

      if (position != other.position) return false
      return item == other.item
    }

    /**
     * Combines the position with the item's hash, so position 2 gives 62 plus item.hashCode();
     * this stays consistent with equals, which compares both fields.
     */
    override fun hashCode(): Int {
      return 31 * position + item.hashCode()
    }

    override fun toString(): String = "PostRefreshData(position=$position, item=$item)"
  }

  // Filled slots first, empty placeholders last
  private class SlotsSortComparator<T> : Comparator<T> {
    /**
     * Booleans order false before true, so comparing b's filled flag to a's puts a first when a is
     * filled and b is empty: false.compareTo(true) is -1. Two filled or two empty slots compare as
     * 0, and the stable list sort keeps their relative order.
     */
    override fun compare(first: T, second: T): Int {
      // Only SelectionItemModel elements are expected here; any other T fails the cast.
      val a = (first as SelectionItemModel).item
      val b = (second as SelectionItemModel).item

      return (b.id.isNotEmpty()).compareTo(a.id.isNotEmpty())
    }
  }

  /**
   * Both keys are passed to GetForgesUseCase: favouritesKey for the content shown as
   * playerDetails, disciplinesSelectionKey for the media used as discipline thumbnails.
   */
  val favouritesKey = "app-favourites"
  val disciplinesSelectionKey = "favourite-disciplines-mobile-selection"

  /**
   * Written by the init block and read by the two searches, which do nothing until it holds data.
   */
  val configState = LiveResult<ConfigEntity>()
  /**
   * The slot lists are posted as MutableLists built by the loaders. toggleSelectionFor casts the
   * posted data back to MutableList and edits it in place.
   */
  val disciplineSlots = LiveResult<List<SelectionItemModel>>()
  val playerSlots = LiveResult<List<SelectionItemModel>>()
  val teamSlots = LiveResult<List<SelectionItemModel>>()
  val disciplineRefreshes = LiveResult<PostRefreshData>()
  val teamRefreshes = LiveResult<PostRefreshData>()
  val playerRefreshes = LiveResult<PostRefreshData>()
  val loadingState = MutableLiveData(false)
  /**
   * playerList and teamList come from the searches, and disciplineList comes from loadDisciplines.
   * clearSlotSelection clears isSelected on their entries and reposts them.
   */
  val playerList = LiveResult<List<PlayerHolder>>()
  val teamList = LiveResult<List<TeamModel>>()
  val teamSelection = MutableLiveData<TeamModel>()
  val disciplineList = LiveResult<List<DiscplineModel>>()
  val playerDetails = LiveResult<ItemEntity>()

  /**
   * Assigned in init before any loader starts. The loaders and togglePlayer read it instead of
   * configState, so they rely on the config having loaded.
   */
  lateinit var configCache: ConfigEntity
  /**
   * Profile loaded in init. Its favourites seed the slot lists, and saveSelections overwrites them
   * before syncing. The loaders dereference it with !!, and they run only after it has been
   * assigned.
   */
  private var selectionState: UserProfileEntity? = null
  /**
   * Posted with the slot count when a selection is attempted while no empty slot is left.
   */
  private val scrollToPosition = SingleLiveEvent<Int>()
  /**
   * Last raw query from either search method; the player and team searches share this one field.
   */
  private var searchQuery = ""

  init {

    // The block's LoadResult is returned as the value for configState. The profile and slot loads
    // run only when both the config and the user profile load succeed, so either error leaves
    // every slot list unset.
    launchResource(configState) {
      val result = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
      when (result) {
        is LoadResult.Success -> {
          val entity: ConfigEntity = result.data
          Logger.log("result: $entity")

          configCache = entity
          val userResult = getUserProfile.execute(GetUserUseCase.Params(entity))
          if (userResult is LoadResult.Success) {
            selectionState = userResult.data

            // Discipline slots depend on the discipline catalogue, so loadDisciplines builds them
            // itself once the catalogue is mapped. Player and team slots are built straight from
            // the profile.
            loadDisciplines()

            loadPlayerSlots()

            loadTeamSlots()
            launchResource(playerDetails) {
              getSelectionUseCase.execute(
                              GetForgesUseCase.Params(
                                              entity,
                                              favouritesKey))
                              .let {
                                // Only the first returned item becomes playerDetails; errors pass
                                // through unchanged.
                                when (it) {
                                  is LoadResult.Success -> LoadResult.Success(it.data.first())
                                  is LoadResult.Error -> it
                                }
                              }
            }
          }
        }
        else -> {}
      }
      result
    }
  }

  /**
   * Searches players, passing the query as both query parameters. Each result is marked selected
   * when a player slot already holds the same id, so a hit for a favourited player shows as
   * chosen. Nothing happens before the config has loaded.
   */
  private fun queryDisciplines(query: String) {
    val entity = configState.getData()
    if (null != entity) {
      launchResource(playerList) {
        getPlayersUseCase.execute(
                        SearchFavoritesUseCase.Params(
                                        entity,
                                        query,
                                        query))
                        .let {
                          when (it) {
                            is LoadResult.Success -> {
                              val mappedItems = it.data.map { item ->
                                val existingItem = playerSlots.getData()?.firstOrNull { it.item.id == item.id }
                                // Sets the flag in place on the result item, which is the same
                                // object later toggled through PlayerHolder.
                                item.isSelected = existingItem != null
                                PlayerHolder(item)
                              }
                              LoadResult.Success(mappedItems)
                            }
                            is LoadResult.Error -> it
                          }
                        }
      }
    }
  }

  /**
   * Returns 0 when the slot list has not loaded and -1 when no slot has an empty id. Otherwise it
   * returns the position that indexOf reports for the last slot with an empty id.
   * applySlotSelection reads -1 as no room.
   */
  private fun findEmptySlot(slotList: List<SelectionItemModel>?): Int {
    return if (slotList == null) 0 else slotList.lastOrNull { slot -> slot.item.id.isEmpty() }
                    ?.let {
                      slotList.indexOf(it)
                    } ?: -1
  }

  private fun findEmptyPlayerSlot() = findEmptySlot(playerSlots.getData())
  private fun findEmptyTeamSlot(): Int = findEmptySlot(teamSlots.getData())
  private fun findEmptyDisciplineSlot() = findEmptySlot(disciplineSlots.getData())

  /**
   * Builds the discipline slots from the profile's saved DISCIPLINES favourites. It keeps only ids
   * found in the mapped catalogue and marks those catalogue entries selected, so the list and the
   * slots agree. With two matches the list gets two filled slots and one placeholder.
   */
  private fun loadDisciplineSelections(disciplines: List<DiscplineModel>) {
    launchResource(disciplineSlots) {
      selectionState!!
                      .favourites
                      .filter { selection -> selection.type == SelectionEntity.SelectionType.DISCIPLINES }
                      .mapNotNull { selection ->
                        disciplines.lastOrNull { disc -> disc.item.id == selection.id }
                                        ?.let { match ->
                                          match.item.isSelected = true
                                          SelectionItemModel.FACTORY.create(match.item)
                                        }
                      }
                      .toMutableList()
                      .also { collection ->
                        Logger.log("collected ${SelectionEntity.SelectionType.DISCIPLINES.name}: ${collection.size}")
                        collection.addAll(SelectionItemModel.FACTORY.createPlaceholders(MAX_DISCIPLINES - collection.size))
                      }
                      .let { result -> LoadResult.success(result) }
    }
  }

  /**
   * Builds player slots from the profile's saved PLAYERS favourites. A saved id that already has a
   * matching slot reuses that slot model, so it is not fetched again. Otherwise the headshot use
   * case is called for that player and its data becomes the new slot.
   */
  private fun loadPlayerSlots() {
    launchResource(playerSlots) {
      selectionState!!
                      .favourites
                      .filter { selection -> selection.type == SelectionEntity.SelectionType.PLAYERS }
                      .mapNotNull { selection ->
                        playerSlots.getData()?.lastOrNull { slot ->
                          slot.item.type == SelectionEntity.SelectionType.PLAYERS && slot.item.id == selection.id
                        }
                                        ?: run {
                                          // On error the factory receives null, and mapNotNull
                                          // drops any null the factory returns.
                                          SelectionItemModel.FACTORY.create(
                                                          getPlayerHeadshotUseCase.execute(
                                                                          FavoritesUseCase2.Params(
                                                                                          configCache,
                                                                                          selection.id))
                                                                          .let { mediaResult ->
                                                                            when (mediaResult) {
                                                                              is LoadResult.Success -> mediaResult.data
                                                                              is LoadResult.Error -> {
                                                                                mediaResult.error
                                                                                null
                                                                              }
                                                                            }
                                                                          })
                                        }
                      }
                      .toMutableList()
                      .also { list ->
                        Logger.log("collected ${SelectionEntity.SelectionType.PLAYERS.name}: ${list.size}")
                        // Pads to MAX_PLAYERS; for example, four collected players leave two
                        // placeholders.
                        list.addAll(SelectionItemModel.FACTORY.createPlaceholders(MAX_PLAYERS - list.size))
                      }
                      .let { result -> LoadResult.success(result) }
    }
  }

  /**
   * Works like loadPlayerSlots but for TEAMS. The flag use case supplies each new slot's data, and
   * MAX_TEAMS sets the size.
   */
  private fun loadTeamSlots() {
    launchResource(teamSlots) {
      selectionState!!
                      .favourites
                      .filter { fav -> fav.type == SelectionEntity.SelectionType.TEAMS }
                      .mapNotNull { fav ->
                        teamSlots.getData()?.lastOrNull { slot ->
                          slot.item.type == SelectionEntity.SelectionType.TEAMS && slot.item.id == fav.id
                        }
                                        ?: run {
                                          SelectionItemModel.FACTORY.create(
                                                          getTeamsFlagUseCase.execute(
                                                                          FavoritesUseCase.Params(
                                                                                          configCache,
                                                                                          fav.id))
                                                                          .let { mediaResult ->
                                                                            when (mediaResult) {
                                                                              is LoadResult.Success -> mediaResult.data
                                                                              is LoadResult.Error -> {
                                                                                mediaResult.error
                                                                                null
                                                                              }
                                                                            }
                                                                          })
                                        }
                      }
                      .toMutableList()
                      .also {
                        Logger.log("collected ${SelectionEntity.SelectionType.TEAMS.name}: ${it.size}")
                        it.addAll(SelectionItemModel.FACTORY.createPlaceholders(MAX_TEAMS - it.size))
                      }
                      .let { result -> LoadResult.success(result) }
    }
  }

  /**
   * Clears the selected flag on the search-list entry whose id matches the released slot, then
   * reposts that list so its rows redraw. The slot's type picks which list; any other type changes
   * nothing.
   */
  private fun clearSlotSelection(selectionItem: SelectionItemModel) {

    when (selectionItem.item.type) {
      SelectionEntity.SelectionType.DISCIPLINES -> {
        disciplineList.getData()
                        .orEmpty()
                        .firstOrNull { item ->
                          item.item.id == selectionItem.item.id
                        }?.also { match -> match.item.isSelected = false }

        // Reposting the same list is what lets observers see the flag change that was made in
        // place.
        disciplineList.postSuccess(disciplineList.getData().orEmpty())
      }
      SelectionEntity.SelectionType.PLAYERS -> {
        playerList.getData()
                        .orEmpty()
                        .firstOrNull { slot -> slot.item.id == selectionItem.item.id }
                        ?.also { match -> match.item.isSelected = false }
        playerList.postSuccess(playerList.getData().orEmpty())
      }
      SelectionEntity.SelectionType.TEAMS -> {
        teamList.getData()
                        .orEmpty()
                        .firstOrNull { _item ->
                          _item.item.id == selectionItem.item.id
                        }?.also { match -> match.item.isSelected = false }
        teamList.postSuccess(teamList.getData().orEmpty())
      }
      else -> Unit
    }
  }

  /**
   * Loads the discipline catalogue, then the selection media, and maps each discipline to a model.
   * Each model gets a string id, the long vocabulary label for its tag, and the thumbnail of the
   * first media whose headline field equals that tag, or null if none matches. If the catalogue
   * load fails nothing is posted; if the media load fails, disciplineList gets that error and no
   * discipline slots are built.
   */
  private fun loadDisciplines() {
    viewModelScope.launch {
      val disciplines = getDisciplinesUseCase.execute(GetFavoriteIdsUseCase.Params(configCache))
      if (disciplines is LoadResult.Error) return@launch

      disciplines as LoadResult.Success
      launchResource(disciplineList) {
        getSelectionUseCase.execute(
                        GetForgesUseCase.Params(configCache, disciplinesSelectionKey))
                        .also {
                          // Returning from the launchResource block ends it early, with the error
                          // as disciplineList's result.
                          if (it is LoadResult.Error) return@launchResource it
                        }
                        .let {
                          val result = (it as LoadResult.Success).data
                          Logger.log("result: ${result.size}")
                          disciplines.data.map { model ->
                            val idString = model.id.toString()
                            val disciplineName = configCache.getVocabularyEntry(model.tag).labelLongVersion

                            // Every catalogue entry starts unselected; loadDisciplineSelections
                            // then flags the saved ones.
                            DiscplineModel(
                                            DisciplineEntity(
                                                            idString,
                                                            disciplineName,
                                                            result.firstOrNull { media ->
                                                              media.fields["headline"] == model.tag
                                                            }?.thumbnail
                                                                            ?.getTemplateUrl(),
                                                            false))
                          }
                        }
                        .let {
                          // Must run after the mapping, because the slots are matched against
                          // these models and mark them selected.
                          loadDisciplineSelections(it)
                          LoadResult.Success(it)
                        }
      }
    }
  }

  /**
   * Team counterpart of queryDisciplines: searches teams and flags each result whose id is already
   * in a team slot.
   */
  private fun queryTeams(query: String) {
    val entity = configState.getData()
    if (null != entity) {
      launchResource(teamList) {
        getTeamsUseCase.execute(
                        SearchFavoritesUseCase2.Params(
                                        entity,
                                        query,
                                        query))
                        .let {
                          when (it) {
                            is LoadResult.Success -> {
                              val mappedItems = it.data.map { item ->
                                val existingItem = teamSlots.getData()?.firstOrNull { it.item.id == item.id }
                                item.isSelected = existingItem != null
                                TeamModel(item)
                              }
                              LoadResult.Success(mappedItems)
                            }
                            is LoadResult.Error -> it
                          }
                        }
      }
    }
  }

  /**
   * postValue lets this be called from any thread; observers get the value on the main thread.
   */
  fun setLoading(loading: Boolean) {
    loadingState.postValue(loading)
  }

  /**
   * Queries shorter than three characters, null included, clear the results instead of searching.
   * For example, "ab" posts an empty list and "abc" runs the player search.
   */
  fun searchPlayers(query: CharSequence?) {
    searchQuery = query?.toString().orEmpty()
    if (searchQuery.length < 3) {
      playerList.postSuccess(emptyList())
      return
    }
    queryDisciplines(searchQuery)
  }

  /**
   * Same three-character rule as searchPlayers, applied to the team results.
   */
  fun searchTeams(query: CharSequence?) {
    searchQuery = query?.toString().orEmpty()
    if (searchQuery.length < 3) {
      teamList.postSuccess(emptyList())
      return
    }
    queryTeams(searchQuery)
  }

  /**
   * Marks the favourites onboarding step in the preferences when the config and preferences load,
   * then saves the slot selections. A config error or missing preferences skips the preference
   * update but still saves.
   */
  fun saveFavourites() {
    viewModelScope.launch {

      when (val configResponse = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())) {
        is LoadResult.Error -> saveSelections()
        is LoadResult.Success -> {
          val userPreferences = configResponse.data.userPreferences

          val prefs =
                          userPreferences
                                          ?: run {
                                            LoadResult.success(false)
                                            saveSelections()
                                            return@launch
                                          }

          // The step is stored as the enum ordinal, so the order of the OnboardingStep constants
          // is part of the stored value.
          prefs.onBoardingStepCompleted = OnboardingStep.FAVORITES.ordinal

          setAppPreferencesUseCase.execute(UpdatePrefsUseCase.Params(prefs)).also {
            if (it == null) {
              LoadResult.success(false)
            }
          }
          // Runs after the preference update call returns, whatever it returned.
          saveSelections()
        }
      }
    }
  }

  /**
   * Records the login-skipped onboarding step. Unlike saveFavourites it saves no selections, and a
   * config error or missing preferences leaves everything unchanged.
   */
  fun saveLoginSkipped() {
    viewModelScope.launch {
      when (val configResponse = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())) {
        is LoadResult.Error -> {}
        is LoadResult.Success -> {
          val prefs =
                          configResponse.data.userPreferences
                                          ?: run {
                                            LoadResult.success(false)
                                            return@launch
                                          }

          prefs.onBoardingStepCompleted = OnboardingStep.LOGINSKIPPED.ordinal

          return@launch setAppPreferencesUseCase.execute(
                                  UpdatePrefsUseCase.Params(prefs))
                          .let {
                            if (it == null) {
                              LoadResult.success(false)
                            }
                          }
        }
      }
    }
  }

  /**
   * Toggles a discipline search item into or out of the discipline slots, or releases a tapped
   * discipline slot.
   */
  fun <T> toggleDiscipline(item: T) {
    toggleSelectionFor<T>(item, disciplineSlots) {}
  }

  /**
   * For a player search item, the headshot and gender are fetched first and copied onto the item,
   * so the slot built from it shows them. The toggle then runs inside the same coroutine, and on a
   * fetch error the item is toggled without them. Any other item, such as a tapped slot, toggles
   * at once.
   */
  fun <T> togglePlayer(item: T) {
    if (item is PlayerHolder) {
      viewModelScope.launch {
        getPlayerHeadshotUseCase.execute(
                        FavoritesUseCase2.Params(configCache, item.item.id))
                        .let { result ->
                          when (result) {
                            is LoadResult.Success -> {
                              result.data
                            }
                            is LoadResult.Error -> null
                          }
                        }
                        ?.also { result ->
                          item.item.headshotImg = result.headshotImg?.templateUrl
                          item.item.gender = result.gender
                        }
        toggleSelectionFor<T>(item, playerSlots) {}
      }
    } else {
      toggleSelectionFor<T>(item, playerSlots) {}
    }
  }

  fun <T> toggleTeam(item: T) {
    toggleSelectionFor<T>(item, teamSlots) {}
  }

  /**
   * Applies one toggle to a slot list. A SelectionItemModel is a tapped slot and is released; a
   * search model is added to an empty slot or removed if already present. The list is then
   * re-sorted filled-first and reposted. It returns early while the slot list has not loaded.
   */
  private fun <T> toggleSelectionFor(
                  item: T,
                  slotsLive: LiveResult<List<SelectionItemModel>>,
                  onDone: (() -> Unit)?
  ) {
    // The posted list is edited in place, which works because the loaders post MutableLists.
    val mutableSlotItems: MutableList<SelectionItemModel> =
                    slotsLive.getData() as MutableList<SelectionItemModel>? ?: return
    when (item) {
      is SelectionItemModel -> {
        if (item.item != null) {
          releaseSlot(item, mutableSlotItems).let {
            // Picks the refresh channel by comparing the slot LiveResult itself; anything other
            // than the player or team slots is treated as disciplines.
            when (slotsLive) {
              playerSlots -> playerRefreshes
              teamSlots -> teamRefreshes
              else -> disciplineRefreshes
            }.postSuccess(PostRefreshData(it, item))
          }
        }
      }
      is TeamModel -> {
        applySlotSelection(
                        item,
                        mutableSlotItems,
                        findEmptyTeamSlot()) { position, selected ->
          item.item.isSelected = selected
          teamRefreshes.postSuccess(PostRefreshData(position, item))
        }
      }
      is PlayerHolder -> {
        applySlotSelection(
                        item,
                        mutableSlotItems,
                        findEmptyPlayerSlot()) { position, selected ->
          item.item.isSelected = selected
          playerRefreshes.postSuccess(PostRefreshData(position, item))
        }
      }
      is DiscplineModel -> {
        applySlotSelection(
                        item,
                        mutableSlotItems,
                        findEmptyDisciplineSlot()) { position, selected ->
          item.item.isSelected = selected
          disciplineRefreshes.postSuccess(PostRefreshData(position, item))
        }
      }
    }
    // Sorting after the edit moves a freed placeholder behind the filled slots. Releasing A from
    // [A, B, empty] gives [empty, B, empty] and then [B, empty, empty]. The refresh positions
    // posted above are the ones from before sorting.
    if (mutableSlotItems.size > 1) mutableSlotItems.sortWith(SlotsSortComparator<SelectionItemModel>())
    slotsLive.postSuccess(mutableSlotItems)
    onDone?.invoke()
  }

  /**
   * Replaces the tapped slot with an empty model, clears the matching search-list flag and returns
   * the slot's index for the refresh event.
   */
  private fun releaseSlot(
                  item: SelectionItemModel,
                  slotList: MutableList<SelectionItemModel>
  ) = (slotList.indexOf(item)).also {
    slotList[it] = SelectionItemModel.FACTORY.createEmpty()
    clearSlotSelection(item)
  }

  /**
   * Builds the slot model for a search item and checks the slots for an equal model. If one is
   * present, that slot is emptied and the callback gets the index and false. If indexOfSlot is -1,
   * only scrollToPosition is posted with the slot count and nothing changes. Otherwise the model
   * fills indexOfSlot and the callback gets that index and true; other item types throw.
   */
  private fun <T> applySlotSelection(
                  item: T,
                  selectionSlots: MutableList<SelectionItemModel>,
                  indexOfSlot: Int,
                  callback: (position: Int, selected: Boolean) -> Unit
  ) {
    when (item) {
      is DiscplineModel -> SelectionItemModel.FACTORY.create(item.item)
      is PlayerHolder -> SelectionItemModel.FACTORY.create(item.item)
      is TeamModel -> SelectionItemModel.FACTORY.create(item.item)
      else -> throw Throwable("unexpected type")
    }.also {
      if (selectionSlots.contains(it)) {
        val slotIndex = selectionSlots.indexOf(it)
        selectionSlots[slotIndex] = SelectionItemModel.FACTORY.createEmpty()
        callback(slotIndex, false)
        return
      }
      if (indexOfSlot < 0) {
        scrollToPosition.postValue(selectionSlots.size)
        return
      }
      selectionSlots[indexOfSlot] = it
      callback(indexOfSlot, true)
    }
  }

  /**
   * Collects players, disciplines and teams in that order, drops placeholders by their empty id
   * and writes the remaining items into the profile's favourites. It then syncs the profile with a
   * freshly loaded config. Nothing is synced if the profile never loaded or the config fetch
   * fails.
   */
  private fun saveSelections() {
    viewModelScope.launch {
      val list = mutableListOf<SelectionItemModel>()

      playerSlots.getData()?.also {
        list.addAll(it)
      }

      disciplineSlots.getData()?.also {
        list.addAll(it)
      }

      teamSlots.getData()?.also {
        list.addAll(it)
      }

      list.filter {
        it.item.id.isNotEmpty()
      }.also {
        Logger.log("stored: ${it.size}")
      }

      // Replaces the profile's favourites entirely, so a slot emptied by a toggle removes that
      // favourite on save.
      selectionState?.favourites = list.filter { it.item.id.isNotEmpty() }.map { it.item }
      val profile = selectionState ?: return@launch
      val configResult = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
      if (configResult !is LoadResult.Success) return@launch
      updateUserProfile.execute(UserProfileSyncUseCase.UserProfileSyncParams(configResult.data, profile, true))
    }
  }
}
