/*
 * Builds the picker's layout in code: a country list taking the spare width beside a narrow letter
 * column, both filled from the view model's LiveData. The view model comes from the component's
 * factory, so create() must set the component before the dialog is shown. A tap saves the country
 * through the view model, whose picked event then closes the dialog.
 */
package app.countrycode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import invitation.OnboardingComponent
import telvirix.hello.core.model.common.CountryCodeModel

/**
 * The country-code picker dialog of the phone screen: the country list (CountryListScreen) beside
 * its letters (QuickScrollScreen); a tap on a country sets it and closes the dialog.
 */
class CountryCodeFragment : DialogFragment() {
    private lateinit var component: OnboardingComponent
    /**
     * The factory lambda runs only on the first use of viewModel, which comes after the component
     * check in onCreateView.
     */
    private val viewModel by viewModels<CountryCodeViewModel>(factoryProducer = { component.getEventSink() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system without create(): no component, so the dialog closes.
        if (!::component.isInitialized) return View(inflater.context).also { dismissAllowingStateLoss() }
        val context = inflater.context
        // The click arrives untyped and is cast to CountryCodeModel; any other value would throw
        // ClassCastException.
        val countries = CountryListScreen { country: Any? -> viewModel.onCountryClick(country as CountryCodeModel) }
        val letters = QuickScrollScreen()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = countries
            // Width 0 with weight 1 makes the list take whatever width the letter column leaves.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        }
        val quickScroll = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = letters
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Each new list replaces the adapter's rows and redraws them all, since no diff is
        // computed.
        viewModel.items.observe(this) { countries.setItems(it); countries.notifyDataSetChanged() }
        viewModel.letters.observe(this) { letters.setItems(it); letters.notifyDataSetChanged() }
        // Any value on picked closes the dialog; the value itself is not read.
        viewModel.picked.observe(this) { dismiss() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(list)
            addView(quickScroll)
        }
    }

    companion object {
        fun create(component: OnboardingComponent) = CountryCodeFragment().apply {
            this.component = component
        }
    }
}
