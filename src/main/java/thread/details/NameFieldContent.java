/*
 * Renders the name screen inside ThemeWrapper.ThemedContent by handing it ThreadNameComposables'
 * headerLambda. invoke casts the Composer and flags and calls Content.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.theme.ThemeWrapper;

final class NameFieldContent extends Lambda implements Function2 {
    /**
     * Shared instance that ThreadNameComposables wraps as fieldLambda under key 2097766362.
     */
    public static final NameFieldContent INSTANCE = new NameFieldContent();

    NameFieldContent() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2097766362, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadNameFragmentKt.lambda-2.<anonymous> (ThreadNameFragment.kt:50)");
            }
            // headerLambda's body is NameScaffoldContent, so this draws ThreadNameScreen inside
            // the theme wrapper. It is read at composition time, after ThreadNameComposables'
            // static fields are set.
            ThemeWrapper.ThemedContent(ThreadNameComposables.INSTANCE.getHeaderLambda(), $composer, 6);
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
