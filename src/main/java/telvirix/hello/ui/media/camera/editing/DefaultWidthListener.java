/*
 * A do-nothing one-argument function used as the default width listener: invoke unboxes its Number
 * argument to a float, ignores it, and returns Unit.
 */
package telvirix.hello.ui.media.camera.editing;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DefaultWidthListener extends Lambda implements Function1 {
    public static final DefaultWidthListener INSTANCE = new DefaultWidthListener();

    DefaultWidthListener(){
        super(1);
    }

    public final void onWidthChanged(float width){
    }

    @Override
    public Object invoke(Object o) {
        onWidthChanged(((Number) o).floatValue());
        return Unit.INSTANCE;
    }
}
