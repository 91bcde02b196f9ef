package app.adapters

/**
 * Holds four padding values in the order left, top, right, bottom: the pixel padding as read when
 * the insets listener was registered.
 */
data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
