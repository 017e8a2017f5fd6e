package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.Shapes;


public final class TrueTheme {
    public static final int defaultIndex = 0;
    public static final TrueTheme Instance = new TrueTheme();

    private TrueTheme() {
    }

    /** The enclosing theme's colors (the decompiled body read them through members Java cannot name). */
    public final Colors getColors(Composer composer, int changed) {
        return ThemedContentKt.themeColors(composer, 0);
    }

    /** The enclosing theme's shapes. */
    public final Shapes getShapes(Composer composer, int changed) {
        return ThemedContentKt.themeShapes(composer, 0);
    }
}
