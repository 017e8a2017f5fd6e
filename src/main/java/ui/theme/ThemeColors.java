/*
 * A singleton of extra theme colors written as extensions on Material Colors. Each method checks
 * that its receiver is non-null and returns a Compose color built from a fixed packed long.
 */
package ui.theme;

import androidx.compose.material.Colors;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.ColorKt;

public final class ThemeColors {
    public static final ThemeColors Instance = new ThemeColors();

    private ThemeColors() {
    }

    public final long createdByAuthorInThreadHeader(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$createdByAuthorInThreadHeader");
        // This is the same value as settingsSectionTitle; changing one does not change the other.
        return ColorKt.Color(4285822068L);
    }

    public final long disabledCreateThreadButtonBackgroundColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$disabledCreateThreadButtonBackgroundColor");
        // This is the same value as disabledSaveButtonContentColor; the two are kept separately.
        return ColorKt.Color(4288387995L);
    }

    public final long disabledSaveButtonContentColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$disabledSaveButtonContentColor");
        return ColorKt.Color(4288387995L);
    }

    public final long settingsSectionBackground(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$settingsSectionBackground");
        return ColorKt.Color(4294638330L);
    }

    public final long settingsSectionTitle(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$settingsSectionTitle");
        return ColorKt.Color(4285822068L);
    }
}
