/*
 * Fills a text button's row with the label from StringResources.detailsActionLabel, drawn in the
 * weight returned by FontWeight.Companion.e(). invoke casts the row scope, Composer and flags and
 * calls Content, which rejects a null receiver before drawing.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resources.StringResources;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.RowScope;

final class DetailsTextButtonContent extends Lambda implements Function3 {
    /**
     * Shared instance that ThreadDetailsComposables wraps as textButtonLambda under key
     * -1656889346.
     */
    public static final DetailsTextButtonContent INSTANCE = new DetailsTextButtonContent();

    DetailsTextButtonContent() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        Content((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(RowScope TextButton, Composer $composer, int $changed) {
        // A null row scope fails here, before any group is started or skipped.
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Skips only when the masked flags equal 16 and the Composer allows skipping.
        if ((($changed & 0x51) == 16) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1656889346, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadDetailsFragmentKt.lambda-4.<anonymous> (ThreadDetailsFragment.kt:371)");
            }
            // Same call shape as DetailsButtonContent except for the string and the font weight in
            // the sixth argument; the size argument stays 0L.
            b0.a1_2.b(o1.c0_2.a(StringResources_androidKt.stringResource(StringResources.detailsActionLabel, $composer, 0), v1.d_2.b.a()), null, 0L, 0L, null, androidx.compose.ui.text.font.FontWeight.Companion.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 196608, 0, 131038);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
