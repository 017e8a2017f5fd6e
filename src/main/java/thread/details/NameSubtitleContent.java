/*
 * Draws one image from ResourceIds.iconDrawable with no modifier. invoke casts the Composer and
 * flags and calls Content, which may skip.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.foundation.ImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.resources.ResourceIds;
import androidx.compose.ui.res.PainterResources_androidKt;

final class NameSubtitleContent extends Lambda implements Function2 {
    /**
     * Shared instance that ThreadNameComposables wraps as subtitleLambda under key 211936030.
     */
    public static final NameSubtitleContent INSTANCE = new NameSubtitleContent();

    NameSubtitleContent() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        // When the masked flags equal 2 and the Composer allows skipping, the image already
        // emitted is kept.
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(211936030, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadNameFragmentKt.lambda-3.<anonymous> (ThreadNameFragment.kt:89)");
            }
            // Same image call as the second image in DetailsColumnContent; a null content
            // description is passed.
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
