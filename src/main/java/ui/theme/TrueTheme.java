package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import b0.a0_2;
import b0.e_2;
import b0.h0_2;

public final class TrueTheme {
    public static final int defaultIndex = 0;
    public static final TrueTheme Instance = new TrueTheme();

    private TrueTheme() {
    }

    /**
     * Reads the colors from the enclosing theme through the composer. The start call d and the end
     * call J must stay paired. The trace uses the same key, 1648951320.
     */
    public final e_2 getColors(Composer composer, int changed) {
        composer.d(1648951320);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1648951320, changed, -1, "sampleapp.main.core.ui.base.theme.TrueTheme.<get-colors> (TrueTheme.kt:60)");
        }
        e_2 colors = a0_2.a.a(composer, a0_2.b);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.J();
        return colors;
    }

    /**
     * Same pattern as getColors, with its own group key 2108212630, and returns the shapes.
     */
    public final h0_2 getShapes(Composer composer, int changed) {
        composer.d(2108212630);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2108212630, changed, -1, "sampleapp.main.core.ui.base.theme.TrueTheme.<get-shapes> (TrueTheme.kt:68)");
        }
        h0_2 shapes = a0_2.a.b(composer, a0_2.b);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.J();
        return shapes;
    }
}
