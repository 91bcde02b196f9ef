/*
 * Marks a service method whose response is parsed as JSON.
 */
package app.api

@Retention(AnnotationRetention.RUNTIME)
annotation class JsonResponse
