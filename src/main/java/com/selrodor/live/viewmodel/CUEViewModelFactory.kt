/*
 * Builds CUEToneViewModel from the application and CUEDataViewModel it was given, and rejects any
 * other class.
 */
package com.selrodor.live.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the CUEToneViewModel over the given CUE data view model.
 */
class CUEViewModelFactory(private val cueDataViewModel: CUEDataViewModel) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a requested supertype of CUEToneViewModel; any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(CUEToneViewModel::class.java)) {
            // The cast to T is unchecked, which is why the warning is suppressed above.
            return CUEToneViewModel(cueDataViewModel.getApplication(), cueDataViewModel) as T
        }
        throw IllegalArgumentException("Unknown view model $modelClass")
    }
}
