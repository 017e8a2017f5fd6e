/*
 * Supplies the body of a button row as a single text built from
 * StringResources.detailsButtonLabel. invoke unpacks the row scope, the Composer and the change
 * flags and hands them to Content, which either skips or emits the text.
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

final class DetailsButtonContent extends Lambda implements Function3 {
    /**
     * Shared instance that ThreadDetailsComposables wraps as buttonLambda under key 1781332244,
     * the same key Content passes to traceEventStart.
     */
    public static final DetailsButtonContent INSTANCE = new DetailsButtonContent();

    DetailsButtonContent() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The third argument arrives boxed, so it is read through Number before the flags reach
        // Content.
        Content((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(RowScope Button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // When the masked flags equal 16 and the Composer allows skipping, the body is not re-run
        // and skipToGroupEnd keeps the earlier output.
        if ((($changed & 0x51) == 16) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1781332244, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadDetailsFragmentKt.lambda-1.<anonymous> (ThreadDetailsFragment.kt:281)");
            }
            // The label is looked up with the current Composer and passed through o1.c0_2.a with
            // v1.d_2.b.a() before it reaches b0.a1_2.b; every later argument is null, zero or
            // false.
            b0.a1_2.b(o1.c0_2.a(StringResources_androidKt.stringResource(StringResources.detailsButtonLabel, $composer, 0), v1.d_2.b.a()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
