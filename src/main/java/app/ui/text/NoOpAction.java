/*
 * Default onClick for LinkedText: a shared zero-argument function whose invoke runs an empty body
 * and returns Unit.
 */
package app.ui.text;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        onAction();
        return Unit.INSTANCE;
    }

    public final void onAction() {
    }
}
