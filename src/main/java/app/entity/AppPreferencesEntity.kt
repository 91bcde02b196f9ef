/*
 * Holds app preference values: onboarding step reached, the dev mode flag and an auth token.
 */
package app.entity

data class AppPreferencesEntity(
    var onBoardingStepCompleted: Int,
    val isDevModeEnabled: Boolean,
    var vbtvAuthToken: String,
)
