/*
 * Shows or hides the favorites row and its divider together on each emitted configuration, driven
 * only by the config's hide-favorites flag.
 */
package com.android.app.ui.view.profile

import android.view.View
import androidx.lifecycle.Observer
import app.cms.ConfigEntity
import app.core.BindingFragment

class FavoritesVisibilityObserver<T>(
    private val bindingFragment: BindingFragment<*>,
    private val fragment: SettingsFragment
): Observer<T> {
    override fun onChanged(value: T) {
        // Any emitted value that is not a ConfigEntity makes this cast throw.
        val config = value as ConfigEntity
        fragment.binding.favorites.visibility = if (!config.isHideFavorites) View.VISIBLE else View.GONE
        fragment.binding.favoritesDivider.visibility = if (config.isHideFavorites) View.GONE else View.VISIBLE
    }
}
