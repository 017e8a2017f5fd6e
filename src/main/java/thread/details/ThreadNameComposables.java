/*
 * Holds the name screen's reusable composable pieces as static composable lambdas, each wrapping
 * one singleton body. NameFieldContent reads headerLambda from here at composition time, so the
 * two depend on each other.
 */
package thread.details;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ThreadNameComposables {
    /**
     * Shared holder through which callers reach the lambdas.
     */
    public static final ThreadNameComposables INSTANCE = new ThreadNameComposables();
    /**
     * Wraps NameScaffoldContent, which draws ThreadNameScreen; NameFieldContent draws it inside
     * the theme.
     */
    public static Function2 headerLambda = ComposableLambdaKt.composableLambdaInstance(-951890806, false, NameScaffoldContent.INSTANCE);
    /**
     * Wraps NameFieldContent, the themed form of headerLambda.
     */
    public static Function2 fieldLambda = ComposableLambdaKt.composableLambdaInstance(2097766362, false, NameFieldContent.INSTANCE);
    public static Function2 subtitleLambda = ComposableLambdaKt.composableLambdaInstance(211936030, false, NameSubtitleContent.INSTANCE);
    /**
     * The one three-argument lambda here, taking a row scope for button content.
     */
    public static Function3 buttonLambda = ComposableLambdaKt.composableLambdaInstance(652370280, false, NameButtonContent.INSTANCE);
    public static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(1091895245, false, NameTitleContent.INSTANCE);
    /**
     * Wraps NameFooterContent, another ThreadNameScreen body; no getter in this holder returns it.
     */
    public static Function2 footerLambda = ComposableLambdaKt.composableLambdaInstance(-1674471854, false, NameFooterContent.INSTANCE);

    public final Function2 getHeaderLambda() {
        return headerLambda;
    }

    public final Function2 getFieldLambda() {
        return fieldLambda;
    }

    public final Function2 getSubtitleLambda() {
        return subtitleLambda;
    }

    public final Function3 getButtonLambda() {
        return buttonLambda;
    }

    public final Function2 getTitleLambda() {
        return titleLambda;
    }

}
