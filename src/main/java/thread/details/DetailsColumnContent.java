/*
 * Draws two images one after the other: ResourceIds.shadowedDrawable with a shaped modifier, then
 * ResourceIds.iconDrawable with none. invoke casts its two arguments to the Composer and the
 * change flags and forwards them to Content.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.foundation.ImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.resources.ResourceIds;
import app.textfield.RectShape;

final class DetailsColumnContent extends Lambda implements Function2 {
    /**
     * Shared instance that ThreadDetailsComposables wraps as columnLambda under key -442256981.
     */
    public static final DetailsColumnContent INSTANCE = new DetailsColumnContent();

    DetailsColumnContent() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        // When the masked flags equal 2 and the Composer allows skipping, the body is not re-run
        // and the images already emitted are kept.
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-442256981, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadDetailsFragmentKt.lambda-5.<anonymous> (ThreadDetailsFragment.kt:419)");
            }
            // The modifier comes from q0.i_2.b with Modifier.Companion, a 4 dp value and a new
            // RectShape; a fresh RectShape is created on every run of this body.
            ImageKt.Image(PainterResources_androidKt.painterResource(ResourceIds.shadowedDrawable, $composer, 0), null, q0.i_2.b(Modifier.Companion, androidx.compose.ui.unit.Dp.f(4), new RectShape(), false, 0L, 0L, 28, null), null, null, 0.0f, null, $composer, 56, 120);
            // Emitted second, so in any enclosing layout it follows the shaped image; it takes
            // only the painter, with null for the modifier slot.
            ImageKt.Image(PainterResources_androidKt.painterResource(ResourceIds.iconDrawable, $composer, 0), null, null, null, null, 0.0f, null, $composer, 56, 124);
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
