/*
 * Backs the profile screen by running use cases and exposing each outcome through LiveResult
 * holders. Every operation fetches the config first, then loads the profile, the favorite
 * countries, the deletion result or the save result. The selected-country index is a mediator fed
 * by two observers, one reacting to a new profile and one to a new country list, so it is
 * recomputed whichever of the two arrives last. Saving validates the inputs, writes them into the
 * loaded form and only then starts the sync.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapters.LiveResult
import app.cms.ConfigEntity
import app.entity.CountryEntity
import app.entity2.UserProfileEntity
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import app.usecase.GetFavoritesUseCase
import app.usecase.GetUserUseCase
import app.usecase.RefreshUserStatusUseCase
import app.usecase.UserProfileSyncUseCase
import kotlinx.coroutines.launch
import viewmodel.ResourceViewModel
import java.util.ArrayList
import java.util.Date

/**
 * ViewModel for the user profile screen.
 * Handles loading, saving, and deleting a user profile, and manages country selection state.
 */
class UserProfileViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getUserProfile: GetUserUseCase,
    private val updateUserProfile: UserProfileSyncUseCase,
    private val getCountriesUseCase: GetFavoritesUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val deleteUserAccountUseCase: RefreshUserStatusUseCase
) : ResourceViewModel(application) {

    private val profileState = LiveResult<ConfigEntity>()

    private val _countries = MutableLiveData<List<CountryEntity>>()
    val countries: LiveData<List<CountryEntity>> get() = _countries

    private val _profileForm = LiveResult<UserProfileEntity>()

    val profileForm: LiveResult<UserProfileEntity> get() = _profileForm

    private val _saveState = LiveResult<Boolean>()

    val saveState: LiveResult<Boolean> get() = _saveState

    private val _deleteState = LiveResult<Boolean>()
    val deleteState: LiveResult<Boolean> get() = _deleteState


    /**
     * Holds the position of the profile's country within countries. It is -1 when no entry matches
     * and 0 when a profile arrives before the list has loaded.
     */
    private val _selectedCountryIndex = MediatorLiveData<Int>()

    val selectedCountryIndex: MediatorLiveData<Int>
        get() = _selectedCountryIndex


    init {
        // Both observers write into this one mediator and read the other source back from the view
        // model, so the index comes out right in either arrival order.
        _selectedCountryIndex.addSource(_profileForm.success, CountryIndexObserver( selectedCountryIndex,this))
        _selectedCountryIndex.addSource(_countries, CountryListObserver( selectedCountryIndex,this))

        // Countries are published only if both the config and the favorites load succeed, and any
        // failure leaves countries unset without being reported.
        viewModelScope.launch {
            val configResource = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
            if (configResource is LoadResult.Success) {
                val config = configResource.data
                val countriesResource = getCountriesUseCase.execute(GetFavoritesUseCase.Params(config))
                if (countriesResource is LoadResult.Success) {
                    val favorites = countriesResource.data
                    val countries = ArrayList<CountryEntity>()
                    // A placeholder built from three empty strings goes first, so the real
                    // favorites start at index 1. For example, two favorites give a list of three
                    // entries.
                    countries.add(CountryEntity("", "", ""))
                    countries.addAll(favorites)
                    _countries.value = countries
                }
            }
        }
    }


    /**
     * Loads the user profile from configuration and use case.
     */
    fun loadProfile() {
        launchResource(_profileForm) {
            val result = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
            // A config result that is not a success is handed back as the block's result, cast to
            // the profile type, so the profile is never requested.
            val config = (if (result is LoadResult.Success) result.data else return@launchResource result as LoadResult<UserProfileEntity>) as ConfigEntity
            getUserProfile.execute(GetUserUseCase.Params(config))
        }
    }

    /**
     * Triggers deletion of the current user's account.
     */
    fun deleteAccount() {
        launchResource(_deleteState) {
            deleteUserAccountUseCase.execute(RefreshUserStatusUseCase.Params())
        }
    }

    /**
     * Saves the updated profile using current form values and given inputs.
     *
     * @param firstName New first name
     * @param lastName New last name
     * @param dateOfBirth New date of birth
     * @param selectedCountry Selected country from UI
     */
    fun saveProfile(
        firstName: String,
        lastName: String,
        dateOfBirth: Date?,
        selectedCountry: CountryEntity?
    ) {
        // Without a loaded profile there is nothing to update, so the call returns without posting
        // any state.
        val form = _profileForm.getData() ?: return
        // A null country, or one whose name is empty, fails validation. The date of birth may be
        // null.
        val isValid = firstName.isNotEmpty() && lastName.isNotEmpty() && !selectedCountry?.name.isNullOrEmpty()
        if (!isValid) {
            _saveState.postFailure(Exception("You have to insert all the mandatory fields."))
            return
        }
        // The form object is changed before the sync is launched, so it keeps these values even if
        // the sync later fails.
        form.firstName = firstName
        form.lastName = lastName
        form.setDateOfBirth(dateOfBirth)
        // Blank values are stored as null, so a name made only of spaces passes the isNotEmpty
        // check above but is still saved as null.
        form.countryName = selectedCountry?.name?.takeIf { it.isNotBlank() }
        form.threeLetterCountry = selectedCountry?.alpha3?.takeIf { it.isNotBlank() }

        launchResource(_saveState) {
            val configResult = getConfigUseCase.execute(GetConfigUseCase.GetConfigParams())
            // The config is fetched again on every save, and a failed fetch becomes the save
            // result instead of a sync.
            val config = if (configResult is LoadResult.Success) configResult.data else return@launchResource configResult as LoadResult<Boolean>
            updateUserProfile.execute(UserProfileSyncUseCase.UserProfileSyncParams(config, form, false))
        }
    }
}
