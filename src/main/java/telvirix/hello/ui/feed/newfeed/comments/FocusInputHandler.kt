/*
 * Opens the keyboard on the comment input with a delay of 100 when the observed flag is true;
 * false does nothing.
 */
package telvirix.hello.ui.feed.newfeed.comments

import databinding.FragmentPostCommentsBinding
import viewutils.showKeyboardDelayed

internal class FocusInputHandler(
    private val binding: FragmentPostCommentsBinding
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null or non-Boolean value makes this cast throw.
        val focusTrigger =
            p1 as Boolean

        if (focusTrigger) {
            binding.inputPanel.binding.inputEditText.showKeyboardDelayed(
                100L
            )
        }
    }
}
