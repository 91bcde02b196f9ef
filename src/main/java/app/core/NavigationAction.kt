/*
 * Kinds of navigation action passed to an ActionHandler.
 */
package app.core

enum class NavigationAction {
    MAIN,
    CTA,
    FILTER,
    SPONSOR_TAG,
    COMPETITION_CTA
}
