/*
 * Turns heard trigger tones into CUETone values that observers of this LiveData receive. Three
 * ToneSource implementations report tones through one TriggerHandler. It stamps each tone with the
 * current time and passes it to resolveTone, and the public process and trigger methods feed tones
 * in the same way. resolveTone matches the tone name against demo triggers, UPN containers, trivia
 * games, light shows and selfie cams built from the latest CUEData. It applies cooldown and
 * show-time checks and saves or restores the last trigger through RestoreTriggerStore. CUEData
 * must arrive through observeCueData before any tone can match, since every lookup map starts
 * empty.
 */
package com.selrodor.live.viewmodel

import android.content.Context
import android.util.Log
import android.util.SparseArray
import androidx.annotation.IntRange
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.selrodor.live.R
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CUEServices
import com.selrodor.live.model.CUETone
import com.selrodor.live.model.CUETriggerable
import com.selrodor.live.model.lightshow.LightShow
import com.selrodor.live.model.selfiecam.SelfieCam
import com.selrodor.live.model.trivia.TriviaGame
import com.selrodor.live.model.upn.CUEUpnContainer
import parser.LightShowParser
import parser.SelfieCamParser
import parser.TriviaGameMapper
import parser.UpnParser
import app.resources.CueTriggerUtils
import app.cue.state.RestoreTriggerStore
import app.cue.state.ToneWatcher

/**
 * Tracks CUE Active state, the thing that is being listened for
 */
class CueToneLiveData(context: Context) : MediatorLiveData<CUETone>() {
    private val appContext = context.applicationContext

    /**
     * The one callback shared by all sources, so every heard tone ends in resolveTone and
     * postValue on this object.
     */
    private val triggerHandler: TriggerHandler = TriggerHandler()

    private val toneReporter: ToneWatcher = ToneWatcher(context)

    private val triggerStore =
        RestoreTriggerStore(context)
    private val lightShowParser = LightShowParser()
    private val selfieCamParser = SelfieCamParser()
    private val triviaParser = TriviaGameMapper()
    private val upnParser = UpnParser()
    /**
     * Set for every non-null CUEData, even one without services.
     */
    private var currentCue: CUEData? = null
    /**
     * Lookup maps keyed by tone name. Each is replaced whole on every CUEData that has services,
     * and becomes empty when its parser returns null.
     */
    private var lightShows: Map<String, LightShow> = emptyMap()
    private var selfieCams: Map<String, SelfieCam> = emptyMap()
    private var triviaGames: Map<String, TriviaGame> = emptyMap()
    private var upns: Map<String, CUEUpnContainer> = emptyMap()

    /**
     * Keyed by service id across all four service lists, not only light shows. Entries are only
     * added or overwritten, so ids from an earlier CUEData stay in it.
     */
    private val lightShowTriggers: SparseArray<CUETriggerable> = SparseArray()
    /**
     * Rebuilt from scratch by loadDemoTriggers on each CUEData with services.
     */
    private val demoTriggers: HashMap<String, CUETriggerable> = HashMap()
    /**
     * Names from resources that count as demo tones. A name here that has no entry in demoTriggers
     * resolves to an empty tone.
     */
    private val demoToneNames: MutableSet<String> =
        mutableSetOf(*appContext.resources.getStringArray(R.array.cue_demo_triggers))

    /**
     * Sources receive CUEData and are started and stopped in this list order.
     */
    private val sources: List<ToneSource> =
        arrayListOf(
            EngineToneSource(context, triggerHandler),
            BroadcastToneSource(context, triggerHandler),
            MqttToneSource(context, triggerHandler),
        )

    /**
     * Null data leaves all state as it was. postValue delivers on the main thread, and only the
     * last of several quick posts reaches observers.
     */
    private val dataObserver = Observer<CUEData> { data: CUEData? ->
        if (DEBUG) {
            Log.d(
                "CUEToneLiveData",
                "CUEData update " + (if (data != null) "successful" else "failed"),
            )
        }

        if (data == null) {
            return@Observer
        }
        currentCue = data

        // Data without services is still kept as currentCue, but the sources, maps and demo
        // triggers keep their previous config.
        val services: CUEServices = data.services ?: return@Observer

        // Sources see the new config first, so MqttToneSource can subscribe or unsubscribe before
        // any tone is resolved against the new maps.
        for (source in sources) {
            source.onCueData(data)
        }
        toneReporter.updateConfig(data)

        lightShows = lightShowParser.parse(data) ?: emptyMap()
        selfieCams = selfieCamParser.parse(data) ?: emptyMap()
        triviaGames = triviaParser.parse(data) ?: emptyMap()
        upns = upnParser.parse(data) ?: emptyMap()
        // When two lists share a service id, the later call wins. For example, a UPN with id 5
        // replaces a light show with id 5.
        indexTriggerables(services.lightShows)
        indexTriggerables(services.selfieCams)
        indexTriggerables(services.triviaGames)
        indexTriggerables(services.upns)

        // This must run after the maps are rebuilt, because demo services are looked up in them.
        loadDemoTriggers(data)
        // A trigger saved before an app restart is resolved again against the new config with no
        // source, so it passes the expiry, reporting and saving steps again.
        val restoredNotify = triggerStore.load()
        if (restoredNotify != null) {
            postValue(resolveTone(restoredNotify, null))
        }
    }

