/*
 * Fixed tag names under which PushManager stores push subscription values, one singleton per
 * topic.
 */
package app.analytics

sealed class Topic(val key: String) {

    object NotificationTypes : Topic(key = "NotificationTypes")
    object Language : Topic(key = "Language")
    object Teams : Topic(key = "Teams")
    object Disciplines : Topic(key = "Disciplines")
    object Players : Topic(key = "Players")

}
