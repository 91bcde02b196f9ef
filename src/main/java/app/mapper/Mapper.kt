package app.mapper

/**
 * Common base naming each mapper's source and target types; it declares no members.
 */
abstract class Mapper<From, To>
