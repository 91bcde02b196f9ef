/*
 * Wires FavouritesViewModel to sources that each implement only the calls this flow needs, with
 * every other call delegated to a throwing proxy. It drives the model by idling the main looper
 * after each call, so that posted results are in place before they are read.
 */
package app.favourites

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.adapter.model.SelectionItemModel
import app.cms.ConfigEntity
import app.entity2.TeamEntity
import app.entity2.UserProfileEntity
import app.mapper.ConfigMapper
import app.model.LoadResult
import app.repository2.ConfigSource
import app.repository2.ContentSource
import app.repository2.SportsDataSource
import app.repository2.UserProfileSource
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
import com.android.app.framework.api.response.config.ConfigRemote
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The team slots of the favourites screens: a picked team fills a free slot, and freeing it redraws the teams. */
@RunWith(RobolectricTestRunner::class)
class FavouritesViewModelTest {

    /** Stands for the sources that this job does not reach: any call fails. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T

    private val config: ConfigEntity = ConfigMapper().toConfig(ConfigRemote())
    /**
     * Kotlin's by delegates every member not overridden here to the proxy, so any config call
     * other than fetchConfig fails with the method's name.
     */
    private val configs = object : ConfigSource by unused() {
        override suspend fun fetchConfig() = LoadResult.success(config)
    }
    private val profiles = object : UserProfileSource by unused() {
        override suspend fun loadUserProfile(configEntity: ConfigEntity) = LoadResult.success(UserProfileEntity(id = "u1"))
    }
    private val sports = object : SportsDataSource by unused() {
        override suspend fun searchTeams(configEntity: ConfigEntity, term: String, query: String) =
            LoadResult.success(listOf(TeamEntity("BRA", "Brazil")))
        // Team details always fail, so the assertions show that the slots work from the search
        // result alone.
        override suspend fun fetchTeam(configEntity: ConfigEntity, teamId: String) = LoadResult.failure(Exception("no details"))
    }
    private val contents: ContentSource = unused()

    /**
     * GetForgesUseCase gets the throwing contents source, so a content call in this flow would
     * fail with that method's name.
     */
    private val model = FavouritesViewModel(
        RuntimeEnvironment.getApplication(), SavedStateHandle(), GetConfigUseCase(configs), GetForgesUseCase(contents),
        SearchFavoritesUseCase(sports), SearchFavoritesUseCase2(sports), UpdatePrefsUseCase(configs), GetUserUseCase(profiles),
        FavoritesUseCase(sports), UserProfileSyncUseCase(profiles), FavoritesUseCase2(sports), GetFavoriteIdsUseCase(sports)
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPickedTeamFillsASlotAndFreeingItRefreshesTheTeamsOnly() {
        // Idles once before searching, so whatever the model posted on creation is settled first.
        idle()
        model.searchTeams("Bra")
        idle()
        // single() fails the test unless the search gave exactly one team.
        val brazil = model.teamList.getData()!!.single()

        model.toggleTeam(brazil)
        idle()
        val slots = model.teamSlots.getData()!!
        // There are five slots; the picked team takes the first and the other four keep an empty
        // id.
        assertEquals(listOf("BRA", "", "", "", ""), slots.map { it.item.id })
        assertEquals(true, brazil.item.isSelected)

        // Toggling the filled slot frees it and clears isSelected on the same model that the
        // search returned.
        model.toggleTeam(slots.first())
        idle()
        assertEquals(listOf("", "", "", "", ""), model.teamSlots.getData()!!.map { it.item.id })
        assertEquals(false, brazil.item.isSelected)
        // The team refresh points at position 0 and carries a SelectionItemModel, while the
        // disciplines' refresh stays unset.
        assertEquals(0, model.teamRefreshes.getData()!!.position)
        assertTrue(model.teamRefreshes.getData()!!.item is SelectionItemModel)
        assertNull(model.disciplineRefreshes.getData())
    }
}
