/*
 * Supplies the host activity's view-model store on demand, so view models obtained through it live
 * in that activity's scope.
 */
package com.android.app.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
