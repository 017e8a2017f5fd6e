/*
 * A no-argument function that always returns the fragment it was given.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
