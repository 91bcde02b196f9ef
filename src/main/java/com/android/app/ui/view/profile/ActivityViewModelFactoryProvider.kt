/*
 * Supplies the host activity's default ViewModel factory only when invoked, so the fragment must
 * be attached at that moment.
 */
package com.android.app.ui.view.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().getDefaultViewModelProviderFactory()
}
