package app.dialog2

import confirmation.ActionEvent
import confirmation.ConfirmationEvent
import kotlinx.coroutines.flow.Flow

/**
 * The content and actions of one confirmation sheet: [createItems] gives the rows to show, and
 * [handle] runs the action of the row chosen. Handlers write their action as handle or as
 * handleEvent; handle calls handleEvent unless overridden.
 */
interface ActionHandler {
    fun createItems(): Flow<ConfirmationEvent>

    suspend fun handle(event: ActionEvent) = handleEvent(event)

    suspend fun handleEvent(event: ActionEvent) {}

    /** createItems under the name the sheet's view model uses. */
    fun observeEvents(): Flow<ConfirmationEvent> = createItems()
}
