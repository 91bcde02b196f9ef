/*
 * Wraps the list of buckets that together make up one content payload.
 */
package app.model.vbtv

data class VbtvContent(val buckets: List<VbtvBucket>)
