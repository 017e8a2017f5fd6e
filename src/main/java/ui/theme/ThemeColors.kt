package ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Fixed colors for screens outside the base palette, by the names the screens call. The palette
 * argument is not read: every call returns the same color. (ThemeColors.java is the decompiled form
 * of these Colors extensions; Java cannot return a Compose Color, so this one is built.)
 */
object ThemeColors {
    private val secondaryText = Color(0xFF747474)
    private val disabled = Color(0xFF9B9B9B)
    private val sectionBackground = Color(0xFFFAFAFA)

    fun createdByAuthorInThreadHeader(colors: Colors) = secondaryText
    fun createdByAuthorColor(colors: Colors) = secondaryText
    fun disabledCreateThreadButtonBackgroundColor(colors: Colors) = disabled
    fun disabledBackground(colors: Colors) = disabled
    fun disabledSaveButtonContentColor(colors: Colors) = disabled
    fun disabledContent(colors: Colors) = disabled
    fun settingsSectionBackground(colors: Colors) = sectionBackground
    fun settingsSectionBackgroundColor(colors: Colors) = sectionBackground
    fun settingsSectionTitle(colors: Colors) = secondaryText
    fun settingsSectionTitleColor(colors: Colors) = secondaryText
}

/** The disabled text color, as the thread screens name it on the palette. */
val Colors.textDisabled: Color get() = ThemeColors.disabledContent(this)

/** The palette's accent: Material's secondary color. */
val Colors.accent: Color get() = secondary
