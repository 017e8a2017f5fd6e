/*
 * Composes a settings section with two toggle rows and no state of its own. Each boolean picks its
 * row's title, description and icon, and a tap hands that row's callback the opposite of its
 * current value. Both rows share PrivacySettingsItem for their layout.
 */
package notifications2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.ResourceIds
import app.resources.StringResources
import app.textfield.SettingsSection

/**
 * The thread's privacy section, editable (the Kotlin form of PrivacySettingsKt.PrivacySettings, which
 * Kotlin screens cannot call): a "share my threads" row and a "follow my activity" row, each a title,
 * a description and an icon toggle. The switches only move when the caller passes the new values back.
 */
@Composable
fun PrivacySettings(
    modifier: Modifier = Modifier,
    shareMyThreads: Boolean,
    useAlternateIcon: Boolean,
    followMyAct: Boolean,
    onPrivateChange: (Boolean) -> Unit,
    onFollowChange: (Boolean) -> Unit
) {
    // Arguments go by position: the modifier, then the title upper-cased with the current Compose
    // locale, then one lambda per row.
    SettingsSection(
        modifier,
        stringResource(StringResources.privacy_section_title).toUpperCase(Locale.current),
        {
            // Example: shareMyThreads = true and useAlternateIcon = true give the enabled title
            // and description with ic_share_threads_on_alternate, and a tap calls
            // onPrivateChange(false); useAlternateIcon never changes the off icon.
            PrivacySettingsItem(
                title = stringResource(if (shareMyThreads) StringResources.share_threads_enabled_title else StringResources.share_threads_disabled_title),
                description = stringResource(if (shareMyThreads) StringResources.share_threads_enabled_description else StringResources.share_threads_disabled_description),
                uncheckedIconRes = ResourceIds.ic_share_threads_off,
                checkedIconRes = if (useAlternateIcon) ResourceIds.ic_share_threads_on_alternate else ResourceIds.ic_share_threads_on,
                checked = shareMyThreads,
                onCheckedChange = onPrivateChange
            )
        },
        {
            // Same pattern without an alternate icon: followMyAct alone picks the strings and
            // either ic_follow_on or ic_follow_off.
            PrivacySettingsItem(
                title = stringResource(if (followMyAct) StringResources.follow_enabled_title else StringResources.follow_disabled_title),
                description = stringResource(if (followMyAct) StringResources.follow_enabled_description else StringResources.follow_disabled_description),
                uncheckedIconRes = ResourceIds.ic_follow_off,
                checkedIconRes = ResourceIds.ic_follow_on,
                checked = followMyAct,
                onCheckedChange = onFollowChange
            )
        }
    )
}

@Composable
private fun PrivacySettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    uncheckedIconRes: Int,
    checkedIconRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Fills the width with 24 dp side padding; the caller's modifier is applied outside these.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the toggle leaves, so a long description wraps
        // instead of pushing the toggle out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(text = description, fontSize = 14.sp, fontWeight = FontWeight.Normal)
        }
        IconToggleButton(checked = checked, onCheckedChange = onCheckedChange) {
            // The icon follows the same checked flag as the button; with no content description it
            // adds no spoken label.
            Image(painter = painterResource(if (checked) checkedIconRes else uncheckedIconRes), contentDescription = null)
        }
    }
}
