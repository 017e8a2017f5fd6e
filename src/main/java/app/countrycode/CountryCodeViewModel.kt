package app.countrycode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.OnboardingRepository
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import com.google.i18n.phonenumbers.PhoneNumberUtil
import common.CountryCodeResolver
import kotlinx.coroutines.launch
import sections.ListItem
import java.text.Collator

/**
 * The country-code picker: every region with a calling code, A-Z by name under letter headers, and
 * the letters for quick scrolling. A pick sets the phone flow's country.
 */
class CountryCodeViewModel(private val repository: OnboardingRepository) : BaseViewModel() {

    private val countries = PhoneNumberUtil.getInstance().supportedRegions
        .map { CountryCodeResolver.forRegion(it) }
        .sortedWith(compareBy(Collator.getInstance()) { it.countryName })

    val items: LiveData<List<ListItem>> = MutableLiveData(
        countries.groupBy { it.countryName.first().uppercaseChar() }
            .flatMap { (letter, group) -> listOf(CountyNameHeaderItem(letter)) + group.map { CountryItem(it) } }
    )

    val letters: LiveData<List<ListItem>> = MutableLiveData(
        countries.map { it.countryName.first().uppercaseChar() }.distinct().map { QuickScrollItem(it) }
    )

    /** Fires once a country is set, to close the picker. */
    val picked = SingleLiveEvent<Boolean>()

    fun onCountryClick(country: telvirix.hello.core.model.common.CountryCodeModel) {
        viewModelScope.launch(exceptionHandler) {
            repository.setCountryCode(country)
            picked.value = true
        }
    }
}
