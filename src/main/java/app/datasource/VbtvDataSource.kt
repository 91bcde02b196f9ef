/*
 * login returns a VbtvLogin. The two session calls take an authorisation token along with the same
 * realm, key, app and url, and differ only in the item type of the response.
 */
package app.datasource

import app.model.LoadResult
import app.model.vbtv.VbtvBucket
import app.model.vbtv.VbtvContent
import app.model.vbtv.VbtvContentResponse
import app.model.vbtv.VbtvLogin

/** The video service: login, one bucket, or content with its buckets. */
interface VbtvDataSource {
    suspend fun login(realm: String, apiKey: String, app: String, url: String): LoadResult<VbtvLogin>

    suspend fun fetchSession(
        authorisationToken: String, realm: String, apiKey: String, app: String, url: String
    ): LoadResult<VbtvContentResponse<VbtvBucket>>

    suspend fun fetchSessionEntity(
        authorisationToken: String, realm: String, apiKey: String, app: String, url: String
    ): LoadResult<VbtvContentResponse<VbtvContent>>
}
