package app.adapters

/**
 * Pixel padding as read when the insets listener was registered.
 */
class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
