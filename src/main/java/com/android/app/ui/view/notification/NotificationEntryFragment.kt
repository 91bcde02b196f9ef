/*
 * Shows the first screen of the notification prompt. Config state supplies the text for the two
 * buttons, and selection state fills the action info and the wall. Start moves to the setup
 * fragment through the navigation graph, while skip calls enableNotifications and then goes to the
 * main screen. The view model lives in the host activity's store, so the setup fragment reached
 * from here works on the same instance.
 */
package com.android.app.ui.view.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.NotificationEntryBinding
import app.ui.extensions.setLocked
import app.ui.extensions.setVocabularyText
import com.volleyballworld.android.app.R
import javax.inject.Inject
import notifications.NotificationsViewModel

class NotificationEntryFragment : BindingFragment<NotificationEntryBinding>() {

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Scoped to the activity rather than the fragment, so the selection and topic state set here
     * is still there after navigating to the setup fragment.
     */
    private val viewModel by createViewModelLazy(
        NotificationsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
    )

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = NotificationEntryBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never write to a binding from an old view.
        viewModel.configState.success.observe(viewLifecycleOwner) {
            binding.start.setVocabularyText(it, R.string.notification_title)
            binding.skip.setVocabularyText(it, R.string.skip)
        }

        viewModel.selectionState.success.observe(viewLifecycleOwner) {
            binding.setActionInfo(it)
            binding.wall.setLocked()
        }

        binding.start.setOnClickListener {
            findNavController().navigate(R.id.action_notificationEntryFragment_to_notificationSetupFragment)
        }

        binding.skip.setOnClickListener {
            // enableNotifications runs before the navigator leaves this activity for the main
            // screen.
            viewModel.enableNotifications()
            navigator.openMainScreen(requireActivity())
        }
    }

    companion object EntryFragmentCompanion
}
