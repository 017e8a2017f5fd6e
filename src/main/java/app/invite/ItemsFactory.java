package app.invite;

import app.ui.decoration.DispatchedItemsDecoration;

import qm.q_2;

final class ItemsFactory extends q_2 implements pm.a_2 {
    final pm.a_2 itemsDispatchedListener;

    ItemsFactory(pm.a_2 listener) {
        super(0);
        this.itemsDispatchedListener = listener;
    }

    /**
     * Each call makes a new DispatchedItemsDecoration, and all of them share the listener given to
     * the constructor.
     */
    @Override
    public final DispatchedItemsDecoration invoke() {
        return new DispatchedItemsDecoration(this.itemsDispatchedListener);
    }
}
