/*
 * Converts a remote module and, recursively, its child modules into ModuleEntity objects, keeping
 * only the key's id and replacing missing values with empty ones.
 */
package app.mapper

import app.cms.ModuleEntity
import com.android.app.framework.api.response.feed.ModuleRemote
import javax.inject.Inject

class ModuleMapper @Inject constructor() : Mapper<ModuleRemote, ModuleEntity>() {
    fun toModule(remote: ModuleRemote): ModuleEntity = with(remote) {
        ModuleEntity(
            instanceId.orEmpty(),
            with(key) { this?.id.orEmpty() },
            with(modules) { orEmpty().map { toModule(it) } },
            with(properties) { this.orEmpty() }
        )
    }
}
