/*
 * Hosts the notification flow. It inflates its layout, makes it the content view, then has the
 * navigator set the notification graph on nav_host_fragment, starting at the entry fragment.
 */
package com.android.app.ui.view.notification

import android.os.Bundle
import app.core.AppNavigator
import app.core.ViewModelActivity
import app.databinding.ActivityNotificationsBinding
import com.volleyballworld.android.app.R
import javax.inject.Inject

class NotificationSelectionActivity : ViewModelActivity() {

    @Inject
    lateinit var navigator: AppNavigator

    private lateinit var binding: ActivityNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This comes after setContentView, so the nav_host_fragment container already exists in
        // the view hierarchy.
        navigator.setNotificationGraph(
            this, R.id.nav_host_fragment, R.id.notificationEntryFragment
        )
    }
}
