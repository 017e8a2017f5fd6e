@file:JvmName("SettingsSectionContent")

package app.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A settings group for the Kotlin screens (the decompiled SettingsSectionKt.SettingsSection stays for its Java
 * callers): a light panel with an optional small grey title and the rows, 12 dp apart.
 */
@Composable
fun SettingsSection(
    modifier: Modifier = Modifier,
    title: String? = null,
    vararg items: @Composable () -> Unit,
) {
    Column(modifier = modifier.background(SectionBackground).padding(bottom = 20.dp)) {
        Spacer(modifier = Modifier.height(16.dp))
        if (title != null) {
            Text(
                text = title,
                color = SectionTitle,
                fontSize = 12.sp,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 10.dp),
            )
        }
        items.forEachIndexed { index, item ->
            if (index > 0) Spacer(modifier = Modifier.height(12.dp))
            item()
        }
    }
}

// ThemeColors.settingsSectionBackground / settingsSectionTitle.
private val SectionBackground = Color(0xFFFAFAFA)
private val SectionTitle = Color(0xFF747474)
