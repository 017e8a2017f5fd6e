/*
 * Casts the producer's result to ViewModelStoreOwner on each call; any other result throws.
 */
package telvirix.hello.ui.feed.newfeed.comments

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val producer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        producer() as ViewModelStoreOwner
}
