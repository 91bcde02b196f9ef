/*
 * Holds a success value or a Throwable; Error is typed Nothing, so covariance lets it stand for
 * any LoadResult.
 */
package app.model

sealed class LoadResult<out V> {
    data class Error(val error: Throwable) : LoadResult<Nothing>()
    data class Success<out V>(val data: V) : LoadResult<V>()

    companion object {
        fun <V> success(value: V): LoadResult<V> {
            return Success(value)
        }

        fun failure(throwable: Throwable): LoadResult<Nothing> {
            return Error(throwable)
        }
    }
}
