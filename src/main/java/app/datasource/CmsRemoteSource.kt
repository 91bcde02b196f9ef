package app.datasource

import app.cms.CmsPageEntity
import app.cms.ConfigEntity
import app.cms.MenuEntity

/** CMS config, menus and pages from the server; each call throws on failure. */
interface CmsRemoteSource {
    suspend fun fetchConfig(): ConfigEntity
    suspend fun fetchMenu(url: String): MenuEntity
    suspend fun fetchFeed(url: String): CmsPageEntity
}
