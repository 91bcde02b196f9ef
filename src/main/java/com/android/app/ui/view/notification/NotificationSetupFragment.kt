/*
 * Lets the user turn notification topics on and off, both during onboarding and inside
 * SettingsActivity. It shares the activity-scoped view model with the entry fragment. It first
 * tells the view model whether it runs in settings, then fills the title and description from
 * config vocabulary. Each time getTopics emits, it rebuilds one switch per topic, and each toggle
 * goes back through setTopicChecked. Next enables notifications and then opens the profile
 * fragment in settings, or the main screen otherwise.
 */
package com.android.app.ui.view.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.NotificationSetupBinding
import com.android.app.ui.view.profile.SettingsActivity
import com.volleyballworld.android.app.R
import javax.inject.Inject
import notifications.NotificationsViewModel

class NotificationSetupFragment : BindingFragment<NotificationSetupBinding>() {

    @Inject
    lateinit var navigator: AppNavigator

    private val viewModel by createViewModelLazy(
        NotificationsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
    )

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = NotificationSetupBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is true only when the host is SettingsActivity, and it is set before any observer
        // is registered.
        viewModel.setEnabled(activity is SettingsActivity)

        viewModel.configState.success.observe(viewLifecycleOwner) {
            // The string resource text is used as the vocabulary key, and the long label is what
            // is shown.
            binding.notificationTitle.text = it.getVocabularyEntry(getString(R.string.notification_title)).labelLongVersion
            binding.description.text = it.getVocabularyEntry(getString(R.string.notification_subtitle)).labelLongVersion
        }

        viewModel.getTopics().observe(viewLifecycleOwner) {
            // Clears the old switches, so a new topic list replaces the previous one instead of
            // adding to it.
            binding.switchesContainer.removeAllViews()
            it.forEachIndexed { index, preference ->
                layoutInflater.inflate(R.layout.notification_setup_switch, null).apply {
                    // The root of notification_setup_switch must be a SwitchCompat, or this cast
                    // throws.
                    this as SwitchCompat

                    text = preference.labelTranslated
                    isChecked = preference.isChecked
                    // Alternate rows are tinted: indexes 0 and 2 get the switch background, while
                    // 1 and 3 stay transparent.
                    setBackgroundResource(
                        if (index % 2 == 0) R.color.notificationSwitchBackground
                        else android.R.color.transparent
                    )

                    // The listener is attached after isChecked is set, so filling in the initial
                    // state does not call setTopicChecked.
                    setOnCheckedChangeListener { _, isChecked ->
                        viewModel.setTopicChecked(preference, isChecked)
                    }

                    binding.switchesContainer.addView(this)
                }
            }
        }

        binding.next.setOnClickListener {
            viewModel.enableNotifications()
            if (activity is SettingsActivity) {
                findNavController().navigate(R.id.action_notificationSetupFragment_to_profileFragment)
            } else {
                navigator.openMainScreen(requireActivity())
            }
        }

        if (activity is SettingsActivity) {
            binding.next.isVisible = false
        }
    }

    companion object SetupFragmentCompanion
}
