/*
 * Holds the Compose lambda wrappers for ThreadSettingsComposable1 and ThreadSettingsComposable2
 * under keys 916796224 and 1004746354, matching the keys those bodies pass to traceEventStart;
 * only the first has a getter.
 */
package app.invite;

import kotlin.jvm.functions.Function2;

public final class ThreadSettingsComposables {
    public static final ThreadSettingsComposables INSTANCE = new ThreadSettingsComposables();
    public static Function2 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(916796224, false, ThreadSettingsComposable1.INSTANCE);
    public static Function2 lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1004746354, false, ThreadSettingsComposable2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
