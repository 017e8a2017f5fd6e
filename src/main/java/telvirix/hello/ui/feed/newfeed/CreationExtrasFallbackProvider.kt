/*
 * Supplies creation extras for building a view model. A non-null result from the given producer is
 * used first, then the owner's default extras, then an empty set.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFallbackProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var result: CreationExtras?
        val extrasProducer = this.extrasProducer
        if (extrasProducer != null) {
            result = extrasProducer()
            if (result != null) {
                return result
            }
        }
        // The lazy owner is only read when there is no producer or it returned null. An owner
        // without a default factory yields no extras.
        var owner: Any = this.lazyOwner.value
        result = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        if (result == null) {
            result = CreationExtras.Empty
        }
        return result
    }
}
