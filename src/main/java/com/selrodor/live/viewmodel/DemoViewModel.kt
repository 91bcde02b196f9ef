package com.selrodor.live.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selrodor.live.R
import com.selrodor.live.model.CUEData

/**
 * The trigger that the demo of a type plays: the data's demo trigger of a light show (2), a selfie
 * cam (3) or a trivia game (4), or the bundled one.
 */
class DemoViewModel(application: Application) : AndroidViewModel(application) {

    private val triggerUri = MutableLiveData<String>()

    fun getTriggerUri(): LiveData<String> = triggerUri

    fun loadDemo(cueData: CUEData, type: Int) {
        val res = getApplication<Application>().resources
        val trigger = when (type) {
            2 -> cueData.demoTriggerLightShow ?: res.getString(R.string.cue_demo_ls_trigger_03)
            3 -> cueData.demoTriggerSelfieCam ?: res.getString(R.string.cue_demo_sc_trigger_03)
            4 -> cueData.demoTriggerTrivia ?: res.getString(R.string.cue_demo_trivia_trigger_03)
            else -> null
        }
        triggerUri.value = trigger
    }
}
