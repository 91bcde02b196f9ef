/*
 * Enumerates image variants, each paired with a fixed path string in path. Every named variant
 * except SPONSOR uses its constant name in lower case as its path, while the ratio variants follow
 * a separate ratio-size pattern.
 */
package app.core

enum class ImageVariant(val path: String) {
    /**
     * SPONSOR is the single constant whose path is empty, so it breaks the lower-cased-name
     * pattern that every other non-ratio constant follows.
     */
    SPONSOR(""),

    TEST_DESKTOP("test_desktop"),
    SECTION_HEADER_LANDSCAPE("section_header_landscape"),
    SECTION_HEADER_PORTRAIT("section_header_portrait"),
    BACKGROUND_LANDSCAPE("background_landscape"),
    BACKGROUND_WIDE("background_wide"),
    BACKGROUND_TABLET("background_tablet"),
    BACKGROUND_PORTRAIT("background_portrait"),
    BACKGROUND_SQUARE("background_square"),
    BACKGROUND_APP("background_app"),
    FLAG("flag"),
    CIRCLE_SMALL("circle_small"),
    HEADER_WIDE("header_wide"),
    MOSAIC_PROMO_PORTRAIT("mosaic_promo_portrait"),
    EDITORIAL_LANDSCAPE_6_DESKTOP("editorial_landscape_6_desktop"),
    POPUP_DESKTOP("popup_desktop"),
    POPUP_MOBILE("popup_mobile"),
    EDITORIAL_LANDSCAPE_12_DESKTOP("editorial_landscape_12_desktop"),
    LANDSCAPE_TABLET("landscape_tablet"),
    HERO_BANNER_DESKTOP("hero_banner_desktop"),
    HERO_BANNER_TABLET("hero_banner_tablet"),
    EDITORIAL_LANDSCAPE_8_DESKTOP_MOBILE("editorial_landscape_8_desktop_mobile"),
    EDITORIAL_SQUARED_6_DESKTOP("editorial_squared_6_desktop"),
    EDITORIAL_LANDSCAPE_TABLET("editorial_landscape_tablet"),
    EDITORIAL_LANDSCAPE_3_4_DESKTOP("editorial_landscape_3_4_desktop"),
    PORTRAIT_TABLET_DESKTOP("portrait_tablet_desktop"),
    PORTRAIT_MOBILE("portrait_mobile"),
    THUMB_SQUARED("thumb_squared"),

    PHOTOGALLERY("photogallery"),

    /**
     * Ratio paths put a hyphen between the ratio and size tokens, e.g. RATIO1_1_SIZE10 maps to
     * ratio1_1-size10, while lower-casing name() would give ratio1_1_size10, so these paths cannot
     * be derived from the constant names.
     */
    RATIO1_1_SIZE10("ratio1_1-size10"),
    RATIO1_1_SIZE20("ratio1_1-size20"),
    RATIO1_1_SIZE30("ratio1_1-size30"),
    RATIO1_1_SIZE40("ratio1_1-size40"),
    RATIO1_1_SIZE50("ratio1_1-size50"),
    RATIO1_1_SIZE60("ratio1_1-size60"),

    /**
     * 3_4 and 4_3 are separate groups, so the order of the ratio digits is part of the path; each
     * group runs from size10 to size60 in steps of ten.
     */
    RATIO3_4_SIZE10("ratio3_4-size10"),
    RATIO3_4_SIZE20("ratio3_4-size20"),
    RATIO3_4_SIZE30("ratio3_4-size30"),
    RATIO3_4_SIZE40("ratio3_4-size40"),
    RATIO3_4_SIZE50("ratio3_4-size50"),
    RATIO3_4_SIZE60("ratio3_4-size60"),

    RATIO4_3_SIZE10("ratio4_3-size10"),
    RATIO4_3_SIZE20("ratio4_3-size20"),
    RATIO4_3_SIZE30("ratio4_3-size30"),
    RATIO4_3_SIZE40("ratio4_3-size40"),
    RATIO4_3_SIZE50("ratio4_3-size50"),
    RATIO4_3_SIZE60("ratio4_3-size60"),

    RATIO16_9_SIZE10("ratio16_9-size10"),
    RATIO16_9_SIZE20("ratio16_9-size20"),
    RATIO16_9_SIZE30("ratio16_9-size30"),
    RATIO16_9_SIZE40("ratio16_9-size40"),
    RATIO16_9_SIZE50("ratio16_9-size50"),
    RATIO16_9_SIZE60("ratio16_9-size60"),

    RATIO21_9_SIZE10("ratio21_9-size10"),
    RATIO21_9_SIZE20("ratio21_9-size20"),
    RATIO21_9_SIZE30("ratio21_9-size30"),
    RATIO21_9_SIZE40("ratio21_9-size40"),
    RATIO21_9_SIZE50("ratio21_9-size50"),
    RATIO21_9_SIZE60("ratio21_9-size60")
}
