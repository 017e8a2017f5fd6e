/*
 * Resolves the lazy owner on each call, casts it to ViewModelStoreOwner and returns that owner's
 * ViewModelStore.
 */
package telvirix.hello.ui.peoplepicker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val owner: Lazy<*>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
