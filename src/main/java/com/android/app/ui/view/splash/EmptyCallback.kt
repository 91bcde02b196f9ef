/*
 * A do-nothing callback that SplashView holds until startPlayback sets a real one.
 */
package com.android.app.ui.view.splash

internal object EmptyCallback: () -> Unit {
    override fun invoke() {

    }
}
