package app.core

import app.cms.EnvironmentEntity
import app.entity.FeatureModule
import app.model.EntityType

/**
 * Base entity catalog.
 */
abstract class BaseCatalog {

    /**
     * Load available types and create the config instance for the environment.
     */
    abstract fun loadTypes(): List<FeatureModule>
    abstract fun createConfig(): EnvironmentEntity

    private var initialized = false

    open fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Computed once on first access, with the loadTypes() results placed before the built-in
     * EntityType modules.
     */
    val allTypes: List<FeatureModule> by lazy {
        loadTypes() + EntityType.values().map { it.typeEntity }
    }
}
