/*
 * Emits one icon painted from ResourceIds.iconDrawable through b0.v_2.a. Content is the body;
 * invoke adapts the generic two-argument call to it and always returns Unit.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.resources.ResourceIds;

final class DetailsIconContent extends Lambda implements Function2 {
    /**
     * Shared instance that ThreadDetailsComposables wraps as iconLambda under key -1883979363.
     */
    public static final DetailsIconContent INSTANCE = new DetailsIconContent();

    DetailsIconContent() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1883979363, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadDetailsFragmentKt.lambda-3.<anonymous> (ThreadDetailsFragment.kt:358)");
            }
            // Only the painter is given; the remaining arguments are null or zero.
            b0.v_2.a(PainterResources_androidKt.painterResource(ResourceIds.iconDrawable, $composer, 0), null, null, 0L, $composer, 56, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
