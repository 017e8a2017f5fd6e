package telvirix.hello.ui.feed.newfeed.comments

import androidx.fragment.app.f0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads the store on each call from the owner that f0_2.a returns for viewModelLazy.
 */
internal class ViewModelStoreGetter(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        f0_2.a(viewModelLazy)
            .viewModelStore
}
