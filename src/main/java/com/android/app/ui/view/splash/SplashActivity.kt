/*
 * Splash screen that plays an intro video, then asks the config view model to refresh and
 * navigates on the result. onCreate subscribes observers to the view model's success, failure and
 * loading values before it inflates the view. When SplashView's callback fires, requestRefresh
 * runs. ResultObserver then routes either to a deep link or to navigateByResult, which checks
 * connectivity and picks the next onboarding or home screen. The resultReceived flag, shared with
 * ResultObserver, limits navigation to one time, and playback pauses and resumes with the
 * activity.
 */
package com.android.app.ui.view.splash

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.cms.ConfigEntity
import app.core.AppNavigator
import app.core.ViewModelActivity
import app.databinding.SplashBinding
import app.entity.OnboardingStep
import app.logging.Logger
import app.onboarding2.ConfigViewModel
import com.volleyballworld.android.app.R
import dagger.android.AndroidInjection
import deeplink.resolveIntent
import javax.inject.Inject

class SplashActivity : ViewModelActivity() {


    @Inject
    lateinit var navigator: AppNavigator

    /**
     * ResultObserver sets this after its first navigation, and once it is true, later success
     * values are ignored.
     */
    internal var resultReceived = false
    /**
     * Resolved lazily from this activity's ViewModelStore and default factory, so the view model
     * is created on first access in onCreate and is kept in the store across configuration
     * changes.
     */
    private val viewModel: ConfigViewModel by ViewModelLazy(ConfigViewModel::class, ViewModelStoreProvider(this), DefaultFactoryProvider(this))
    private lateinit var binding: SplashBinding

    @JvmName("configViewModel")
    private fun getViewModel(): ConfigViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This may be null, and in that case ResultObserver falls back to navigateByResult.
        val deeplinkDestination = resolveIntent(intent)

        Logger.log("version: 307")
        getViewModel().apply {

            state.apply {
                success.observe(this@SplashActivity, ResultObserver(this@SplashActivity, this@SplashActivity, deeplinkDestination))
                failure.observe(this@SplashActivity, ErrorObserver(this@SplashActivity, this@SplashActivity, deeplinkDestination))
                loading.observe(this@SplashActivity, StateObserver(this@SplashActivity))
            }


        }

        binding = SplashBinding.inflate(layoutInflater)

        setContentView(
            binding.rootLayout
        )

        // LiveData only delivers values once the activity is started, which is after onCreate
        // returns, so navigator is injected before ResultObserver can read it.
        AndroidInjection.inject(this)
        // The config refresh waits for the video: it is requested only when playback ends,
        // playback fails, or the view sees a configuration change.
        binding.splashView.startPlayback {
            getViewModel().requestRefresh()
        }

    }

    /**
     * Called from ResultObserver when there is no deep link, or the link is a
     * CompetitionDestination.
     */
    internal fun navigateByResult(config: ConfigEntity) {
        // With no network, this shows a dialog that cannot be cancelled, with texts looked up in
        // the config vocabulary. Its button calls this method again, so the dialog keeps
        // reappearing until a network is found.
        if (!isNetworkAvailable()) {
            AlertDialog.Builder(this)
                .setTitle(config.getVocabularyEntry(resources.getString(R.string.mobile_generic_nointernet_title)).labelLongVersion)
                .setMessage(config.getVocabularyEntry(resources.getString(R.string.mobile_generic_nointernet_body)).labelLongVersion)
                .setPositiveButton(config.getVocabularyEntry(resources.getString(R.string.mobile_generic_nointernet_cta)).labelLongVersion) { _, _ -> navigateByResult(config) }
                .setCancelable(false)
                .show()
            Logger.log("we have no network!")
            return
        }
        // The stored step number is used as an index into OnboardingStep.values(), so it must fall
        // within the enum's range. Each completed step opens the screen after it; for example,
        // TUTORIAL opens favorites selection. If there are no preferences, onboarding starts.
        config.userPreferences?.let { currentUserPreferences ->

            (OnboardingStep.values()[currentUserPreferences.onBoardingStepCompleted]).let { onboardingStep ->
                when (onboardingStep) {
                    OnboardingStep.NONE -> navigator.openOnboarding(this)
                    OnboardingStep.TUTORIAL -> navigator.openFavoritesSelection(this)
                    OnboardingStep.FAVORITES -> navigator.openNotifications(this)
                    OnboardingStep.NOTIFICATIONS -> navigator.openHome(this, intent?.data)
                    OnboardingStep.LOGINSKIPPED -> navigator.openHome(this, intent?.data)
                }
            }


        } ?: run { navigator.openOnboarding(this) }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 23 and above, a network counts only if the active one has Wi-Fi or cellular
        // transport. With no active network, getNetworkCapabilities yields null and this returns
        // false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } ?: false
        } else {
            // For versions lower than 6.0
            connectivityManager.activeNetworkInfo != null
        }
    }

    override fun onPause() {
        super.onPause()
        binding.splashView.pausePlayback()
    }

    override fun onResume() {
        super.onResume()
        binding.splashView.resumePlayback()
    }
}
