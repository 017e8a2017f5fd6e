/*
 * Two-argument callback that accepts a results map and an int and does no work. TooltipSequence
 * uses its single INSTANCE as the default onFinished, so finishing before a real callback is set
 * calls nothing else.
 */
package tooltips;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

final class NoOpCallback extends Lambda implements Function2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(2);
    }

    public final void onFinished(Map map, int i) {
        Intrinsics.checkNotNullParameter(map, "<unused var>");
    }

    @Override
    public Object invoke(Object object, Object object2) {
        onFinished((Map) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }
}
