/*
 * Emits the name screen's title from StringResources.nameTitle as large text. invoke casts the
 * Composer and flags and calls Content, which may skip.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.resources.StringResources;
import androidx.compose.ui.res.StringResources_androidKt;

final class NameTitleContent extends Lambda implements Function2 {
    /**
     * Shared instance that ThreadNameComposables wraps as titleLambda under key 1091895245.
     */
    public static final NameTitleContent INSTANCE = new NameTitleContent();

    NameTitleContent() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1091895245, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadNameFragmentKt.lambda-5.<anonymous> (ThreadNameFragment.kt:159)");
            }
            // Unlike the other labels, the string is not passed through o1.c0_2.a. It is drawn at
            // 30 sp with FontWeight.Companion.a(), and the values from z1.j_2 and z1.t_2 and the
            // literal 1 fill further arguments.
            b0.a1_2.b(StringResources_androidKt.stringResource(StringResources.nameTitle, $composer, 0), null, 0L, TextUnitKt.getSp(30), null, androidx.compose.ui.text.font.FontWeight.Companion.a(), null, 0L, null, z1.j_2.g(z1.j_2.b.a()), 0L, z1.t_2.a.b(), false, 1, 0, null, null, $composer, 199680, 3120, 120278);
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
