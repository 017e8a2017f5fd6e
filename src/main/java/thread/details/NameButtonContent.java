/*
 * Supplies the body of a button row on the name screen as one text from
 * StringResources.nameButtonLabel. invoke unpacks the row scope, Composer and flags and passes
 * them to Content, which checks the receiver, may skip, and otherwise emits the label.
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

final class NameButtonContent extends Lambda implements Function3 {
    /**
     * Shared instance that ThreadNameComposables wraps as buttonLambda under key 652370280.
     */
    public static final NameButtonContent INSTANCE = new NameButtonContent();

    NameButtonContent() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        Content((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(RowScope Button, Composer $composer, int $changed) {
        // A null row scope fails here before any output.
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // Skips only when the masked flags equal 16 and the Composer allows skipping.
        if ((($changed & 0x51) == 16) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(652370280, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadNameFragmentKt.lambda-4.<anonymous> (ThreadNameFragment.kt:121)");
            }
            // Same call shape as DetailsButtonContent with only the string resource changed; all
            // styling arguments are null or zero.
            b0.a1_2.b(o1.c0_2.a(StringResources_androidKt.stringResource(StringResources.nameButtonLabel, $composer, 0), v1.d_2.b.a()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
