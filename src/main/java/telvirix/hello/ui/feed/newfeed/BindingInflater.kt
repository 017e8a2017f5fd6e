/*
 * Function object that wraps an already inflated view in a MainFeedBinding.
 */
package telvirix.hello.ui.feed.newfeed

import android.view.View
import binding.MainFeedBinding

object BindingInflater : (View) -> MainFeedBinding {
    override fun invoke(v: View) = MainFeedBinding.bind(v)
}
