/*
 * Acts as a (ThreadPreferencesModel) -> Unit callback that hands each received preferences model
 * unchanged to the compose view model's setPreferences.
 */
package thread.details

import telvirix.hello.core.model.thread.ThreadPreferencesModel

/** Preferences change handler for thread details */
class PreferencesChangeHandler(
    private val viewModel: ThreadComposeViewModel
) : (ThreadPreferencesModel) -> Unit {
    override fun invoke(p1: ThreadPreferencesModel) = onPreferencesChanged(p1)

    private fun onPreferencesChanged(it: ThreadPreferencesModel) {
        viewModel.setPreferences(it)
    }
}
