/*
 * Draws ThreadNameScreen with no wrapper of its own. invoke casts the Composer and flags and
 * forwards them to Content.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NameScaffoldContent extends Lambda implements Function2 {
    /**
     * Shared instance that ThreadNameComposables wraps as headerLambda, which NameFieldContent
     * places inside the app theme.
     */
    public static final NameScaffoldContent INSTANCE = new NameScaffoldContent();

    NameScaffoldContent() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-951890806, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadNameFragmentKt.lambda-1.<anonymous> (ThreadNameFragment.kt:51)");
            }
            // Passes 0 as the flags, so ThreadNameScreen receives no change information from this
            // caller.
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
