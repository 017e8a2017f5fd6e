package ui.theme;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.loading.FontResources;

import b0.b0_2;
import b0.c1_2;
import b0.e_2;
import b0.f_2;
import b0.h0_2;

import kotlin.jvm.functions.Function2;

import t0.f1_2;
import t0.h1_2;

import androidx.compose.ui.text.font.FontWeight;
import t1.j_2;
import t1.l_2;

public abstract class ThemeWrapper {
    /**
     * Provides the app colors, fonts and shapes to content.
     */
    public static final void TrueTheme(final Function2<? super Composer, ? super Integer, kotlin.Unit> content, Composer composer, final int changed) {
        int dirty;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        Composer restarted = composer.o(1996159486);
        // When the caller has not already recorded whether content changed, it is compared here: 4
        // means changed and 2 means unchanged.
        if ((changed & 14) == 0) {
            dirty = (restarted.l(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The whole body is skipped only when content is unchanged and the composer allows
        // skipping.
        if ((dirty & 11) != 2 || !restarted.r()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1996159486, dirty, -1, "sampleapp.main.core.ui.base.theme.TrueTheme (TrueTheme.kt:21)");
            }
            long primary = h1_2.c(4283206655L);
            long primaryVariant = h1_2.c(4283206655L);
            f1_2.a_2 colorCompanion = f1_2.b;
            e_2 colors = f_2.d(primary, primaryVariant, h1_2.c(4280583794L), h1_2.c(4280583794L), colorCompanion.f(), colorCompanion.f(), h1_2.c(4293872479L), colorCompanion.f(), colorCompanion.f(), h1_2.c(4280624421L), h1_2.c(4280624421L), colorCompanion.f());
            j_2 regularFont = t1.p_2.b(FontResources.regular, null, 0, 0, 14, null);
            FontWeight.Companion weights = FontWeight.Companion;
            // Only the font family is set. Mask 16382 marks every argument after it as defaulted.
            c1_2 typography = new c1_2(l_2.a(new j_2[]{regularFont, t1.p_2.b(FontResources.bold, weights.a(), 0, 0, 12, null), t1.p_2.b(FontResources.medium, weights.b(), 0, 0, 12, null), t1.p_2.b(FontResources.semiBold, weights.e(), 0, 0, 12, null)}), null, null, null, null, null, null, null, null, null, null, null, null, null, 16382, null);
            // The large shape rounds the first two corners by 30 and leaves the other two at 0.
            y.f_2 largeShape = y.g_2.e(Dp.f(30), Dp.f(30), 0.0F, 0.0F, 12, null);
            // Content's change bits move from bits 1 to 3 up to bits 10 to 12 (mask 7168), the
            // slot for the fourth argument.
            b0_2.a(colors, typography, new h0_2(y.g_2.c(Dp.f(40)), y.g_2.c(Dp.f(30)), largeShape), content, restarted, (dirty << 9) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.x();
        }
        // A null scope means there is nothing to restart. Otherwise the theme registers to
        // recompose alone with the same content.
        ScopeUpdateScope scope = restarted.v();
        if (scope == null) {
            return;
        }
        scope.a(new Function2<Composer, Integer, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Composer scopeComposer, Integer flags) {
                invoke(scopeComposer, flags.intValue());
                return kotlin.Unit.INSTANCE;
            }

            public final void invoke(Composer scopeComposer, int flags) {
                ThemeWrapper.TrueTheme(content, scopeComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            }
        });
    }
}
