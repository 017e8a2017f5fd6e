/*
 * Calls the wrapped producer on every invocation and returns whatever owner it gives then.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val producer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.producer()
    }
}
