/*
 * Two values for whether something is shown or hidden.
 */
package app.adapters

enum class Visibility {
    SHOW,
    HIDE
}
