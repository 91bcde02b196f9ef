/*
 * Capitalizes each space-separated word; repeated spaces survive because empty pieces are joined
 * back.
 */
package app.adapters

object WordCapitalizer {
    @JvmStatic
    fun capitalizeWords(str: String): String =
        str.split(" ").map { it.capitalize() }.joinToString(" ")
}
