package app.usecase

import app.model.LoadResult

/**
 * Base class for Use Cases (Interactors).
 *
 * @param R The type of the parameters (can be Unit).
 * @param T The type that the use case returns.
 */
abstract class UseCase<R, T> {

    abstract suspend fun execute(params: R): LoadResult<T>

    suspend fun load(params: R): LoadResult<T> = execute(params)

    suspend operator fun invoke(params: R): LoadResult<T> = execute(params)
}