    /**
     * A null list is skipped. Each element is stored under its service id.
     */
    private inline fun <reified T : CUETriggerable> indexTriggerables(tc: List<T>?) {
        if (tc == null) {
            return
        }
        val size: Int = tc.size
        for (i in 0 until size) {
            val ls: CUETriggerable = tc[i]!!
            lightShowTriggers.put(ls.service.id, ls)
        }
    }

    /**
     * An unknown id does nothing. A known one is posted directly without resolveTone, so there is
     * no expiry check, reporting or saving.
     */
    fun triggerLightShow(
        @IntRange(from = 1) lightShowId: Int,
    ) {
        if (DEBUG) Log.d("CUEToneLiveData", "processToneFromLightShow($lightShowId)")
        val ls = lightShowTriggers.get(lightShowId) ?: return
        if (DEBUG) Log.d("CUEToneLiveData", "start service from LS ($lightShowId)")
        postValue(CUETone.fromLightShow(ls.service.id, "", ls.type))
    }

    fun observeCueData(data: LiveData<CUEData>) {
        addSource(data, dataObserver)
    }

    /**
     * @param tone Tone id
     */
    fun processTone2(tone: String) {
        if (DEBUG) {
            Log.d("CUEToneLiveData", "processTone($tone)")
        }
        // Mode 0 keeps the tone out of the live branch, and the null source means a non-demo tone
        // is reported to toneReporter.
        val trigger =
            RestoreTriggerStore.CUETriggerSource(
                0,
                tone,
                0,
                System.currentTimeMillis(),
            )
        postValue(resolveTone(trigger, null))
    }

    /**
     * Resolves the trigger and posts it as a light show tone.
     */
    fun processLightShowTrigger(trigger: String) {
        if (DEBUG) {
            Log.d("CUEToneLiveData", "processTriggerFromLightShow($trigger)")
        }
        val trigger =
            RestoreTriggerStore.CUETriggerSource(
                0,
                trigger,
                0,
                System.currentTimeMillis(),
            )
        // resolveTone runs with all its side effects, such as the cooldown stamp, reporting and
        // saving, before its id and type are rewrapped as a light show tone. Empty or ignored
        // results are rewrapped too.
        val tone = resolveTone(trigger, null)
        postValue(CUETone.fromLightShow(tone.id, "", tone.type))
    }

    //region Helpers //////////////////////////////////////////////////////////////////

    private fun resolveTone(
        trigger: RestoreTriggerStore.CUETriggerSource,
        source: ToneSource?,
    ): CUETone {
        // The order of checks decides the result when a name appears in several maps: demo
        // triggers, demo names, UPNs, trivia, light shows, then selfie cams. An unknown name gives
        // an empty tone.
        val name = trigger.tone

        if (name.isNullOrEmpty()) {
            return CUETone.empty("")
        } else if (trigger.mode == 2) {
            return CUETone.live(name)
        }

        val latency = trigger.detectionLatency
        val timestambWnd = trigger.timestamp

        val service: CUETriggerable
        val tone: CUETone
        if (demoTriggers.containsKey(name)) {
            service = demoTriggers.get(name) ?: return CUETone.empty(name)
            return CUETone.demo(service, name, latency, timestambWnd)
        } else if (demoToneNames.contains(name)) {
            return CUETone.empty(name)
        } else if (upns.containsKey(name)) {
            val container = upns.get(name) ?: throw RuntimeException("Fail to find service for tone=$name")
            val cdMs = container.upn.cooldown
            val now = System.currentTimeMillis()
            val withCooldown = cdMs > 0
            val lastTriggered = triggerStore.getLastTriggered(name)
            // With a cooldown of 60000, a last trigger at 100000 and now at 130000, the gap of
            // 30000 is under 60000, so an empty tone is returned and the stamp stays unchanged.
            if (lastTriggered > 0 && withCooldown && now - lastTriggered < cdMs) {
                return CUETone.empty(name)
            }
            if (withCooldown) {
                // The stamp is written before the expiry check, so an expired UPN tone still
                // starts a new cooldown.
                triggerStore.setLastTriggered(name, now)
            }
            service = container
            tone = CUETone.fromTrigger(container, name, latency, timestambWnd)
        } else if (triviaGames.containsKey(name)) {
            service = triviaGames.get(name) ?: throw RuntimeException("Fail to find service for tone=$name")
            tone = CUETone.fromTrigger(service, name, latency, timestambWnd)
        } else if (lightShows.containsKey(name)) {
            service = lightShows.get(name) ?: throw RuntimeException("Fail to find service for tone=$name")
            tone = CUETone.fromTrigger(service, name, latency, timestambWnd)
        } else if (selfieCams.containsKey(name)) {
            service = selfieCams.get(name) ?: throw RuntimeException("Fail to find service for tone=$name")
            tone = CUETone.fromTrigger(service, name, latency, timestambWnd)
        } else {
            return CUETone.empty(name)
        }
        // An expired tone also clears the saved trigger, so it is not replayed after a restart.
        if (CueTriggerUtils.isToneExpired(service, tone)) {
            Log.i("CUEToneLiveData", "Trigger is ignored as far it is ourside the show time")
            triggerStore.clear()
            return CUETone.ignore(service, name)
        }

        if (!tone.isDemo) {
            if (source !is MqttToneSource) {
                // MQTT triggers are not reported
                toneReporter.onTone(tone)
            }

            // Only non-demo tones whose service passes hasValidLength are saved for replay by the
            // data observer.
            val trackTrigger = CueTriggerUtils.hasValidLength(service)
            if (trackTrigger) {
                Log.i("CUEToneLiveData", "Save trigger in case of app restart")
                triggerStore.save(trigger)
            }
        }

        return tone
    }

