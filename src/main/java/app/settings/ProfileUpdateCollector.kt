/*
 * Reacts to each MentionEvent by asking the view model to rerun its logged-in check, ignoring the
 * event's contents.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector
import mentions.MentionEvent

internal class ProfileUpdateCollector(private val viewModel: ProfileSettingsViewModel) : FlowCollector<MentionEvent> {
    private suspend fun handleUpdate(event: MentionEvent) {
        viewModel.refresh()
    }
    override suspend fun emit(value: MentionEvent) {
        handleUpdate(value)
    }
}
