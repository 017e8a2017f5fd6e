/*
 * Adapter delegate that shows thread list items through a ThreadListAdapter delegate and calls
 * itemsOnChanged when item ranges change. The change path runs through one ItemsObserver, created
 * on first attach and registered while the adapter is attached to a RecyclerView. That observer
 * reaches the callback through the static getItemsChanged accessor.
 */
package itemlist;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sections.AdapterDelegate;

import app.threadlist.ThreadListAdapter;

public final class ItemListAdapter extends AdapterDelegate {
    private final Function0 itemsOnChanged;
    private final Lazy observer;

    public ItemListAdapter(final Function1<? super postitems.ThreadListItem, kotlin.Unit> onClick, Function0 itemsOnChanged) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(itemsOnChanged, "itemsOnChanged");
        this.itemsOnChanged = itemsOnChanged;
        final class ObserverInitializer extends Lambda implements Function0 {
            ObserverInitializer() {
                super(0);
            }

            @Override
            public final ItemsObserver invoke() {
                return new ItemsObserver(ItemListAdapter.this);
            }
        }
        // Kotlin's lazy caches the first result, so every getObserver call returns the same
        // ItemsObserver and detaching unregisters the same instance that attaching registered.
        observer = LazyKt.lazy(new ObserverInitializer());
        delegatesManager.addDelegate(new ThreadListAdapter(onClick));
    }

    /**
     * Static accessor that lets ItemsObserver reach the private callback.
     */
    public static final Function0 getItemsChanged(ItemListAdapter adapter) {
        return adapter.itemsOnChanged;
    }

    private final itemlist.ItemsObserver getObserver() {
        return (ItemsObserver) observer.getValue();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // RecyclerView.Adapter throws IllegalStateException when an observer is registered twice,
        // for example when the same adapter is attached to a second RecyclerView.
        try {
            registerAdapterDataObserver(getObserver());
        } catch (IllegalStateException unused) {
            // Ignored: the observer may already be registered
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        unregisterAdapterDataObserver(getObserver());
    }
}
