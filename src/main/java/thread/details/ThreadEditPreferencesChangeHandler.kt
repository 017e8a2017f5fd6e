/*
 * Serves as a (ThreadPreferencesModel) -> Unit callback that assigns each received model to the
 * edit view model's preferences property, replacing the previous value.
 */
package thread.details

import telvirix.hello.core.model.thread.ThreadPreferencesModel
import thread.ThreadEditViewModel

/** Preferences change handler for thread editing */
class ThreadEditPreferencesChangeHandler(
    private val viewModel: ThreadEditViewModel
) : (ThreadPreferencesModel) -> Unit {
    override fun invoke(p1: ThreadPreferencesModel) = onPreferencesChanged(p1)

    private fun onPreferencesChanged(it: ThreadPreferencesModel) {
        viewModel.preferences = it
    }
}
