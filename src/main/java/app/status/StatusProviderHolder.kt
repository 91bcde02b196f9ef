/*
 * Forwards getStatus to the StatusProvider kept in the lateinit field.
 */
package app.status

import androidx.lifecycle.LiveData

object StatusProviderHolder : StatusProvider {

    private lateinit var provider : StatusProvider

    override fun getStatus(): LiveData<String> {
        return provider.getStatus()
    }

}
