/*
 * Fills a button row with the label from StringResources.detailsActionLabel at 14 sp in the weight
 * from FontWeight.Companion.e(). invoke unpacks the row scope, Composer and flags for Content,
 * which checks the receiver, may skip, and otherwise emits that one text.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resources.StringResources;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.RowScope;

final class DetailsTitleContent extends Lambda implements Function3 {
    /**
     * Shared instance that ThreadDetailsComposables wraps as labelLambda under key -1587012834.
     */
    public static final DetailsTitleContent INSTANCE = new DetailsTitleContent();

    DetailsTitleContent() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        Content((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void Content(RowScope Button, Composer $composer, int $changed) {
        // A null row scope fails here before anything is emitted.
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        if ((($changed & 0x51) == 16) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1587012834, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadDetailsFragmentKt.lambda-2.<anonymous> (ThreadDetailsFragment.kt:301)");
            }
            // Built the same way as the other labels: resolved with the current Composer, then
            // passed through o1.c0_2.a with v1.d_2.b.a().
            String label = o1.c0_2.a(StringResources_androidKt.stringResource(StringResources.detailsActionLabel, $composer, 0), v1.d_2.b.a());
            // Same weight as DetailsTextButtonContent uses, so the two labels match in weight and
            // differ only in size.
            androidx.compose.ui.text.font.FontWeight weight = androidx.compose.ui.text.font.FontWeight.Companion.e();
            // The 14 sp size goes in the fourth argument where the other labels pass 0L.
            b0.a1_2.b(label, null, 0L, TextUnitKt.getSp(14), null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199680, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
