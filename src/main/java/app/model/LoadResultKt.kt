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

/**
 * Gives the value of a success; on an error [onFailure] gets it and must leave, e.g. `tryGet { return it }`.
 */
inline fun <V> LoadResult<V>.tryGet(onFailure: (LoadResult.Error) -> Nothing): V {
    return when (this) {
        is LoadResult.Success -> data
        is LoadResult.Error -> onFailure(this)
    }
}

/**
 * Maps the value of a success; an error passes through unchanged.
 */
inline fun <V, R> LoadResult<V>.mapSuccess(transform: (V) -> R): LoadResult<R> {
    return when (this) {
        is LoadResult.Success -> LoadResult.success(transform(data))
        is LoadResult.Error -> this
    }
}
