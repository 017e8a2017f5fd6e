/*
 * Renders new-feed thread items as a single title row and reports taps on it to a callback given
 * at construction. The holder's click listener is installed once, when the holder is created, and
 * reads the current item at tap time. A reused holder therefore reports whichever item bindItem
 * stored last.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SpacerTitleBinding;
import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;
import adapter.AdapterDelegate;
import kotlin.jvm.functions.Function1;
import telvirix.hello.ui.feed.newfeed.NewFeedItems.NewFeedThreadItem;
import sections.ListItem;

import java.util.List;

public final class ThreadAdapter extends AdapterDelegate<NewFeedThreadItem, ThreadAdapter.ThreadViewHolder> {

    public final class ThreadViewHolder extends RecyclerView.ViewHolder {
        private final SpacerTitleBinding binding;

        public NewFeedThreadItem item;

        public ThreadViewHolder(SpacerTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View textView = binding.textView;
            // Taps are debounced at 300 ms; a tap before any bind passes a null item to the
            // callback.
            textView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    threadClickListener.invoke(getItem());
                }
            }));
        }

        public final NewFeedThreadItem getItem() {
            return this.item;
        }

        public final void setItem(NewFeedThreadItem newFeedThreadItem) {
            this.item = newFeedThreadItem;
        }
    }

    private final Function1 threadClickListener;

    public ThreadAdapter(Function1 function1) {
        super();
        this.threadClickListener = function1;
    }

    @Override
    protected boolean isRelevantItem(ListItem listItem, List list, int i) {
        // Every NewFeedThreadItem is claimed, with no further checks.
        return listItem instanceof NewFeedThreadItem;
    }

    @Override
    protected ThreadViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated without a parent, so the root gets no layout params from the RecyclerView at
        // inflation.
        SpacerTitleBinding inflate = SpacerTitleBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup));
        return new ThreadViewHolder(inflate);
    }

    @Override
    protected void bindItem(NewFeedThreadItem newFeedThreadItem, ThreadViewHolder threadViewHolder, List list) {
        // Binding only records the item for the click listener; no view content is changed here.
        threadViewHolder.setItem(newFeedThreadItem);
    }
}
