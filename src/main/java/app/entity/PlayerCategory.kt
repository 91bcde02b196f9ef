/*
 * Lists player disciplines and genders; apiName maps each one to a lowercase string, so BOTH
 * becomes "mixed".
 */
package app.entity

enum class PlayerCategory {
    MALE, FEMALE, BOTH, VOLLEY, BEACH_VOLLEY, SNOW_VOLLEY;

    val apiName: String
        get() = when (this) {
            VOLLEY -> "volleyball"
            BEACH_VOLLEY -> "beachvolleyball"
            SNOW_VOLLEY -> "snowvolleyball"
            MALE -> "male"
            FEMALE -> "female"
            BOTH -> "mixed"
        }
}
