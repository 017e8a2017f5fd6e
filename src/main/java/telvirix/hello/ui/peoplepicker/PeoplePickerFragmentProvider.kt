/*
 * Wraps one Fragment in a function value that returns that same fragment on every call.
 */
package telvirix.hello.ui.peoplepicker

import androidx.fragment.app.Fragment

/**
 * kotlin.Function0 returning the fragment.
 */
class PeoplePickerFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
