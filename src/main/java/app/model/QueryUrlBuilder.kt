/*
 * Builds a URL as the host, then the slash-prefixed folders, then the query string; the first
 * parameter gets "?" and later ones "&", and nothing is encoded.
 */
package app.model

class QueryUrlBuilder(private var host: String? = null) {

  private val path: StringBuilder = StringBuilder()
  private val query: StringBuilder = StringBuilder()

  fun addQueryParam(parameter: String?, value: String?) {
    if (query.isEmpty()) {
      query.append("?")
    } else {
      query.append("&")
    }
    query.append(parameter)
    query.append("=")
    query.append(value)
  }

  fun appendFolder(folder: String?) {
    path.append("/")
    path.append(folder)
  }

  fun build(): String {
    return "$host$path$query"
  }
}
