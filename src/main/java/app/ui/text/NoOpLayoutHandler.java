/*
 * Default onTextLayout for LinkedText: a shared one-argument function that casts its argument to
 * TextLayoutResult and ignores it, returning Unit. A null argument fails the not-null check in
 * onLayout.
 */
package app.ui.text;

import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpLayoutHandler extends Lambda implements Function1 {
    public static final NoOpLayoutHandler INSTANCE = new NoOpLayoutHandler();

    NoOpLayoutHandler() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onLayout((TextLayoutResult) obj);
        return Unit.INSTANCE;
    }

    public final void onLayout(TextLayoutResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
