package feed.state

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** Tells whether a national number is a valid phone number of the country with the given calling code. */
open class PhoneNumberValidator {
    fun isValid(number: String, countryCode: Int): Boolean {
        val util = PhoneNumberUtil.getInstance()
        val region = util.getRegionCodeForCountryCode(countryCode)
        return try {
            util.isValidNumber(util.parse(number, region))
        } catch (e: NumberParseException) {
            false
        }
    }
}
