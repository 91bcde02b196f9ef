package app.usecase

/**
 * Base class for Use Cases (Interactors).
 *
 * @param R The type of the parameters (can be Unit).
 * @param T The type that the use case returns.
 */
abstract class UseCase<R, T> {
}
