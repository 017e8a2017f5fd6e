/*
 * Default onEmailClick for LinkedText: a shared one-argument function that casts its argument to
 * String. It rejects null through the not-null check and otherwise does nothing, returning Unit.
 */
package app.ui.text;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpEmailHandler extends Lambda implements Function1 {
    public static final NoOpEmailHandler INSTANCE = new NoOpEmailHandler();

    NoOpEmailHandler() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onEmail((String) obj);
        return Unit.INSTANCE;
    }

    public final void onEmail(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
