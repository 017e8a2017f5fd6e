package app.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.factories.ThreadSettingsViewModel
import app.resources.ResourceIds
import app.resources.StringResources
import notifications2.NotificationSettings

/**
 * The thread settings screen's body: the thread's notification preferences, each switch handing the
 * view model a changed copy of them; then the row of ThreadSettingsComposables' first lambda (the
 * decompiled ThreadSettingsComposable1, not built: a title, a subtitle and the settings icon), a tap
 * reporting the thread.
 */
object ScreenStateProvider {

    @Composable
    operator fun invoke(viewModel: ThreadSettingsViewModel) = bind(viewModel)

    @JvmStatic
    @Composable
    fun bind(viewModel: ThreadSettingsViewModel) = Column {
        NotificationSettings(model = viewModel.preferences, showNewPostsToggle = true, onPreferencesChange = { viewModel.preferences = it })
        Row(Modifier.fillMaxWidth().clickable { viewModel.openReport() }.padding(horizontal = 24.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(StringResources.newNetworkCode), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(StringResources.bookmarkNetwork), fontSize = 14.sp, fontWeight = FontWeight.Normal)
            }
            Image(painterResource(ResourceIds.settingsIcon), null, Modifier.size(32.dp))
        }
    }
}
