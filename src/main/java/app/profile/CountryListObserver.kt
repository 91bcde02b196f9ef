/*
 * Recomputes the selected-country index whenever a new country list arrives by matching each name
 * against the country of the loaded profile form. It gives -1 when no name matches.
 */
package app.profile

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.entity.CountryEntity

internal class CountryListObserver(private val  data:MediatorLiveData<Int>,private val viewModel: UserProfileViewModel) : Observer<List<CountryEntity>> {
    override fun onChanged(countries: List<CountryEntity>) {
        val index =
            countries.indexOfFirst { it.name == viewModel.profileForm.getData()?.countryName }
        data.value = index
    }
}
