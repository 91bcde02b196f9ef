package app.entity

/**
 * The signed-in user that a [FeatureModule.UrlProvider] may resolve its urls for.
 */
interface User
