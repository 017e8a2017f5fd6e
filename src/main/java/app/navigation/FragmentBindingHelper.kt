package app.navigation

import android.view.View
import androidx.fragment.app.Fragment
import telvirix.hello.ui.base.FragmentBindingDelegate

/** A fragment's view binding, made from its view on first use. */
object FragmentBindingHelper {
    @JvmStatic
    fun <T> bind(fragment: Fragment, factory: (View) -> T): FragmentBindingDelegate<T> = FragmentBindingDelegate(factory)
}
