package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ThemeColors

/**
 * A settings section: on the section background, an optional small title, then the items with
 * 12 dp between them. (The Kotlin form of the decompiled SettingsSectionKt.java, which is not built:
 * Java cannot name Compose's inline-class parameters.)
 */
@Composable
fun SettingsSection(modifier: Modifier = Modifier, title: String? = null, vararg items: @Composable () -> Unit) {
    Column(
        modifier.background(ThemeColors.settingsSectionBackgroundColor(MaterialTheme.colors), MaterialTheme.shapes.medium)
            .padding(bottom = 20.dp)
    ) {
        Spacer(Modifier.height(16.dp))
        if (title != null) {
            Text(
                title, Modifier.padding(horizontal = 24.dp).padding(bottom = 10.dp),
                color = ThemeColors.settingsSectionTitle(MaterialTheme.colors), fontSize = 12.sp
            )
        }
        items.forEachIndexed { index, item ->
            if (index > 0) Spacer(Modifier.height(12.dp))
            item()
        }
    }
}
