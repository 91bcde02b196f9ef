/*
 * Sealed root of every destination type that the resolver can return.
 */
package deeplink

sealed class DeepLinkDestination
