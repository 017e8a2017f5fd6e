package app.invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.factories.ThreadSettingsViewModel
import app.resources.StringResources

/**
 * The thread settings screen's body: the thread's notification preferences (comments on my posts,
 * mentions, new posts, reactions to my posts), each a switch that edits the view model's preferences.
 */
object ScreenStateProvider {

    @Composable
    operator fun invoke(viewModel: ThreadSettingsViewModel) = bind(viewModel)

    @JvmStatic
    @Composable
    fun bind(viewModel: ThreadSettingsViewModel) {
        val p = viewModel.preferences
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            Toggle(StringResources.threadSettingsCommentsOnMyPost, p.commentsOnMyPost) { viewModel.preferences = p.copy(commentsOnMyPost = it) }
            Toggle(StringResources.threadSettingsMentions, p.mention) { viewModel.preferences = p.copy(mention = it) }
            Toggle(StringResources.threadSettingsNewPosts, p.newPosts) { viewModel.preferences = p.copy(newPosts = it) }
            Toggle(StringResources.threadSettingsReactions, p.reactToMyPost) { viewModel.preferences = p.copy(reactToMyPost = it) }
        }
    }

    @Composable
    private fun Toggle(label: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(label), Modifier.weight(1f))
            Switch(checked = checked, onCheckedChange = onChange)
        }
    }
}
