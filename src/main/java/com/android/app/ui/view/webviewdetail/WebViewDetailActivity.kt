/*
 * Shows a WebViewFragment in nav_host_fragment and hands it the launching intent's extras as its
 * arguments.
 */
package com.android.app.ui.view.webviewdetail

import android.os.Bundle
import app.core.ViewModelActivity
import app.databinding.ActivityWebviewDetailBinding
import app.viewmodel.WebViewFragment
import com.volleyballworld.android.app.R

class WebViewDetailActivity : ViewModelActivity() {

    private lateinit var binding: ActivityWebviewDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fragment = WebViewFragment()
        // The extras go through unchanged, so the fragment reads whatever keys the caller put into
        // the intent.
        fragment.arguments = intent.extras
        // This runs only on first creation, so after recreation the restored fragment is kept.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, fragment)
            .commit()
    }

}
