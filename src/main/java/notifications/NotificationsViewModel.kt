/*
 * Backs a notification-settings screen. On creation it loads the config and, if that succeeds,
 * fetches items for the fixed channel id, posting the first one to selectionState. It also asks
 * the push manager for the stored notification-type tags. It turns them into three preference
 * items, labels them from the config vocabulary, and publishes them through getTopics. The enabled
 * flag is read when the tag callback runs, and again on each toggle and on enableNotifications, so
 * calling setEnabled later changes only later behaviour.
 */
package notifications

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adapters.LiveResult
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsUser
import app.analytics.NotificationPreference
import app.analytics.AnalyticsEvent.ProfileUpdated
import app.analytics.PushManager
import app.analytics.Topic
import app.cms.ConfigEntity
import app.cms.ItemEntity
import app.entity.OnboardingStep
import app.model.LoadResult
import app.usecase.GetConfigUseCase
import app.usecase.GetForgesUseCase
import app.usecase.GetUserUseCase
import app.usecase.UpdatePrefsUseCase
import app.logging.Logger
import kotlinx.coroutines.launch
import viewmodel.ResourceViewModel

class NotificationsViewModel(
    private val app: Application,
    private val savedStateHandle: SavedStateHandle,
    private val configUseCase: GetConfigUseCase,
    private val selectionUseCase: GetForgesUseCase,
    private val appPreferencesUseCase: UpdatePrefsUseCase,
    private val userProfileUseCase: GetUserUseCase,
    private val pushManager: PushManager,
    private val analyticsManager: AnalyticsTracker2
) : ResourceViewModel(app) {

    /**
     * While false, parseTopicList checks every topic and setTopicChecked does not push changes.
     * Only enableNotifications syncs topics in this state.
     */
    private var enabled: Boolean = false

    val channelId: String = "app-notifications"

    val configState = LiveResult<ConfigEntity>()
    val selectionState = LiveResult<ItemEntity>()
    private val topics = MutableLiveData<List<NotificationPreference>>()

    init {
        launchResource(configState) {
            // The item fetch runs in its own coroutine, started only after the config loads
            // successfully. A failed fetch leaves selectionState untouched.
            configUseCase.execute(GetConfigUseCase.GetConfigParams()).also { result ->
                if (result is LoadResult.Success) {
                    result.data.also { config ->

                        Logger.log("result: $config")

                        viewModelScope.launch {
                            selectionUseCase.execute(
                                GetForgesUseCase.Params(
                                    config,
                                    channelId
                                )
                            ).also { result ->

                                if (result is LoadResult.Success) {
                                    result.data.also {
                                        Logger.log("result: ${it.size}")


                                        // Only the first item is posted. An empty list posts
                                        // nothing.
                                        it.firstOrNull()?.also { article ->
                                            selectionState.postSuccess(article)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The stored tags arrive through the parseTopicList callback, not as a return value.
        pushManager.getTags(Topic.NotificationTypes, ::parseTopicList)
    }

    private fun parseTopicList(topics: List<String>) {
        val topicItems = listOf(
            NotificationPreference.News(),
            NotificationPreference.Videos(),
            NotificationPreference.Match(),
        )

        // With enabled false, all three items start checked whatever tags are stored. With enabled
        // true, only items whose key matches a tag are checked. For tags ["x"], that gives none
        // checked if no item has key "x".
        if (!enabled) {
            topicItems.forEach { item ->
                item.isChecked = true
            }
        }

        // Tags with no matching item are ignored, and a repeated tag just sets the same flag
        // again.
        topics.forEach { key ->
            topicItems.firstOrNull { it.key == key }?.apply {
                isChecked = true
            }
        }

        // Labels need the config, so the topics list is published only after a successful config
        // load. If that load fails, observers never receive a list.
        viewModelScope.launch {
            configUseCase.execute(GetConfigUseCase.GetConfigParams()).also { result ->
                if (result is LoadResult.Success) {
                    result.data.also { config ->
                        topicItems.forEach { item ->
                            item.labelTranslated = config.getVocabularyEntry(item.vocabularyKey).labelLongVersion
                        }
                        this@NotificationsViewModel.topics.value = topicItems
                    }
                }
            }
        }
    }

    private fun syncTopics() {
        // Builds the tag list from the items currently checked. If no list has been published yet,
        // this is empty.
        val selected = topics.value?.filter { it.isChecked }?.map { it.key }?.toList() ?: emptyList()

        // Tags are set before, and independently of, the analytics update below. That update
        // happens only if both the config and the user profile load successfully.
        pushManager.setTags(Topic.NotificationTypes, selected)

        viewModelScope.launch {
            configUseCase.execute(GetConfigUseCase.GetConfigParams()).also { result ->
                if (result is LoadResult.Success) {
                    result.data.also { config ->
                        topics.value?.also { topics ->
                            userProfileUseCase.execute(GetUserUseCase.Params(config)).also { result ->
                                if (result is LoadResult.Success) {
                                    result.data.also { profile ->
                                        profile.id.also { userId ->
                                            val user = AnalyticsUser(
                                                pushNotificationsVideo = topics.find { it is NotificationPreference.Videos }?.isChecked,
                                                pushNotificationsNews = topics.find { it is NotificationPreference.News }?.isChecked,
                                                pushNotificationsMatch = topics.find { it is NotificationPreference.Match }?.isChecked,
                                            )

                                            // The user is identified with the new flags before the
                                            // ProfileUpdated event is sent.
                                            analyticsManager.identifyUser(
                                                userId,
                                                user
                                            )

                                            analyticsManager.sendEvent(ProfileUpdated)
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the list as read-only LiveData.
     */
    fun getTopics(): LiveData<List<NotificationPreference>> = topics

    fun setTopicChecked(
        topic: NotificationPreference,
        isChecked: Boolean
    ) {
        // Changes the shared item inside the published list in place, without re-posting the
        // LiveData.
        topic.isChecked = isChecked

        if (enabled) {
            syncTopics()
        }
    }

    /**
     * Only stores the flag. Topics already built are not recomputed.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun enableNotifications() {
        viewModelScope.launch {
            configUseCase.execute(GetConfigUseCase.GetConfigParams()).also { result ->
                when (result) {
                    is LoadResult.Error -> {

                    }
                    is LoadResult.Success -> {
                        // Records NOTIFICATIONS, by its enum ordinal, as the completed onboarding
                        // step, but only when the config has user preferences.
                        result.data.also { config ->
                            config.userPreferences?.also { preferences ->

                                preferences.onBoardingStepCompleted =
                                    OnboardingStep.NOTIFICATIONS.ordinal

                                appPreferencesUseCase.execute(
                                    UpdatePrefsUseCase.Params(
                                        preferences
                                    )
                                ) ?: LoadResult.success(false)
                            } ?: LoadResult.success(false)
                        }
                    }
                }

            }
        }

        // This runs right away, without waiting for the preference update launched above. With
        // enabled false, it pushes whatever is checked, which is every topic by default.
        if (!enabled) {
            syncTopics()
        }
    }
}
