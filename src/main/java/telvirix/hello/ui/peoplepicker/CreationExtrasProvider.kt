/*
 * Supplies CreationExtras for a ViewModel lookup: a non-null result from extrasProducer wins;
 * otherwise the lazily resolved owner gives its default extras when it has a default factory, else
 * the empty extras are used.
 */
package telvirix.hello.ui.peoplepicker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<*>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        val storeOwner = owner.value as ViewModelStoreOwner
        return if (storeOwner is HasDefaultViewModelProviderFactory)
            storeOwner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
