/*
 * Shows the favourites entry screen. It fills the start and skip buttons with text from a config
 * object and shows player details with a fade-in. Tapping start goes to discipline selection when
 * the user is authorized. Tapping skip saves favourites and then opens notifications. All data
 * comes from activity-scoped view models, observed with the view lifecycle so updates stop once
 * the view is destroyed.
 */
package com.android.app.ui.view.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.auth.AuthViewModel
import app.cms.ConfigEntity
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.FragmentFavoritesSelectionBinding
import app.favourites.FavouritesViewModel
import app.ui.extensions.fadeIn
import app.ui.extensions.setVocabularyText
import com.volleyballworld.android.app.R
import net.openid.appauth.AuthorizationRequest
import player.ui.PlayerController
import javax.inject.Inject

class FavoritesEntryFragment : BindingFragment<FragmentFavoritesSelectionBinding>() {

    companion object {
    }

    @Inject
    internal lateinit var authorizationService: AuthorizationRequest

    @Inject
    internal lateinit var navigator: AppNavigator

    /**
     * Activity scope means these view models are shared with other fragments of the same activity,
     * so their state outlives this fragment's view.
     */
    private val authViewModel by activityViewModels<AuthViewModel>()
    private val favouritesViewModel by activityViewModels<FavouritesViewModel>()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFavoritesSelectionBinding = FragmentFavoritesSelectionBinding.inflate(
        inflater,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        favouritesViewModel.configState.success.observe(viewLifecycleOwner, StateObserver(this, this))

        binding.skip.setOnClickListener {
            // Favourites are saved before the notifications screen is opened.
            favouritesViewModel.saveFavourites()
            navigator.openNotifications(requireActivity())
        }
        favouritesViewModel.playerDetails.success.observe(viewLifecycleOwner) { playerDetails ->
            binding.item = playerDetails
            binding.wall.fadeIn()
        }

        // Each auth emission replaces the start listener, so a tap acts on the latest state. This
        // code sets no start listener until the first emission arrives.
        authViewModel.authStateEvent.success.observe(viewLifecycleOwner) { state ->
            binding.start.setOnClickListener {
                // When the user is not authorized, nothing is navigated. The activity's player is
                // released only if the activity implements PlayerController.
                if (state.isAuthorized) {
                    findNavController().navigate(R.id.action_favoritesEntryFragment_to_favoritesDisciplinesFragment)
                } else {
                    (activity as? PlayerController)?.release()
                }
            }
        }
    }

    private class StateObserver<T>(
        private val bindingFragment: BindingFragment<*>,
        private val fragment: FavoritesEntryFragment
    ) : Observer<T> {
        override fun onChanged(data: T?) {
            // Each emitted value must be a ConfigEntity, because this cast throws
            // ClassCastException for any other type.
            data as ConfigEntity
            fragment.binding.start.setVocabularyText(data, R.string.favourites_title)
            fragment.binding.skip.setVocabularyText(data, R.string.skip)
        }
    }
}
