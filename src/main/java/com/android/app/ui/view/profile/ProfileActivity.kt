/*
 * Shows the profile layout, and its header back button logs a message and then runs the inherited
 * back handling.
 */
package com.android.app.ui.view.profile

import android.os.Bundle
import app.core.AppNavigator
import app.core.ViewModelActivity
import app.databinding.ProfileBinding2
import app.logging.Logger
import javax.inject.Inject

class ProfileActivity : ViewModelActivity() {

    lateinit var binding: ProfileBinding2

    @Inject
    lateinit var navigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProfileBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        binding.header.showBackButton {
            Logger.debug("do something")
            // Because super is called inside the lambda, any onBackPressed override in this class
            // is skipped.
            super.onBackPressed()
        }
    }

}
