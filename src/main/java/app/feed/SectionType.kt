/*
 * Each constant pairs a section layout with the identifier string for it. No lookup from string to
 * constant is defined here. UNKNOWN's value is the capitalised "Unknown", unlike the lowercase
 * hyphenated values of the others.
 */
package app.feed

enum class SectionType(val value: String) {
    UNKNOWN("Unknown"),
    SAMPLE_HERO("hero-headline"),
    SAMPLE_MULTICOLUMN("editorial-list-authors"),
    HERO_CAROUSEL("hero-carousel"),
    CARDS_CAROUSEL("cards-carousel"),
    CARDS_CAROUSEL_DEFAULT("cards-carousel-default"),
    PROMO("promo"),
    PROMO_STACK("promo-stack"),
    CONTENT_LIST("content-list"),
    TEAMS("teams"),
    HP("hp"),
    EDITOR_PICK("editor-pick"),
    VBTV_MOSAIC_CARD("vbtv-mosaic-card"),
    VBTV_PLAYLIST("vbtv-playlist"),
    VBTV_RAIL("vbtv-rail"),
    COMPETITION_COUNTDOWN("competitions-countdown"),
    POPUP("popup")
}
