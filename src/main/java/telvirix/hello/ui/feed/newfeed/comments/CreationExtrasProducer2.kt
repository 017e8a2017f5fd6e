/*
 * Picks CreationExtras for a lazily created view model in three steps: a non-null result from the
 * optional producer, then the owner's default extras, then CreationExtras.Empty.
 */
package telvirix.hello.ui.feed.newfeed.comments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer2(
    private val producer: (() -> CreationExtras?)?,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        producer?.invoke()?.let { return it }
        // The lazy owner is touched only after the producer gave nothing.
        val viewModelStoreOwner =
            viewModelLazy.value
        return (viewModelStoreOwner
            as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
