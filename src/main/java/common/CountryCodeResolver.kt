package common

import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.PhoneNumberUtil
import telvirix.hello.core.model.common.CountryCodeModel
import java.util.Locale

/** The device's country (SIM, then network, then locale) as a [CountryCodeModel]. */
object CountryCodeResolver {

    @JvmStatic
    fun resolve(context: Context): CountryCodeModel {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val region = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrBlank() && PhoneNumberUtil.getInstance().getCountryCodeForRegion(it.uppercase(Locale.ROOT)) != 0 }
            ?.uppercase(Locale.ROOT) ?: "US"
        return forRegion(region)
    }

    @JvmStatic
    fun forRegion(region: String): CountryCodeModel = CountryCodeModel(
        region,
        PhoneNumberUtil.getInstance().getCountryCodeForRegion(region).toString(),
        Locale("", region).displayCountry
    )
}
