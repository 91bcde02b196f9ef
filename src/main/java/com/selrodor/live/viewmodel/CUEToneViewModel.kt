package com.selrodor.live.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.selrodor.live.model.CUETone

/**
 * The tones heard by every source, each resolved against the CUE data of the given view model.
 * The sources listen while the trigger is observed.
 */
class CUEToneViewModel(application: Application, cueDataViewModel: CUEDataViewModel) : AndroidViewModel(application) {

    private val trigger = CueToneLiveData(application).apply { observeCueData(cueDataViewModel.cueData) }

    fun getTrigger(): LiveData<CUETone> = trigger
}
