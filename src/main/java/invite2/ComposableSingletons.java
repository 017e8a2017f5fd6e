/*
 * Builds three shared composable lambdas once, when the class loads. Two of them draw a single
 * text label inside a RowScope. The third renders the invite content with fixed sample data and
 * callbacks that do nothing. Each lambda class keeps one static Instance, and a static field wraps
 * that instance with composableLambdaInstance under the same key the lambda later passes to
 * traceEventStart. getLambda1 and getLambda2 return the first two wrappers, while the third is
 * read through its static field.
 */
package invite2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.resources.StringResources;

import telvirix.hello.ui.invite.InviteScreenData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.text.StringKt;

import androidx.compose.ui.text.intl.LocaleList;

public final class ComposableSingletons {

    /**
     * Shared object for the two instance getters; the public static fields can also be read
     * directly without it.
     */
    public static final ComposableSingletons Instance = new ComposableSingletons();

    /**
     * Wrapped once during class initialization. The key 1514545769 is the same one ButtonLambda1
     * passes to traceEventStart, so the trace events match this wrapper.
     */
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(1514545769, false, ButtonLambda1.Instance);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1933814496, false, ButtonLambda2.Instance);

    /**
     * Takes a Function2 (composer and flags) rather than a Function3, because PreviewLambda has no
     * RowScope receiver.
     */
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1365238267, false, PreviewLambda.Instance);

    static final class ButtonLambda1 extends Lambda implements Function3 {

        public static final ButtonLambda1 Instance = new ButtonLambda1();

        ButtonLambda1() {
            super(3);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
            return Unit.INSTANCE;
        }

        public final void content(RowScope Button, Composer composer, int i) {
            // Throws if the RowScope receiver is null, before any composer work is done.
            Intrinsics.checkNotNullParameter(Button, "$this$Button");
            // Returns early without drawing when the flags under mask 81 equal 16 and composer.getSkipping()
            // holds. Nothing below this line runs in that case.
            if ((i & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Trace start and end are guarded by the same check, so a trace section opened here is
            // closed after the Text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1514545769, i, -1, "telvirix.hello.ui.invite.ComposableSingletons$InviteFragmentKt.lambda-1.<anonymous> (InviteFragment.kt:169)");
            }
            // Resolves buttonLabelOne through stringResource during composition and passes the
            // text unchanged to ComposeCalls.Text; the remaining null and zero arguments and
            // trailing ints go through as written.
            ComposeCalls.Text(StringResources_androidKt.stringResource(StringResources.buttonLabelOne, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    static final class ButtonLambda2 extends Lambda implements Function3 {

        public static final ButtonLambda2 Instance = new ButtonLambda2();

        ButtonLambda2() {
            super(3);
        }

        @Override
        public Object invoke(Object obj, Object obj2, Object obj3) {
            content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
            return Unit.INSTANCE;
        }

        public final void content(RowScope Button, Composer composer, int i) {
            Intrinsics.checkNotNullParameter(Button, "$this$Button");
            // Same skip condition as ButtonLambda1, with mask 81 and value 16.
            if ((i & 81) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1933814496, i, -1, "telvirix.hello.ui.invite.ComposableSingletons$InviteFragmentKt.lambda-2.<anonymous> (InviteFragment.kt:184)");
            }
            // Unlike lambda1, the label passes through toUpperCase with the current LocaleList before it is
            // displayed.
            ComposeCalls.Text(StringKt.toUpperCase(StringResources_androidKt.stringResource(StringResources.buttonLabelTwo, composer, 0), LocaleList.Companion.getCurrent()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    static final class PreviewLambda extends Lambda implements Function2 {

        public static final PreviewLambda Instance = new PreviewLambda();

        static final class OnClickLambda extends Lambda implements Function0 {

            public static final OnClickLambda Instance = new OnClickLambda();

            OnClickLambda() {
                super(0);
            }

            /**
             * Does nothing, so clicks in the sample content have no effect.
             */
            public final void invokeVoid() {
            }

            @Override
            public Object invoke() {
                invokeVoid();
                return Unit.INSTANCE;
            }
        }

        static final class OnDismissLambda extends Lambda implements Function0 {

            public static final OnDismissLambda Instance = new OnDismissLambda();

            OnDismissLambda() {
                super(0);
            }

            public final void invokeVoid() {
            }

            @Override
            public Object invoke() {
                invokeVoid();
                return Unit.INSTANCE;
            }
        }

        PreviewLambda() {
            super(2);
        }

        /**
         * Uses mask 11 and value 2 for its skip check, unlike the mask 81 of the button lambdas.
         */
        public final void content(Composer composer, int i) {
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1365238267, i, -1, "telvirix.hello.ui.invite.ComposableSingletons$InviteFragmentKt.lambda-3.<anonymous> (InviteFragment.kt:194)");
            }
            // Builds InviteScreenData from fixed text, with nulls in the fourth and sixth fields,
            // 0L in the fifth and a multi-line description, and hands it to showInviteContent with
            // the two do-nothing callbacks.
            InviteFragmentKt.showInviteContent(new InviteScreenData("", "Someone", "Test thread", null, 0L, null, "Thread description\ndsfsd\nfdgdgdf gfdgf\nfgdgdf\nfgdfgdgdf\nfdgdfgdfgdf\ndgdfgdf\ndfgdfgdfg\ndfgdfgdgdfg\ngdfgdgf"), OnClickLambda.Instance, OnDismissLambda.Instance, composer, 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            content((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Returns the current value of a public, non-final static field, so any reassignment of
     * lambda1 changes what this getter returns.
     */
    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}
