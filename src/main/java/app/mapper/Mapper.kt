package app.mapper

/**
 * Common base naming each mapper's source and target types. Mappers that are called through
 * [map] override it; the others expose their own toX functions.
 */
abstract class Mapper<From, To> {
    open fun map(from: From): To = throw UnsupportedOperationException("${javaClass.simpleName} has no map")
}
