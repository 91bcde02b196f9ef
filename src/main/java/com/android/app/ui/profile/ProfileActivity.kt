/*
 * Hosts the profile screen by inflating its layout binding and making the header's back control
 * run the base back handling.
 */
package com.android.app.ui.profile

import android.os.Bundle
import com.android.app.databinding.ProfileActivityBinding
import com.android.app.ui.ProfileViewModelFactory
import com.renrovo.android.forge.ui.base.BaseActivity
import javax.inject.Inject

class ProfileActivity : BaseActivity() {

    @Inject
    lateinit var dependencies: ProfileViewModelFactory

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerView.setOnBackClickListener {
            h.a.a.a("do something")
            super.onBackPressed()
        }
    }
}
