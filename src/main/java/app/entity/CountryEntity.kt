/*
 * Describes a country by name and codes, and its toString returns only the name.
 */
package app.entity

data class CountryEntity(val name: String, val countryCode: String, val alpha3: String) {
    override fun toString(): String { return this.name }
}
