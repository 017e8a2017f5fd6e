/*
 * Supplies ViewModel creation extras: the caller's provider wins when it returns non-null extras;
 * otherwise the owner's default extras are used if it has a default factory, else
 * CreationExtras.Empty.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProvider: Function0<CreationExtras?>?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProvider?.let { provider ->
            val providedExtras = provider.invoke()
            if (providedExtras != null) {
                return providedExtras
            }
        }
        // The owner is read from the lazy only on this fallback path, so it is never resolved when
        // the caller's extras are used.
        val owner = ownerLazy.value
        val defaultExtras = (if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            null
        })
                ?: CreationExtras.Empty
        return defaultExtras
    }
}
