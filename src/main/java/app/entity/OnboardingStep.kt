/*
 * Names five onboarding steps, NONE through LOGINSKIPPED, in declaration order.
 */
package app.entity

enum class OnboardingStep {
    NONE,
    TUTORIAL,
    FAVORITES,
    NOTIFICATIONS,
    LOGINSKIPPED
}
