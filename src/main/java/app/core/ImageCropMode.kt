/*
 * Image crop modes, each paired with its string key.
 */
package app.core

enum class ImageCropMode(val key: String) {

    CROP_CENTER("cropCenter"),
    CROP_TOP("cropTop"),
    CENTER_INSIDE("centerInside"),
}
