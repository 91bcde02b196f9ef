/*
 * Lists fixed entity types, each wrapping a FeatureModule with a code, an API code and a predicate
 * over a module; BaseCatalog appends all their typeEntity values, in declaration order, after its
 * loaded types.
 */
package app.model

import app.entity.FeatureModule

/**
 * Possible entity types.
 */
enum class EntityType(val typeEntity: FeatureModule) {

    /**
     * UNKNOWN and CUSTOM detectors return false for every module.
     */
    UNKNOWN(FeatureModule(
            code = "unknown",
            apiCode = "unknown",
            moduleDetector = { _ -> false }
    )),
    SELECTION(FeatureModule(
            code = "selection",
            apiCode = "selection",
            moduleDetector = { module -> module.hasSelectionOrCountdown() }
    )),
    STORIES(FeatureModule(
            code = "story",
            apiCode = "stories",
            moduleDetector = { module -> module.type == "stories" }
    )),
    ALBUMS(FeatureModule(
            code = "album",
            apiCode = "albums",
            moduleDetector = { module -> module.type == "albums" }
    )),
    PHOTOS(FeatureModule(
            code = "photo",
            apiCode = "photos",
            moduleDetector = { module -> module.type == "photos" }
    )),
    /**
     * Unlike STORIES, ALBUMS and PHOTOS, which compare module.type with their API code, this
     * detector matches on module.key.
     */
    COMPETITIONS(FeatureModule(
            code = "competition",
            apiCode = "competitions",
            moduleDetector = { module -> module.key == "CompetitionListModule" }
    )),
    CUSTOM(FeatureModule(
                   code = "customentity",
                   apiCode = "custom",
                   moduleDetector = { _ -> false }
    ));
}
