package app.repository2

import app.cms.ConfigEntity
import app.entity.ImageEntity
import app.model.LoadResult

/** Data-layer abstraction for resolving tags. */
interface TagSource {

    /** Resolves [tag] for the supplied [config]. */
    suspend fun fetchTag(
        config: ConfigEntity,
        tag: String
    ): LoadResult<ImageEntity>
}
