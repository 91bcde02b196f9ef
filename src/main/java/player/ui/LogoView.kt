/*
 * Contract for a view that shows a logo from a URL and fades it.
 */
package player.ui

interface LogoView {
    fun showLogo(logoUrl: String)
    fun fadeLogo(fadeAnimation: Boolean)
}
