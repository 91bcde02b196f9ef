/*
 * Supplies the host activity's default view-model factory on demand; requireActivity throws if the
 * fragment is not attached when this is invoked.
 */
package com.android.app.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FragmentViewModelFactoryProvider(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
