package app.invite

import androidx.compose.runtime.Composable
import app.factories.ThreadSettingsViewModel
import notifications2.NotificationSettings

/**
 * The thread settings screen's body: the thread's notification preferences, each switch handing the
 * view model a changed copy of them.
 */
object ScreenStateProvider {

    @Composable
    operator fun invoke(viewModel: ThreadSettingsViewModel) = bind(viewModel)

    @JvmStatic
    @Composable
    fun bind(viewModel: ThreadSettingsViewModel) =
        NotificationSettings(model = viewModel.preferences, showNewPostsToggle = true, onPreferencesChange = { viewModel.preferences = it })
}
