/*
 * Holds next and previous page links with a maximum item count.
 */
package app.cms

data class PaginationEntity(val nextUrl: String, val previousUrl: String, val maxItems: Int) {

}
