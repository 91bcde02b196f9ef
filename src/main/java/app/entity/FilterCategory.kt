/*
 * Groups player categories into filter sections: discipline offers volleyball and beach
 * volleyball, and gender offers male, female and both.
 */
package app.entity

enum class FilterCategory(val options: List<PlayerCategory>) {
    DISCIPLINE(
        listOf(
            PlayerCategory.VOLLEY,
            PlayerCategory.BEACH_VOLLEY,
        )
    ),
    GENDER(
        listOf(
            PlayerCategory.MALE,
            PlayerCategory.FEMALE,
            PlayerCategory.BOTH,
        )
    )
}
