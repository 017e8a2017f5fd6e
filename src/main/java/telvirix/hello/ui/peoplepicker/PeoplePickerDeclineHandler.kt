/*
 * Adapts the fragment's decline handler into a function value, so each InvitationRequestModel
 * passed to invoke reaches the fragment given at construction.
 */
package telvirix.hello.ui.peoplepicker

import telvirix.hello.ui.threadcreate.adapter.items.InvitationRequestModel

/**
 * kotlin.Function1 bound member reference replacement for onDeclineClicked.
 */
class PeoplePickerDeclineHandler(
    private val receiver: PeoplePickerFragment,
) : (InvitationRequestModel) -> Unit {
    /**
     * The model is passed on unchanged to onDeclineClicked.
     */
    override fun invoke(p1: InvitationRequestModel) {
        receiver.onDeclineClicked(p1)
    }
}
