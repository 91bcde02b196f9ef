/*
 * Recomputes the selected-country index whenever a new profile arrives by matching its country
 * name against the current country list. It gives 0 before the list has loaded and -1 when no name
 * matches.
 */
package app.profile

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.entity2.UserProfileEntity

internal class CountryIndexObserver(	private val  data:MediatorLiveData<Int>,private val viewModel: UserProfileViewModel) : Observer<UserProfileEntity> {

    override fun onChanged(profile: UserProfileEntity) {
        val index =
            viewModel.countries.value?.indexOfFirst { it.name == profile.countryName } ?: 0
        data.value = index
    }
}
