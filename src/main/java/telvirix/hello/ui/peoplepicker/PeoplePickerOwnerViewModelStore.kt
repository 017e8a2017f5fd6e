/*
 * Returns the ViewModelStore of a lazily resolved owner.
 */
package telvirix.hello.ui.peoplepicker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * kotlin.Function0 wrapper for owner.viewModelStore getter.
 */
class PeoplePickerOwnerViewModelStore(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call forces the Lazy, and every later call reads the store of that same owner.
        return owner.value.viewModelStore
    }
}
