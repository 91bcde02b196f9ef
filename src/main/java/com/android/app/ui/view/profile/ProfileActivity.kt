package com.android.app.ui.view.profile

import android.os.Bundle
import app.core.AppNavigator
import app.core.ViewModelActivity
import databinding.ActivityProfileBinding
import logging.logger
import javax.inject.Inject

class ProfileActivity : ViewModelActivity() {

    lateinit var binding: ActivityProfileBinding

    @Inject
    lateinit var navigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.header.setOnActionClickListener {
            logger("do something")
            // Closes the screen through the superclass back handling, like a system back press.
            super.onBackPressed()
        }
    }

}
