package theme

import androidx.compose.runtime.Composable
import ui.theme.ThemedContent

/** The app's Compose theme under the name the home feed uses. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ThemedContent(content)

/** The app's Compose theme under the name the profile screens import it from this package. */
@Composable
fun ThemedContent(content: @Composable () -> Unit) = ui.theme.ThemedContent(content)
