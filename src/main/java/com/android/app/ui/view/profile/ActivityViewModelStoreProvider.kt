/*
 * Supplies the host activity's ViewModelStore when invoked; requireActivity throws if the fragment
 * is not attached then.
 */
package com.android.app.ui.view.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
