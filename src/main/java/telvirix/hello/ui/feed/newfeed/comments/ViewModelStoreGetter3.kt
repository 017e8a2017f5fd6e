package telvirix.hello.ui.feed.newfeed.comments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads the store on each call from the owner that viewModelLazy.value returns.
 */
internal class ViewModelStoreGetter3(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        viewModelLazy.value
            .viewModelStore
}
