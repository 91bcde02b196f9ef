/*
 * Implements PushManager on the Pushwoosh SDK: initialize registers the device for push, and topic
 * values are read and written as Pushwoosh tag lists keyed by Topic.key.
 */
package app.analytics

import com.android.app.ui.App
import com.pushwoosh.Pushwoosh
import com.pushwoosh.exception.GetTagsException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import com.pushwoosh.tags.TagsBundle
import javax.inject.Inject

class PushwooshManager @Inject constructor() : PushManager {
    override fun initialize(application: App) {
        System.out.println("pushwoosh initialization")
        Pushwoosh.getInstance().registerForPushNotifications()
        System.out.println("EuropePushManager initialized")
    }

    private class TopicTagsCallback(
        val topic: Topic,
        val observer: ((List<String>) -> Unit)?
    ) : Callback<TagsBundle, GetTagsException> {
        /**
         * Failures are dropped without notice: the observer runs only on success, and a missing
         * bundle or tag gives an empty list. A null observer still loads and logs the list.
         */
        override fun process(result: Result<TagsBundle, GetTagsException>) {
            if (result.isSuccess) {
                val list = result.data?.getList(topic.key) ?: emptyList()
                System.out.println("topic loaded with values: $list")
                observer?.invoke(list)
            }
        }
    }

    override fun getTags(topic: Topic, observer: ((List<String>) -> Unit)?) {
        System.out.println("try to load topic list for topic: ${topic.key}")
        // Asynchronous: the values arrive later through TopicTagsCallback, not as a return value.
        Pushwoosh.getInstance().getTags(TopicTagsCallback(topic, observer))
    }

    override fun setTags(topic: Topic, values: List<String>) {
        System.out.println("try to subscribe to topic: ${topic.key} with values: $values")
        // Sends a bundle holding only this topic's list; for example, Topic.Teams with [a, b] sets
        // the Teams tag to [a, b].
        Pushwoosh.getInstance().setTags(TagsBundle.Builder().putList(topic.key, values).build())
    }
}
