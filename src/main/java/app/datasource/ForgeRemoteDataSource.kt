package app.datasource

import app.cms.ConfigEntity
import app.cms.ForgePageEntity
import app.cms.ItemEntity
import app.entity.ImageEntity

/** Forge lists, items, link rules and GAD assets from the server; each call throws on failure. */
interface ForgeRemoteDataSource {
    suspend fun fetchContentByUrl(url: String): ForgePageEntity
    suspend fun fetchItemByUrl(url: String): ItemEntity
    suspend fun fetchLinkRule(url: String, itemJson: String): String
    suspend fun fetchTag(config: ConfigEntity, tag: String): ImageEntity
}
