/*
 * Renders thread rows for NewFeedItems.ThreadItem entries and reports taps on their label to the
 * function given to the constructor. The label's click listener is installed once per holder and
 * reads the holder's current item at tap time. Binding only stores that item.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;
import app.binding.SpacedTitleBinding;
import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import telvirix.hello.ui.feed.newfeed.NewFeedItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

import java.util.List;

public final class ThreadDelegate extends AdapterDelegate {
    private final Function1 clickListener;

    public final class ThreadViewHolder extends RecyclerView.ViewHolder {
        private final SpacedTitleBinding binding;
        /**
         * Set by bindThreadItem; the click listener relies on it being set before the first tap.
         */
        public NewFeedItems.ThreadItem item;

        public ThreadViewHolder(final SpacedTitleBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            View textView = binding.label;
            Intrinsics.checkNotNullExpressionValue(textView, "textView");
            // Installed once in the constructor rather than on each bind. Because it calls
            // getItem() at tap time, a reused holder reports whichever item it was bound to last,
            // and a tap before any bind throws UninitializedPropertyAccessException.
            textView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    clickListener.invoke(ThreadViewHolder.this.getItem());
                }
            }));
        }

        public final NewFeedItems.ThreadItem getItem() {
            NewFeedItems.ThreadItem threadItem = this.item;
            if (threadItem != null) {
                return threadItem;
            }
            // Kotlin's lateinit check throws when item has not been set, so the return null is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(NewFeedItems.ThreadItem threadItem) {
            Intrinsics.checkNotNullParameter(threadItem, "<set-?>");
            this.item = threadItem;
        }
    }

    public ThreadDelegate(Function1 threadClickListener) {
        super();
        Intrinsics.checkNotNullParameter(threadClickListener, "threadClickListener");
        this.clickListener = threadClickListener;
    }

    public static final Function1 getClickListener(ThreadDelegate delegate) {
        return delegate.clickListener;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return matchesThreadItem((ListItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object threadItem, RecyclerView.ViewHolder threadViewHolder, List list) {
        bindThreadItem((NewFeedItems.ThreadItem) threadItem, (ThreadViewHolder) threadViewHolder, list);
    }

    protected boolean matchesThreadItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof NewFeedItems.ThreadItem;
    }

    protected void bindThreadItem(NewFeedItems.ThreadItem item, ThreadViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the item is stored. This delegate does not set the label text, and payloads are
        // ignored.
        holder.setItem(item);
    }

    @Override
    protected ThreadViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Unlike the other delegates in this package, inflation here does not receive the parent,
        // so the parent's layout parameters are not applied while inflating.
        SpacedTitleBinding inflate = SpacedTitleBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ThreadViewHolder(inflate);
    }
}
