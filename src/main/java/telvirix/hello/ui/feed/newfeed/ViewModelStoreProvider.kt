/*
 * Returns the viewModelStore of the lazily held owner, initializing that owner on first access if
 * needed.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
