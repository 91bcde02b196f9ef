/*
 * Converts a remote bucket into a VbtvBucket, keeping its type and name and mapping each content
 * entry, where a null live flag becomes false.
 */
package app.mapper

import app.model.orFalse
import app.model.vbtv.VbtvBucket
import app.model.vbtv.VbtvBucketContent
import com.android.app.framework.api.response.vbtv.VbtvBucketRemote
import javax.inject.Inject

class BucketMapper @Inject constructor() : Mapper<VbtvBucketRemote, VbtvBucket>() {
    fun toBucket(remote: VbtvBucketRemote) = with(remote) {
        val contentList = with(remote.contentList) {
            map {
                // The current time in milliseconds becomes the thumbnail's query string, so
                // "a.jpg" turns into something like "a.jpg?1234", and a null URL gives just
                // "?1234".
                VbtvBucketContent(
                    it.id,
                    it.type,
                    it.accessLevel,
                    it.title,
                    "${it.thumbnailUrl.orEmpty()}?${System.currentTimeMillis()}",
                    it.live.orFalse()
                )
            }
        }
        VbtvBucket(type, name, contentList)
    }
}
