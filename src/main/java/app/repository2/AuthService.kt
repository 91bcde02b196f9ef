package app.repository2

import app.model.LoadResult
import app.model.vbtv.VbtvBucket
import app.model.vbtv.VbtvContent
import app.model.vbtv.VbtvContentResponse
import app.model.vbtv.VbtvLogin

/** Authentication repository abstraction responsible for retrieving auth data and content. */
interface AuthService {

    /** Authenticates against [url] using the supplied realm, API key and app. */
    suspend fun login(
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvLogin>

    /** Fetches the session buckets for the given authorisation token. */
    suspend fun fetchSession(
        authorisationToken: String,
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvContentResponse<VbtvBucket>>

    /** Fetches the session content for the given authorisation token. */
    suspend fun fetchSessionEntity(
        authorisationToken: String,
        realm: String,
        apiKey: String,
        app: String,
        url: String
    ): LoadResult<VbtvContentResponse<VbtvContent>>
}
