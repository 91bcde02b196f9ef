/*
 * Describes a feature module by code and API code, with a predicate that recognizes matching CMS
 * modules and an optional resolver that builds URLs.
 */
package app.entity

import app.cms.ConfigEntity
import app.cms.ModuleEntity

class FeatureModule(
    val code: String,
    val apiCode: String,
    val moduleDetector: (ModuleEntity) -> Boolean,
    val urlProvider: UrlProvider? = null,
) {
    interface UrlProvider {
        fun resolveUrls(config: ConfigEntity, module: ModuleEntity, user: User): List<String>?
    }
}
