/*
 * Shared zero-argument function that does nothing and returns Unit. It is ThreadHeaderView's
 * thread-click callback until setOnThreadClick replaces it.
 */
package app.feed.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpClickHandler extends Lambda implements Function0 {

    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    NoOpClickHandler() {
        super(0);
    }

    @Override
    public Object invoke() {
        handle();
        return Unit.INSTANCE;
    }

    public final void handle() {
    }
}
