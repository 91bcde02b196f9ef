/*
 * Contract for push registration and for reading or writing tag values under a Topic.
 */
package app.analytics

import com.android.app.ui.App

interface PushManager {
    fun initialize(application: App)
    fun getTags(topic: Topic, observer: ((List<String>) -> Unit)?)
    fun setTags(topic: Topic, values: List<String>)
}
