/*
 * Snapshot of device traits: form factor, layout direction, screen size, density and language.
 */
package app.entity

data class DeviceInfoEntity(
    val isTablet: Boolean,
    val isRTL: Boolean,
    val screenWidthDp: Int,
    val screenWidthPx: Int,
    val screenHeightPx: Int,
    val deviceType: String,
    val deviceDensity: String,
    val language: String,
)
