/*
 * Holds a typed, named group of content items kept in list order.
 */
package app.model.vbtv

data class VbtvBucket(
        val type: String,
        val name: String,
        val contentList: List<VbtvBucketContent>
)
