package ui.theme;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.loading.FontResources;


import kotlin.jvm.functions.Function2;


import androidx.compose.ui.text.font.FontWeight;

public abstract class ThemeWrapper {
    /**
     * Provides the app colors, fonts and shapes to content. (The decompiled body called Compose's
     * material theme through members that Java cannot name: the theme is built by ThemedContent.kt.)
     */
    public static final void TrueTheme(final Function2 content, Composer composer, final int changed) {
        ThemedContentKt.ThemedContent((Function2<Composer, Integer, kotlin.Unit>) content, composer, changed & 14);
    }

    /** TrueTheme under the name the screens call. */
    public static final void ThemedContent(final Function2 content, Composer composer, final int changed) {
        TrueTheme(content, composer, changed);
    }
}
