/*
 * Converts a remote content response into VbtvContent by passing each bucket through BucketMapper,
 * keeping the buckets in their original order.
 */
package app.mapper

import app.model.vbtv.VbtvContent
import com.android.app.framework.api.response.vbtv.VbtvContentRemote
import javax.inject.Inject

class VbtvContentMapper @Inject constructor(
    private val bucketMapper: BucketMapper
) : Mapper<VbtvContentRemote, VbtvContent>() {

    override fun map(data: VbtvContentRemote): VbtvContent {
        return VbtvContent(data.buckets.map { bucket ->
            bucketMapper.toBucket(bucket)
        })
    }
}