    /**
     * A null tone, or one with no service in the map for this mode, retries once with the
     * fallback. The retry passes a null fallback, so recursion stops there. Modes other than 2, 3
     * and 4 register nothing.
     */
    private fun registerDemoTrigger(
        mode: Int,
        tone: String?,
        fallback: String?,
    ) {
        if (tone == null) {
            if (fallback != null) {
                registerDemoTrigger(mode, fallback, null)
            }
            return
        }

        val demoService: CUETriggerable?
        if (mode == 2) {
            demoService = lightShows.get(tone)
        } else if (mode == 3) {
            demoService = selfieCams.get(tone)
        } else if (mode == 4) {
            demoService = triviaGames.get(tone)
        } else {
            return
        }

        if (demoService != null) {
            demoTriggers.put(tone, demoService)
        } else if (fallback != null) {
            registerDemoTrigger(mode, fallback, null)
        }
    }

    private fun loadDemoTriggers(data: CUEData) {
        // Clearing first drops demo entries from a previous config whose names no longer resolve.
        demoTriggers.clear()

        val res = appContext.resources
        val defaultLightShowTrigger = res.getString(R.string.cue_demo_ls_trigger_03)
        registerDemoTrigger(
            2,
            data.demoTriggerLightShow,
            defaultLightShowTrigger,
        )
        val defaultSelfieCamTrigger = res.getString(R.string.cue_demo_sc_trigger_03)
        registerDemoTrigger(
            3,
            data.demoTriggerSelfieCam,
            defaultSelfieCamTrigger,
        )
        val defaultTriviaGameTrigger = res.getString(R.string.cue_demo_trivia_trigger_03)
        registerDemoTrigger(
            4,
            data.demoTriggerTrivia,
            defaultTriviaGameTrigger,
        )
    }

    //endregion //////////////////////////////////////////////////////////////////////

    override fun onActive() {
        if (DEBUG) {
            Log.d("CUEToneLiveData", "onActive()")
        }
        super.onActive()
        // Sources start once the LiveData has an active observer. MqttToneSource stays idle unless
        // its config enabled it.
        for (source in sources) {
            source.start()
        }
    }

    override fun onInactive() {
        if (DEBUG) {
            Log.d("CUEToneLiveData", "onInactive()")
        }
        // Sources stop before the superclass call, once no observer is active.
        for (source in sources) {
            source.stop()
        }
        super.onInactive()
    }

    /**
     * The path by which a ToneSource reports a heard tone back to this LiveData.
     */
    internal interface TriggerCallback {
        /**
         * @param latency detection latency
         */
        fun onTriggerHeard(
            mode: Int,
            tone: String,
            latency: Long,
            source: ToneSource?,
        )
    }

    private inner class TriggerHandler : TriggerCallback {
        override fun onTriggerHeard(
            mode: Int,
            tone: String,
            latency: Long,
            source: ToneSource?,
        ) {
            if (DEBUG) {
                Log.d(
                    "CUEToneLiveData",
                    "heardTrigger($tone, mode=$mode, latency=$latency, source=${source?.getSourceName()})",
                )
            }
            val src =
                RestoreTriggerStore.CUETriggerSource(
                    mode,
                    tone,
                    latency,
                    System.currentTimeMillis(),
                )
            // source is passed through so that resolveTone can skip reporting for MQTT tones.
            val tone = resolveTone(src, source)
            postValue(tone)
        }
    }

    companion object {
        /**
         * Debug logging in this class runs only when the constant DEBUG is true, and it is false
         * here.
         */
        val isDebug: Boolean
            get() = DEBUG
        private const val DEBUG = false
    }
}
