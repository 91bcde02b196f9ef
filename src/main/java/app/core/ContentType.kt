/*
 * Lists content types, each with a feature module whose predicate decides whether a module belongs
 * to it; the UNKNOWN predicate always returns false.
 */
package app.core

import app.entity.FeatureModule

enum class ContentType(
    val typeEntity: FeatureModule,
) {
    UNKNOWN(FeatureModule("unknown", "unknown", { module -> false })),
    /**
     * Promo matches either promo type string or the module key "Promo".
     */
    PROMO(FeatureModule("promo", "promos", { module ->
        module.type == "custom/promo"
                || module.type == "custom/promos"
                || module.key == "Promo"
    })),
    BRIGHT_VIDEO(FeatureModule("brightcovevideo", "brightcovevideos", { module ->
        module.type == "custom/brightcovevideos" || module.isSpecialCardLayout()
    })),
    COMPETITION(FeatureModule("competition", "competitions", { module -> module.isCompetition() })),
}
