/*
 * Renders a notification preferences section as labelled switch rows, one per boolean flag in the
 * thread preferences model. NotificationSettings assembles the row lambdas and passes them to
 * SettingsSection, and each row is drawn by NotificationSettingsItem. No state is kept here: a tap
 * hands the caller a copy of the model with one flag flipped through onPreferencesChange. The
 * switches only move once the caller passes the updated model back in.
 */
package notifications2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.Switch
import app.resources.StringResources
import app.textfield.SettingsSection
import telvirix.hello.core.model.thread.ThreadPreferencesModel

/**
 * Hoisted-state composable: model is only read here, and every change leaves through
 * onPreferencesChange.
 */
@Composable
fun NotificationSettings(
    modifier: Modifier = Modifier,
    model: ThreadPreferencesModel,
    showNewPostsToggle: Boolean,
    onPreferencesChange: (ThreadPreferencesModel) -> Unit) {
    // Starts from an empty list of row lambdas, may add the new posts row, then appends three
    // fixed rows. The section therefore gets four rows when the toggle is shown and three when it
    // is not. The spread operator passes the resulting array to the vararg items parameter in that
    // order. The title is uppercased with the current locale.
    SettingsSection(
        modifier = modifier,
        title = stringResource(StringResources.notificationSettingsTitle).toUpperCase(Locale.current),
        items = *(listOf<@Composable () -> Unit>().let { items ->
            // The new posts toggle is only listed when requested
            if (showNewPostsToggle) items + {
                // The switch's Boolean argument is ignored. The new value is the negation of
                // model.newPosts, so a model with true sends out a copy with newPosts false.
                NotificationSettingsItem(
                    title = stringResource(StringResources.newPostsTitle),
                    description = stringResource(StringResources.newPostsDescription),
                    checked = model.newPosts,
                    onStateChange = {
                        onPreferencesChange(
                            model.copy(
                                newPosts = !model.newPosts
                            )
                        )
                    }
                )
            } else {
                // Returning the list unchanged makes the comments row the first item when the new
                // posts row is hidden.
                items
            }
        } + {
            // Uses the same flip pattern: the copy differs from model only in commentsOnMyPost.
            NotificationSettingsItem(
                title = stringResource(StringResources.commentsOnMyPostTitle),
                description = stringResource(StringResources.commentsOnMyPostDescription),
                checked = model.commentsOnMyPost,
                onStateChange = {
                    onPreferencesChange(
                        model.copy(
                            commentsOnMyPost = !model.commentsOnMyPost
                        )
                    )
                }
            )
        } + {
            // Only reactToMyPost differs between model and the copy passed out.
            NotificationSettingsItem(
                title = stringResource(StringResources.reactToMyPostTitle),
                description = stringResource(StringResources.reactToMyPostDescription),
                checked = model.reactToMyPost,
                onStateChange = {
                    onPreferencesChange(
                        model.copy(
                            reactToMyPost = !model.reactToMyPost
                        )
                    )
                }
            )
        } + {
            // This is always the last row, and it flips only mention.
            NotificationSettingsItem(
                title = stringResource(StringResources.mentionTitle),
                description = stringResource(StringResources.mentionDescription),
                checked = model.mention,
                onStateChange = {
                    onPreferencesChange(
                        model.copy(
                            mention = !model.mention
                        )
                    )
                }
            )
        }).toTypedArray()
    )
}

/**
 * Draws one settings row, with the text on the left and the switch on the right. enabled defaults
 * to true; passing false disables the switch.
 */
@Composable
fun NotificationSettingsItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    checked: Boolean,
    enabled: Boolean = true,
    onStateChange: (Boolean) -> Unit) {
    // The caller's modifier comes first, then full width and 24dp of horizontal padding on each
    // side.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ) {
        // weight(1f) gives the text column all the width the switch leaves, which pushes the
        // switch to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // The description is shown in italics while the item is disabled
            Text(
                text = description,
                fontSize = 14.sp,
                fontStyle = if (enabled) FontStyle.Normal else FontStyle.Italic,
                fontWeight = FontWeight.Normal
            )
        }
        // onCheckedChange receives the requested new state. While enabled is false, the switch
        // does not react to taps.
        Switch(
            checked = checked,
            enabled = enabled,
            onCheckedChange = onStateChange
        )
    }
}
