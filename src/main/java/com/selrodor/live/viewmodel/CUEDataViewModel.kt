/*
 * Loads CUEData on request and derives light shows and trivia games from it. loadData sets
 * dataRequest, and a switchMap turns that into either a network fetch or a cached load. Each
 * non-null result is posted to cueData, which also requests a prefetch of its demo track and
 * observes one resource count. lightShows and triviaGames re-parse every new cueData value while
 * they are observed.
 */
package com.selrodor.live.viewmodel

import parser.LightShowParser
import parser.TriviaGameMapper

import android.app.Application
import android.util.Log

import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import app.cue.state.ResourceRepository

import com.selrodor.live.model.CUEData
import com.selrodor.live.model.lightshow.LightShow
import com.selrodor.live.model.trivia.TriviaGame

import data.cue.CUEDataRepository

@Keep
class CUEDataViewModel(application: Application): AndroidViewModel(application) {

    private val TAG = "CUEDataViewModel"
    private var DEBUG = false

    private val dataRepository = CUEDataRepository(application)
    private val resourceRepository = ResourceRepository(application)

    private val mLightShowsMapper = LightShowParser()
    private val mTriviaGameMapper = TriviaGameMapper()

    private val dataRequest = MutableLiveData<Boolean>()
    private val resourceRequest = MutableLiveData<String>()

    /**
     * For example, loadData(true) observes fetchData, and a later loadData(false) drops that
     * source for loadCachedData.
     */
    private val cueDataRequest : LiveData<CUEData> = Transformations.switchMap(dataRequest) {refresh ->
        if (refresh) dataRepository.fetchData() else dataRepository.loadCachedData() }

    @Keep
    val prefetchResource = Transformations.switchMap(resourceRequest) { url -> url?.let { resourceRepository.loadResource(it) } }

    @Keep
    val cueData: LiveData<CUEData> = MediatorLiveData<CUEData>().apply {
        addSource(cueDataRequest) {data -> data?.let {
            if (DEBUG) Log.i(TAG, "New CUEData read")
            postValue(data)
            resourceRequest.postValue(data.demoTrackUrl)
            // The prefetch runs while it is observed; its count is not used.
            val prefetch = resourceRepository.countResources(data)
            // The source removes itself on its first value, so each CUEData gets one count.
            addSource(prefetch) { removeSource(prefetch) }
            } }
        // Observed here, so the demo track requested above is prefetched.
        addSource(prefetchResource) {}

    }

    @Keep
    val lightShows: LiveData<Map<String, LightShow>> = Transformations.map(cueData) {data: CUEData -> mLightShowsMapper.parse(data)}

    @Keep
    val triviaGames: LiveData<Map<String, TriviaGame>> = Transformations.map(cueData) {data: CUEData -> mTriviaGameMapper.parse(data)}

    @Keep
    @MainThread
    fun loadData(refresh: Boolean) {
        // Setting value directly requires the main thread, hence the annotation.
        dataRequest.value = refresh
    }

    @MainThread
    @Keep
    fun prefetchResource(url: String) {
        // The last URL set wins, including one posted from cueData.
        resourceRequest.value = url
    }
}
