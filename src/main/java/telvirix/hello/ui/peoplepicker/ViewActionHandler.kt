/*
 * Forwards a ViewAction to the fragment's suspend handleAction and returns its result.
 */
package telvirix.hello.ui.peoplepicker

import telvirix.hello.core.ui.base.ViewAction

internal class ViewActionHandler(
    private val fragment: PeoplePickerFragment
) {
    suspend fun handleAction2(action: ViewAction) = fragment.handleAction(action)
}
