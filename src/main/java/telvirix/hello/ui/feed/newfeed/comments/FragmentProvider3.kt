/*
 * Always hands back the one fragment it was constructed with.
 */
package telvirix.hello.ui.feed.newfeed.comments

import androidx.fragment.app.Fragment

internal class FragmentProvider3(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment =
        fragment
}
