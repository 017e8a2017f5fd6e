/*
 * Calls the wrapped provider and casts its result to ViewModelStoreOwner, so a result of any other
 * type fails the cast.
 */
package telvirix.hello.ui.peoplepicker

internal class ViewModelStoreOwnerProvider(
    private val provider: () -> Any?
) : () -> androidx.lifecycle.ViewModelStoreOwner {
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner {
        return provider.invoke() as androidx.lifecycle.ViewModelStoreOwner
    }
}
