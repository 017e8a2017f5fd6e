/*
 * Wraps composable content in a MaterialTheme built from fixed light colors, one font family drawn
 * from FontResources' four weights, and rounded shapes. themeColors and themeShapes read those
 * values back from MaterialTheme for callers inside the wrapped content; called outside
 * ThemedContent, they return MaterialTheme's defaults instead.
 */
package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.loading.FontResources

/**
 * The app's Compose theme (ThemeWrapper.TrueTheme's colors, fonts and shapes) under the name the
 * Kotlin screens call.
 */
@Composable
fun ThemedContent(content: @Composable () -> Unit) {
    // primary and secondary each fill both their main and variant slots, so every variant matches
    // its main color.
    val primary = Color(0xFF4C8BFF)
    val secondary = Color(0xFF248672)
    // One text color serves both onBackground and onSurface, since background and surface are both
    // white.
    val onSurface = Color(0xFF252525)
    MaterialTheme(
        colors = lightColors(
            primary = primary, primaryVariant = primary, secondary = secondary, secondaryVariant = secondary,
            background = Color.White, surface = Color.White, error = Color(0xFFEF4B5F),
            onPrimary = Color.White, onSecondary = Color.White, onBackground = onSurface, onSurface = onSurface,
            onError = Color.White
        ),
        typography = Typography(
            defaultFontFamily = FontFamily(
                Font(FontResources.regular), Font(FontResources.bold, FontWeight.Bold),
                Font(FontResources.medium, FontWeight.Medium), Font(FontResources.semiBold, FontWeight.SemiBold)
            )
        ),
        shapes = Shapes(
            small = RoundedCornerShape(40.dp), medium = RoundedCornerShape(30.dp),
            large = RoundedCornerShape(30.dp, 30.dp, 0.dp, 0.dp)
        ),
        content = content
    )
}

/** The theme's colors and shapes, for the Java screens (TrueTheme). */
@Composable
fun themeColors(): androidx.compose.material.Colors = MaterialTheme.colors

/**
 * The shapes read back: small has 40dp corners and medium 30dp, while large rounds only its top
 * two corners (30dp each, bottom 0dp).
 */
@Composable
fun themeShapes(): Shapes = MaterialTheme.shapes
