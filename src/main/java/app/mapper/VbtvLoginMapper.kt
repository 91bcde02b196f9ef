/*
 * Maps a remote login response to VbtvLogin, turning a missing authorisation or refresh token into
 * an empty string.
 */
package app.mapper

import app.model.vbtv.VbtvLogin
import com.android.app.framework.api.response.vbtv.VbtvLoginRemote
import javax.inject.Inject

class VbtvLoginMapper @Inject constructor() : Mapper<VbtvLoginRemote, VbtvLogin>() {

    override fun map(token: VbtvLoginRemote) = VbtvLogin(
        authorisationToken = token.authorisationToken ?: "",
        refreshToken = token.refreshToken ?: ""
    )
}
