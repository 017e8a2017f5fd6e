package telvirix.hello.ui.media.camera.editing;

import dm.a0_2;

import pm.l_2;

import qm.q_2;

/**
 * A no-op default, so the picker can always call invoke without a null check.
 */
final class DefaultWidthListener extends q_2 implements l_2 {
    public static final DefaultWidthListener INSTANCE = new DefaultWidthListener();

    DefaultWidthListener(){
        super(1);
    }

    public final void onWidthChanged(float width){
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number. The picker passes its float size.
        onWidthChanged(((Number) o).floatValue());
        return a0_2.a;
    }
}
