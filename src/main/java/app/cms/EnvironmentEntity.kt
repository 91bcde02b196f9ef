/*
 * Pairs a CMS configuration URL with a CMS key value.
 */
package app.cms

data class EnvironmentEntity(
    val cmsConfigUrl: String,
    val cmsKey: String
)
