package app.model

/**
 * Throws a new Exception carrying errorMessage, and the stored error is not attached to it.
 */
fun <V> LoadResult<V>.getValueOrThrow(errorMessage: String): V {
    return when (this) {
        is LoadResult.Success -> data
        is LoadResult.Error -> throw Exception(errorMessage)
    }
}
