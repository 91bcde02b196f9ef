/*
 * Builds API request URLs from URL templates held by a ConfigEntity and fields of a ModuleEntity,
 * filling the {culture}, {device} and {slug} placeholders and adding slug folders or query
 * parameters. resolveModuleUrl picks the selection template when the module has a selection or
 * countdown, and otherwise the template for the given apiCode. It then passes the template to
 * applyModuleParams, which calls resolveConfigUrl first and then a QueryUrlBuilder. A template
 * that is not found is logged as an error and becomes an empty string, which applyModuleParams
 * returns unchanged. Each public method logs its final URL at debug level.
 */
package app.model

import app.cms.ConfigEntity
import app.cms.ModuleEntity
import app.repository2.Logger
import javax.inject.Inject

class ForgeUrlResolver @Inject constructor(private val logRepository: Logger) {

  fun resolveModuleUrl(config: ConfigEntity, module: ModuleEntity, apiCode: String): String {
    val extraParams = mutableMapOf<String, String>()
    // Only this module type adds its own slug as an extra tags.slug parameter, and extra
    // parameters are only used when applyModuleParams takes its query branch; a null slug gives
    // "tags.slug=".
    if (module.root.moduleType == "CompetitionGroupAccordion") {
      extraParams["tags.slug"] = module.slug.orEmpty()
    }
    val url = if (module.hasSelectionOrCountdown()) {
      var url = getUrlForItem(config, EntityType.SELECTION.typeEntity.apiCode)
      // Fallback order is selection, then selectionSlug, then slug; if all are null, {slug} is
      // replaced with nothing.
      val selection =
        module.selection ?: module.selectionSlug ?: module.slug ?: ""
      url = url.replace("{slug}", selection)
      url = applyModuleParams(url, config, module, extraParams)
      logRepository.logVerbose(
        "ForgeUrl",
        "resolveModuleUrl: Api url by selection: " +
          "selection=${module.selection.orEmpty()}, url=$url"
      )
      url
    } else {
      var url = getUrlForItem(config, apiCode)
      url = applyModuleParams(url, config, module, extraParams)
      logRepository.logVerbose(
        "ForgeUrl",
        "resolveModuleUrl: Api url by type: " +
          "type=${module.type.orEmpty()}, url=$url"
      )
      url
    }
    logRepository.logDebug("ForgeUrl", "resolveModuleUrl: apiCode=$apiCode, url=$url")
    return url
  }

  fun resolveConfigUrl(config: ConfigEntity, url: String): String {
    val resolvedUrl = url
      .replace("{culture}", config.deviceLanguageTag)
      .replace("{device}", config.userSession?.deviceType.orEmpty())
    logRepository.logDebug("ForgeUrl", "resolveConfigUrl: url=$resolvedUrl")
    return resolvedUrl
  }

  fun resolveDistributionUrl(config: ConfigEntity, apiCode: String, slug: String): String {
    // If no template is found, apiUrl is empty and the result is only "/" plus the slug, e.g.
    // "/news".
    val apiUrl = config.getApiUrl(apiCode) ?: run {
      logRepository.logError("ForgeUrl", "resolveDistributionUrl: Dapi not found: apiCode=$apiCode")
      ""
    }
    val baseUrl = apiUrl
      .replace("{culture}", config.deviceLanguageTag)
      .replace("{device}", config.userSession?.deviceType.orEmpty())
    val url = "$baseUrl/$slug"
    logRepository.logDebug(
      "ForgeUrl",
      "resolveDistributionUrl: apiCode=$apiCode, url=$url"
    )
    return url
  }

  fun resolveSectionUrl(config: ConfigEntity, slug: String): String {
    val url = getUrlFromSections(config, slug)
    logRepository.logDebug("ForgeUrl", "resolveSectionUrl: slug=$slug, url=$url")
    return url
  }

  private fun getUrlForItem(config: ConfigEntity, apiCode: String): String {
    val url = config.getApiUrl(apiCode)
    if (url == null) {
      logRepository.logError("ForgeUrl", "Dapi not found: apiCode=$apiCode")
    }
    return url.orEmpty()
  }

  private fun getUrlFromSections(config: ConfigEntity, slug: String): String {
    return config.distributionApi["ApiSelectionUrl"]
        .toString()
        .replace("{culture}", config.deviceLanguageTag)
        .replace("{slug}", slug)
        .replace("{device}", config.userSession?.deviceType.orEmpty())
  }

  /**
   * Used to build a pageable query for a url including; pagerSkip, pagerLimit, and other query
   * params.
   *
   * @return returns a url with all page params appended.
   */
  private fun applyModuleParams(
    url: String,
    config: ConfigEntity,
    module: ModuleEntity,
    extraParams: Map<String, String>
  ): String {
    // An empty template skips the builder, so a missing API URL stays "" and does not become a
    // bare query such as "?$skip=0".
    var builtUrl = resolveConfigUrl(config, url)
    if (builtUrl.isNotEmpty()) {
      val urlBuilder = QueryUrlBuilder(builtUrl)
      if (module.hasSlugExcludingCompetitionList()) {
        module.slug?.also { urlBuilder.appendFolder(it) }
      } else {
        // Page params
        module.skipCount?.also { urlBuilder.addQueryParam("\$skip", it.toInt().toString()) }
        module.count?.also { urlBuilder.addQueryParam("\$limit", it.toInt().toString()) }
        // Tag params
        module.tags?.also {
          // Each comma-separated tag becomes its own repeated parameter and is not trimmed, so
          // "a,b" gives "?tags.slug=a&tags.slug=b" and "a, b" keeps the leading space.
          for (tag in it.split(",")) {
            urlBuilder.addQueryParam("tags.slug", tag)
          }
        }
        // Extra params
        extraParams.entries.forEach { urlBuilder.addQueryParam(it.key, it.value) }
      }
      builtUrl = urlBuilder.build()
    }
    return builtUrl
  }

  companion object
}
