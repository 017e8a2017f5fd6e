package components

import androidx.activity.compose.BackHandler
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Routes the system back press to [onBack] while this is composed. */
@Composable
fun BackPressHandler(onBack: () -> Unit) = BackHandler(onBack = onBack)

/** A dialog asking to confirm: [title], a confirm and a dismiss button. */
@Composable
fun ConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    confirmText: String,
    dismissText: String,
) = AlertDialog(
    onDismissRequest = onDismiss,
    title = { Text(title) },
    confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
    dismissButton = { TextButton(onClick = onDismiss) { Text(dismissText) } },
)

/** The height of a thread's cover: a square as wide as the screen. */
@Composable
fun coverHeight(): Dp = LocalConfiguration.current.screenWidthDp.dp
