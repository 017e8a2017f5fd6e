/*
 * Supplies the zero-argument function that ThreadSettingsAdapter passes to kotlin.LazyKt.lazy, so
 * the DispatchedItemsDecoration wrapping the captured listener is built only on first access.
 */
package app.invite;

import app.ui.decoration.DispatchedItemsDecoration;

import kotlin.jvm.internal.Lambda;

final class ItemsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0 itemsDispatchedListener;

    ItemsFactory(kotlin.jvm.functions.Function0 listener) {
        super(0);
        this.itemsDispatchedListener = listener;
    }

    @Override
    public final DispatchedItemsDecoration invoke() {
        return new DispatchedItemsDecoration(this.itemsDispatchedListener);
    }
}
