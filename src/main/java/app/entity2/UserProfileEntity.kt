/*
 * Holds a user's profile values, with dates kept as strings: date of birth as yyyy-MM-dd and the
 * creation time as yyyy-MM-dd'T'HH:mm in UTC. dateOfBirthDate, setDateOfBirth and createdDate
 * convert between those strings and Date through two SimpleDateFormat instances owned by each
 * object. Equality, hash and toString cover all twelve constructor values, including the private
 * creation time.
 */
package app.entity2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UserProfileEntity(
    id: String = "",
    dateOfBirth: String = "",
    firstName: String = "",
    lastName: String = "",
    countryName: String? = null,
    email: String? = null,
    threeLetterCountry: String? = null,
    favourites: List<SelectionEntity> = listOf(),
    agreedToPrivacyPolicy: Boolean? = null,
    agreedToTermsAndConditions: Boolean? = null,
    residentMarketingAllowed: Boolean? = null,
    createdDateTime: String? = null,
) {
    /**
     * No time zone is set, so birth dates are read and written in the device's default zone,
     * unlike dateTimeFormat below.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
        .apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    val id: String = id
    /**
     * Any string is accepted here; a value dateFormat cannot read only fails later when
     * dateOfBirthDate parses it.
     */
    var dateOfBirth = dateOfBirth
        set(value) {
            field = value
        }
    var firstName = firstName
        set(value) {
            field = value
        }
    var lastName = lastName
        set(value) {
            field = value
        }
    var countryName = countryName
        set(value) {
            field = value
        }
    /**
     * Read-only after construction, like the consent flags below.
     */
    val email = email
    var threeLetterCountry: String? = threeLetterCountry
        set(value) {
            field = value
        }
    var favourites = favourites
        set(value) {
            field = value
        }
    val agreedToPrivacyPolicy = agreedToPrivacyPolicy
    val agreedToTermsAndConditions = agreedToTermsAndConditions
    val residentMarketingAllowed = residentMarketingAllowed

    private val createdDateTime = createdDateTime

    /**
     * An empty string gives null; a non-empty string that does not match the pattern makes parse
     * throw ParseException.
     */
    val dateOfBirthDate: Date?
        get() = if (dateOfBirth.isNotEmpty()) dateFormat.parse(dateOfBirth) else null

    /**
     * A null argument leaves the current date of birth unchanged rather than clearing it.
     */
    fun setDateOfBirth(value: Date?) {
        value?.let {
            dateOfBirth = dateFormat.format(value)
        }
    }

    /**
     * Returns null when the creation time is null or empty; otherwise it is read as UTC.
     */
    val createdDate: Date?
        get() = if (createdDateTime != null && createdDateTime?.isNotEmpty() == true) dateTimeFormat.parse(createdDateTime) else null

    /**
     * The vars take part in equality, so changing one after the object is used as a map key or set
     * member makes it unfindable there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfileEntity) return false
        return id == other.id &&
                dateOfBirth == other.dateOfBirth &&
                firstName == other.firstName &&
                lastName == other.lastName &&
                countryName == other.countryName &&
                email == other.email &&
                threeLetterCountry == other.threeLetterCountry &&
                favourites == other.favourites &&
                agreedToPrivacyPolicy == other.agreedToPrivacyPolicy &&
                agreedToTermsAndConditions == other.agreedToTermsAndConditions &&
                residentMarketingAllowed == other.residentMarketingAllowed &&
                createdDateTime == other.createdDateTime
    }

    /**
     * Uses the usual 31-multiplier chain, with null mapping to 0; Int overflow wraps around
     * silently.
     */
    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + dateOfBirth.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (countryName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (threeLetterCountry?.hashCode() ?: 0)
        result = 31 * result + favourites.hashCode()
        result = 31 * result + (agreedToPrivacyPolicy?.hashCode() ?: 0)
        result = 31 * result + (agreedToTermsAndConditions?.hashCode() ?: 0)
        result = 31 * result + (residentMarketingAllowed?.hashCode() ?: 0)
        result = 31 * result + (createdDateTime?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserProfileEntity(" +
                "id=$id, " +
                "dateOfBirth=$dateOfBirth, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "countryName=$countryName, " +
                "email=$email, " +
                "threeLetterCountry=$threeLetterCountry, " +
                "favourites=$favourites, " +
                "agreedToPrivacyPolicy=$agreedToPrivacyPolicy, " +
                "agreedToTermsAndConditions=$agreedToTermsAndConditions, " +
                "residentMarketingAllowed=$residentMarketingAllowed, " +
                "createdDateTime=$createdDateTime" +
                ")"
    }

}
