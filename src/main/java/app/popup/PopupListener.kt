/*
 * Host callbacks for CTA taps and popup closes, each keyed by campaign id.
 */
package app.popup

interface PopupListener {
    fun onCtaClick(campaignId: String)
    fun onClose(campaignId: String)
}
