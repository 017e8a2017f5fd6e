package theme

import androidx.compose.runtime.Composable
import ui.theme.ThemedContent

/** The app's Compose theme under the name the home feed uses. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ThemedContent(content)
