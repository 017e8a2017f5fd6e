/*
 * Calls the wrapped provider and casts its result to ViewModelStoreOwner; any other result throws
 * ClassCastException.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val provider: Function0<*>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
