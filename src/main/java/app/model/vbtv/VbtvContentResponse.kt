/*
 * Pairs an unauthorized flag with content of any type T, which may be null.
 */
package app.model.vbtv

data class VbtvContentResponse<T>(
        val unauthorized: Boolean,
        val content: T?
)
