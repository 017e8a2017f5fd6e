/*
 * Draws ThreadNameScreen with no theme wrapper of its own. invoke casts the Composer and flags and
 * forwards them to Content.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NameFooterContent extends Lambda implements Function2 {
    /**
     * Shared instance that ThreadNameComposables wraps as footerLambda under key -1674471854.
     */
    public static final NameFooterContent INSTANCE = new NameFooterContent();

    NameFooterContent() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1674471854, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadNameFragmentKt.lambda-6.<anonymous> (ThreadNameFragment.kt:180)");
            }
            // Same call as NameScaffoldContent; only the composable key and trace label tell the
            // two apart.
            ThreadNameKt.ThreadNameScreen($composer, 0);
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
