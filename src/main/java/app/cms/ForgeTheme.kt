/*
 * Holds one theme as eight strings, a required name plus seven nullable values, read through
 * explicit getters because the constructor properties are private. As a data class it compares,
 * hashes, copies and prints by all eight values, not by the name alone.
 */
package app.cms

/**
 * Colours, font and logos are kept as unparsed strings and may each be null; only name is
 * required.
 */
data class ForgeTheme(private val name: String,
                            private val textColor: String?,
                            private val primaryColor: String?,
                            private val secondaryColor: String?,
                            private val tertiaryColor: String?,
                            private val font: String?,
                            private val headerLogo: String?,
                            private val cardPlaceholderLogo: String?)
{
    fun getName(): String = name

    fun getTextColor(): String? = textColor

    fun getPrimaryColor(): String? = primaryColor

    fun getSecondaryColor(): String? = secondaryColor

    fun getTertiaryColor(): String? = tertiaryColor

    fun getFont(): String? = font

    fun getHeaderLogo(): String? = headerLogo

    fun getCardPlaceholderLogo(): String? = cardPlaceholderLogo
}
