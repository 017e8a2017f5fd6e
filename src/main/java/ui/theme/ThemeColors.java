package ui.theme;

import b0.e_2;

import kotlin.jvm.internal.Intrinsics;

import t0.h1_2;

/**
 * Fixed ARGB colors for screens outside the base palette. The palette argument is only
 * null-checked and never read, so every call returns the same constant.
 */
public final class ThemeColors {
    public static final ThemeColors Instance = new ThemeColors();

    private ThemeColors() {
    }

    public final long createdByAuthorInThreadHeader(e_2 colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$createdByAuthorInThreadHeader");
        return h1_2.c(4285822068L);
    }

    public final long disabledCreateThreadButtonBackgroundColor(e_2 colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$disabledCreateThreadButtonBackgroundColor");
        // Same packed value as disabledSaveButtonContentColor; change both together to keep the
        // disabled states alike.
        return h1_2.c(4288387995L);
    }

    public final long disabledSaveButtonContentColor(e_2 colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$disabledSaveButtonContentColor");
        return h1_2.c(4288387995L);
    }

    public final long settingsSectionBackground(e_2 colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$settingsSectionBackground");
        return h1_2.c(4294638330L);
    }

    public final long settingsSectionTitle(e_2 colors) {
        Intrinsics.checkNotNullParameter(colors, "$this$settingsSectionTitle");
        return h1_2.c(4285822068L);
    }
}
