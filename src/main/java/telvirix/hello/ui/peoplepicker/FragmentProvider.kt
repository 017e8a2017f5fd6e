/*
 * Returns the Fragment it was built with, the same instance on every call.
 */
package telvirix.hello.ui.peoplepicker

internal class FragmentProvider(
    private val fragment: androidx.fragment.app.Fragment
) : () -> androidx.fragment.app.Fragment {
    override fun invoke() = fragment
}
