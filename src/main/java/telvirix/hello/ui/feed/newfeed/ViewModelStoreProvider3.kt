/*
 * Returns the lazily held owner's view model store. The owner is first resolved on invoke, not at
 * construction.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider3(private val lazyOwner: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.lazyOwner.value.viewModelStore
    }
}
