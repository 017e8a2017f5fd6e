/*
 * Calls an untyped producer and returns its result as a ViewModelStoreOwner.
 */
package telvirix.hello.ui.peoplepicker

import androidx.lifecycle.ViewModelStoreOwner

/**
 * kotlin.Function0 wrapper for ownerProducer.
 */
class PeoplePickerOwnerProvider3(
    private val producer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // This cast throws ClassCastException if the producer returns anything else.
        return producer() as ViewModelStoreOwner
    }
}
