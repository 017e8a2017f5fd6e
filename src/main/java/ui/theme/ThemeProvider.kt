package ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable

/** The current theme's colors and shapes, for the Compose screens. */
object ThemeProvider {
    const val defaultIndex = 0

    val colors: Colors
        @Composable get() = MaterialTheme.colors

    val shapes: Shapes
        @Composable get() = MaterialTheme.shapes

    @Composable
    @JvmName("colorsOf")
    fun getColors(): Colors = MaterialTheme.colors
}
