/*
 * Contract exposing an AuthViewModel as player together with a release call.
 */
package player.ui

import app.auth.AuthViewModel

interface PlayerController {
    val player: AuthViewModel
    fun release()
}
