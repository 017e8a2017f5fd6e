/*
 * Returns the fragment given at construction every time it is invoked.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.fragment.app.Fragment

class FragmentProvider3(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
