/*
 * Handles the config view model's success value by leaving the splash screen once. A deep link
 * that is not a CompetitionDestination is opened directly and the splash activity is finished.
 * Otherwise the activity picks a destination from the config, and the activity's resultReceived
 * flag makes later emissions return early.
 */
package com.android.app.ui.view.splash

import androidx.lifecycle.Observer
import app.cms.ConfigEntity
import app.core.ViewModelActivity
import deeplink.CompetitionDestination
import deeplink.DeepLinkDestination

class ResultObserver(private val owner: ViewModelActivity, private val activity: SplashActivity, private val deepLink: DeepLinkDestination?) :
    Observer<ConfigEntity> {
    override fun onChanged(configEntity: ConfigEntity) {
        if(activity.resultReceived)
        {
            return//Ensures single navigation, on first fetch completion
        }
        // A CompetitionDestination link goes to navigateByResult, the same as having no link.
        if(deepLink != null && deepLink !is CompetitionDestination)
        {
            activity.navigator.openDeepLink(activity, deepLink, configEntity, addToBackStack = true, predictionsFlow = "")
            activity.finish()
        }
        else
        {
            activity.navigateByResult(configEntity)
        }

        activity.resultReceived = true
    }

}
