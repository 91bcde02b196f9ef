/*
 * Implements AuthService by passing every call straight to VbtvDataSource with the same arguments
 * and returning its LoadResult unchanged. Every call takes realm, apiKey, app and url. The two
 * session fetches also need an authorisation token, which this class never obtains or stores, so
 * callers must supply it.
 */
package app.repository

import app.datasource.VbtvDataSource
import app.model.LoadResult
import app.model.vbtv.VbtvBucket
import app.model.vbtv.VbtvContent
import app.model.vbtv.VbtvContentResponse
import app.model.vbtv.VbtvLogin
import app.repository2.AuthService
import javax.inject.Inject

class VbtvRepositoryImpl @Inject constructor(
    private val vbtvDataSource: VbtvDataSource,
) : AuthService {

    override suspend fun login(
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvLogin> =
        vbtvDataSource.login(realm, apiKey, app, url)

    override suspend fun fetchSession(
        authorisationToken: String,
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvContentResponse<VbtvBucket>> =
        vbtvDataSource.fetchSession(authorisationToken, realm, apiKey, app, url)

    /**
     * Takes the same arguments as fetchSession but returns a response typed to VbtvContent instead
     * of VbtvBucket.
     */
    override suspend fun fetchSessionEntity(
        authorisationToken: String,
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvContentResponse<VbtvContent>> =
        vbtvDataSource.fetchSessionEntity(authorisationToken, realm, apiKey, app, url)

}
