/*
 * Declares a Boolean LiveData type with no logic of its own; its companion sends the app-local
 * new-CUE-data broadcast.
 */
package com.selrodor.live.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class CueDataUpdateLiveData : LiveData<Boolean>() {

    companion object {
        fun sendNewCueDataBroadcast(context: Context) {
            // Only receivers registered through LocalBroadcastManager in this process for this
            // action get it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.selrodor.live.viewmodel.ACTION_NEW_CUE_DATA"))
        }
    }
}
