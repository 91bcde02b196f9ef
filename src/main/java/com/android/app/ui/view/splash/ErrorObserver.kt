/*
 * Shows a short "Setup failed" toast on the splash activity each time the config view model's
 * failure value changes, including when the new value is null.
 */
package com.android.app.ui.view.splash

import android.widget.Toast
import androidx.lifecycle.Observer
import app.core.ViewModelActivity
import deeplink.DeepLinkDestination

class ErrorObserver(private val owner: ViewModelActivity, private val activity: SplashActivity, private val deepLink: DeepLinkDestination?) :
    Observer<Throwable?> {
    override fun onChanged(t: Throwable?) {
        Toast.makeText(activity, "Setup failed", Toast.LENGTH_SHORT).show()
    }


}
