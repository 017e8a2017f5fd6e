/*
 * Supplies CreationExtras for creating a ViewModel, by trying three sources in order.
 */
package telvirix.hello.ui.peoplepicker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * kotlin.Function0 wrapper for CreationExtras lambda.
 */
class PeoplePickerOwnerCreationExtras2(
    private val extrasProvider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The explicit provider wins. Only when it is null is the lazy owner resolved and asked
        // for its default extras. An owner without a default factory falls through to Empty.
        return extrasProvider?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
