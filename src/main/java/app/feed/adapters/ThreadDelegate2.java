/*
 * Renders NewFeedItems.ThreadItem entries as tappable thread titles and reports taps to
 * threadClickListener. The ThreadViewHolder constructor sets a debounced click listener and a
 * RoundedOutlineProvider on the title once. bindItem then stores the item and restyles the title,
 * badge and icon from the item's selected, new and locked flags and its creator id. The click
 * listener reads the item stored by the latest bindItem.
 */
package app.feed.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThreadItemBinding;

import app.feed.ui.ButtonStyler;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import app.resources.ResourceIds;
import app.resources.StyleIds;

import app.util.DimenUtils;

import delegates.AdapterDelegate;

import kotlin.jvm.functions.Function1;

import telvirix.hello.ui.feed.newfeed.NewFeedItems;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

import java.util.List;

public final class ThreadDelegate2 extends AdapterDelegate {
    private final Function1 threadClickListener;

    public ThreadDelegate2(Function1 threadClickListener) {
        Intrinsics.checkNotNullParameter(threadClickListener, "threadClickListener");
        this.threadClickListener = threadClickListener;
    }

    public static final Function1 getThreadClickListener(ThreadDelegate2 delegate2) {
        return delegate2.threadClickListener;
    }

    @Override
    public boolean isForViewType(Object obj, List list, int i) {
        return matchesItem((ListItem) obj, list, i);
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder holder, List list) {
        bindItem((NewFeedItems.ThreadItem) obj, (ThreadViewHolder) holder, list);
    }


    protected boolean matchesItem(ListItem listItem, List list, int i) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return listItem instanceof NewFeedItems.ThreadItem;
    }


    protected void bindItem(NewFeedItems.ThreadItem threadItem, ThreadViewHolder threadViewHolder, List list) {
        Intrinsics.checkNotNullParameter(threadItem, "item");
        Intrinsics.checkNotNullParameter(threadViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Stored first, so a tap on a recycled holder reports this item.
        threadViewHolder.setItem(threadItem);
        ThreadItemBinding binding = threadViewHolder.getBinding();
        boolean isSelected = threadItem.isSelected();
        View view = binding.textView;
        binding.textView.setSelected(isSelected);
        float f = 0.0f;
        if (isSelected) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            f = DimenUtils.dpToPx(context, 4.0f);
        }
        // A selected title is raised 4 dp and any other is set to 0; the shadow follows the
        // rounded outline set in the constructor.
        view.setElevation(f);
        binding.textView.setText(threadItem.getThread().getTitle());
        // The style is set again on every bind because a recycled holder may still carry the other
        // style.
        binding.textView.setTextAppearance(isSelected ? StyleIds.threadTitleSelected : StyleIds.threadTitle);
        ButtonStyler buttonStyler = ButtonStyler.INSTANCE;
        TextView textView = binding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "textView");
        buttonStyler.applyTextBackground(textView, threadItem.getThread().getLocked());
        View view2 = binding.badgeView;
        Intrinsics.checkNotNullExpressionValue(view2, "badgeView");
        // The badge shows only for a new thread that is not selected, so selecting a thread hides
        // its badge even while isNew is true.
        view2.setVisibility(threadItem.isNew() && !isSelected ? 0 : 8);
        // Creator id 0 comes before locked, so a locked thread with creator id 0 shows
        // threadNoCreatorIcon. Each branch sets visibility, so a recycled row never keeps an old
        // icon.
        if (threadItem.getThread().getCreator().getId() == 0L) {
            binding.privateImageView.setImageResource(ResourceIds.threadNoCreatorIcon);
            View view3 = binding.privateImageView;
            Intrinsics.checkNotNullExpressionValue(view3, "privateImageView");
            view3.setVisibility(0);
        } else if (threadItem.getThread().getLocked()) {
            binding.privateImageView.setImageResource(ResourceIds.threadLockedIcon);
            View view4 = binding.privateImageView;
            Intrinsics.checkNotNullExpressionValue(view4, "privateImageView");
            view4.setVisibility(0);
        } else {
            View view5 = binding.privateImageView;
            Intrinsics.checkNotNullExpressionValue(view5, "privateImageView");
            view5.setVisibility(8);
        }
    }


    @Override
    protected ThreadViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without a parent, so the root gets no layout params from the RecyclerView at
        // inflation.
        ThreadItemBinding inflate = ThreadItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ThreadViewHolder(inflate);
    }

    public final class ThreadViewHolder extends RecyclerView.ViewHolder {
        private final ThreadItemBinding binding;
        public NewFeedItems.ThreadItem item;

        public ThreadViewHolder(ThreadItemBinding threadItemBinding) {
            super(threadItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(threadItemBinding, "binding");
            this.binding = threadItemBinding;
            TextView textView = threadItemBinding.textView;
            Intrinsics.checkNotNullExpressionValue(textView, "textView");
            textView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ThreadDelegate2.getThreadClickListener(ThreadDelegate2.this).invoke(ThreadViewHolder.this.getItem());
                }
            }));
            TextView textView2 = threadItemBinding.textView;
            Context context = threadItemBinding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // This same 4 dp becomes the outline's left inset, so the pill outline starts 4 dp in
            // from the left edge.
            int dpToPx = DimenUtils.dpToPx(context, 4.0f);
            textView2.setOutlineProvider(new RoundedOutlineProvider(dpToPx));
        }

        public final ThreadItemBinding getBinding() {
            return this.binding;
        }

        public final NewFeedItems.ThreadItem getItem() {
            NewFeedItems.ThreadItem threadItem = this.item;
            if (threadItem != null) {
                return threadItem;
            }
            // This call throws, so the return after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(NewFeedItems.ThreadItem threadItem) {
            Intrinsics.checkNotNullParameter(threadItem, "<set-?>");
            this.item = threadItem;
        }
    }
}
