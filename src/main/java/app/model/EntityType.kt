package app.model

import app.entity.FeatureModule

/**
 * Possible entity types.
 */
enum class EntityType(val typeEntity: FeatureModule) {

    /**
     * UNKNOWN and CUSTOM have matchers that reject every module.
     */
    UNKNOWN(FeatureModule(
            key = "unknown",
            routePattern = "unknown",
            matcher = { _ -> false }
    )),
    /**
     * Matched through hasSelectionOrCountdown() rather than by comparing the module type.
     */
    SELECTION(FeatureModule(
            key = "selection",
            routePattern = "selection",
            matcher = { module -> module.hasSelectionOrCountdown() }
    )),
    /**
     * The key is singular while the routePattern is plural.
     */
    STORIES(FeatureModule(
            key = "story",
            routePattern = "stories",
            matcher = { module -> module.type == "stories" }
    )),
    ALBUMS(FeatureModule(
            key = "album",
            routePattern = "albums",
            matcher = { module -> module.type == "albums" }
    )),
    PHOTOS(FeatureModule(
            key = "photo",
            routePattern = "photos",
            matcher = { module -> module.type == "photos" }
    )),
    /**
     * Matched on the module key rather than its type, unlike the entries above.
     */
    COMPETITIONS(FeatureModule(
            key = "competition",
            routePattern = "competitions",
            matcher = { module -> module.key == "CompetitionListModule" }
    )),
    CUSTOM(FeatureModule(
                   key = "customentity",
                   routePattern = "custom",
                   matcher = { _ -> false }
    ));
}
