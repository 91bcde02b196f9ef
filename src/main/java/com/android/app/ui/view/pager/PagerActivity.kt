/*
 * Hosts a PagerFragment in the nav_host_fragment container and passes the launching intent's
 * extras to it as its arguments.
 */
package com.android.app.ui.view.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.ViewModelActivity
import app.databinding.PagerActivityBinding
import app.pager.PagerFragment
import com.volleyballworld.android.app.R

class PagerActivity : ViewModelActivity() {

    private lateinit var binding: PagerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PagerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A fragment is built on every creation but is attached only on the first, so after a
        // restore this instance goes unused.
        val fragment: Fragment = PagerFragment()
        fragment.arguments = intent.extras
        // Runs only on first creation, so a restored fragment in the container is kept.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment)
            .commit()
    }
}
