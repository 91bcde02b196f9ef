/*
 * Shows or hides the favorites row and its divider together, following the favorites-hidden flag
 * of each config it is given.
 */
package com.android.app.ui.profile

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.renrovo.android.forge.config.model.AppConfig
import com.renrovo.android.forge.ui.base.BaseFragment

internal class FavoritesObserver<T>(private val base: BaseFragment<*>, private val fragment: SettingsFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // The cast expects every observed value to be an AppConfig; any other type throws
        // ClassCastException.
        val given = it as AppConfig
        fragment.requireBinding().favorites.isVisible = !given.isFavoritesHidden()
        fragment.requireBinding().favoritesDivider.isVisible = !given.isFavoritesHidden()
    }
}
