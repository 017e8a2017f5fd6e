/*
 * Holds the detail screen's reusable composable pieces as static composable lambdas. Each wraps
 * one singleton body under the key that body also uses for tracing, so callers can pass them as
 * slot content.
 */
package thread.details;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ThreadDetailsComposables {
    /**
     * Shared holder through which callers reach the lambdas via its getters.
     */
    public static final ThreadDetailsComposables INSTANCE = new ThreadDetailsComposables();

    /**
     * Three-argument lambdas take a row scope, a Composer and flags; two-argument ones take only
     * the Composer and flags.
     */
    public static Function3 buttonLambda = ComposableLambdaKt.composableLambdaInstance(1781332244, false, DetailsButtonContent.INSTANCE);
    public static Function3 labelLambda = ComposableLambdaKt.composableLambdaInstance(-1587012834, false, DetailsTitleContent.INSTANCE);
    public static Function2 iconLambda = ComposableLambdaKt.composableLambdaInstance(-1883979363, false, DetailsIconContent.INSTANCE);
    public static Function3 textButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1656889346, false, DetailsTextButtonContent.INSTANCE);
    public static Function2 columnLambda = ComposableLambdaKt.composableLambdaInstance(-442256981, false, DetailsColumnContent.INSTANCE);
    /**
     * Wraps DetailsViewModelContent; no getter in this holder returns it.
     */
    public static Function2 viewModelLambda = ComposableLambdaKt.composableLambdaInstance(874365110, false, DetailsViewModelContent.INSTANCE);

    /**
     * Each getter returns the current value of its static field.
     */
    public final Function3 getButtonLambda() {
        return buttonLambda;
    }

    public final Function3 getLabelLambda() {
        return labelLambda;
    }

    public final Function2 getIconLambda() {
        return iconLambda;
    }

    public final Function3 getTextButtonLambda() {
        return textButtonLambda;
    }

    public final Function2 getColumnLambda() {
        return columnLambda;
    }

}
