/*
 * Callback that shows the active or inactive icon on the binding's image view, chosen by a Boolean
 * value.
 */
package telvirix.hello.ui.feed.newfeed

import binding.MainFeedBinding
import app.resources.ResourceIds

class ImageToggleBinder(private val binding: MainFeedBinding) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The cast throws if value is null or is not a Boolean.
        val isActive = value as Boolean
        binding.image.setImageResource(if (isActive) ResourceIds.iconActive else ResourceIds.iconInactive)
    }
}
