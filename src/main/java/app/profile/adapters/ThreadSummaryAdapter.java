/*
 * Shows a SharedThread as a two-line row. The row holds an image grid of avatars, or a single
 * image when the item has one, the item's title in subtitleText, and a pluralised thread count in
 * titleText. Each holder owns an ImageGridLoader sized to avatar_size that loads URLs through the
 * RequestManager GlideUtils returns for the row's root view, and onViewRecycled clears its
 * requests. bindItem records the item on the holder first, because the row's click listener reads
 * it back at tap time and passes its thread to threadClickListener.
 */
package app.profile.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import app.binding.IconTwoLineBinding;

import delegates.AdapterDelegate;

import kotlin.jvm.functions.Function1;

import hiddenposts.SharedThread;

import kotlin.jvm.internal.Intrinsics;

import app.loading.DebouncedClickListener;
import app.loading.GlideUtils;
import com.bumptech.glide.RequestManager;
import app.loading.ViewExtensionsKt;

import resources.R;

import sections.ItemPayload;
import sections.ListItem;

import app.textfield.ImageGridLoader;
import app.textfield.PathOutlineProvider;

import java.util.List;

public final class ThreadSummaryAdapter extends AdapterDelegate<SharedThread, ListItem, ThreadSummaryAdapter.ThreadSummaryHolder> {
    private final Function1 threadClickListener;

    public ThreadSummaryAdapter(Function1 threadClickListener) {
        Intrinsics.checkNotNullParameter(threadClickListener, "threadClickListener");
        this.threadClickListener = threadClickListener;
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ThreadSummaryHolder typedHolder = (ThreadSummaryHolder) holder;
        // Any exception while clearing is caught, so super.onViewRecycled below still runs for
        // this holder.
        try {
            ImageGridLoader avatarLoader = typedHolder.getAvatarLoader();
            RequestManager requestManagerFor = GlideUtils.requestManagerFor(typedHolder.getBinding().getRoot());
            Intrinsics.checkNotNullExpressionValue(requestManagerFor, "with(...)");
            avatarLoader.clearRequests(requestManagerFor);
        } catch (Exception e) {
        }
        super.onViewRecycled(holder);
    }

    @Override
    protected boolean isItemType(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof SharedThread;
    }

    @Override
    protected void bindItem(SharedThread item, ThreadSummaryHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Stored before any binding so that ThreadSummaryClickListener, created once in the
        // constructor, reads the item currently shown. getItem throws if a click arrives before
        // the first bind.
        holder.setItem(item);
        // Only the avatars need rebinding when just they have changed
        boolean avatarsOnly = false;
        // Only ItemPayload entries are examined; bare strings or other keys fall through to a full
        // bindSummary. For example, a list holding an ItemPayload with key
        // payload_shared_thread_avatars reloads avatars only, while an empty list rebinds
        // everything.
        for (Object payload : payloads) {
            if ((payload instanceof ItemPayload) && Intrinsics.areEqual(((ItemPayload) payload).getKey(), "payload_shared_thread_avatars")) {
                avatarsOnly = true;
                break;
            }
        }
        if (avatarsOnly) {
            holder.bindAvatars(item);
        } else {
            holder.bindSummary(item);
        }
    }

    @Override
    protected ThreadSummaryHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        IconTwoLineBinding binding = IconTwoLineBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ThreadSummaryHolder(binding);
    }

    public final class ThreadSummaryHolder extends RecyclerView.ViewHolder {
        private final ImageGridLoader avatarLoader;
        private final IconTwoLineBinding binding;
        public SharedThread item;

        public ThreadSummaryHolder(IconTwoLineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click listener is set once per holder and looks up the holder's current item
            // when tapped, not the item from creation time.
            this.binding.getRoot().setOnClickListener(new DebouncedClickListener(300L, new ThreadSummaryClickListener(ThreadSummaryAdapter.this, this)));
            // The avatar outline is built from 2 dp converted to pixels for this view, truncated
            // to an int.
            binding.avatarView.setOutlineProvider(new PathOutlineProvider((int) ViewExtensionsKt.dpToPx(binding.getRoot(), 2.0f)));
            int imageSize = binding.getRoot().getResources().getDimensionPixelOffset(R.dimen.avatar_size);
            ImageView avatarView = binding.avatarView;
            Intrinsics.checkNotNullExpressionValue(avatarView, "avatarView");
            // The loader is built against this holder's avatarView with placeholder and error
            // drawables, and is reused for every item the holder shows.
            this.avatarLoader = new ImageGridLoader(imageSize, avatarView, R.drawable.placeholder3_100dp, R.drawable.placeholder_error);
        }

        public final IconTwoLineBinding getBinding() {
            return this.binding;
        }

        public final ImageGridLoader getAvatarLoader() {
            return this.avatarLoader;
        }

        public final SharedThread getItem() {
            SharedThread sharedThread = this.item;
            if (sharedThread != null) {
                return sharedThread;
            }
            // Reading the item before setItem throws UninitializedPropertyAccessException, so the
            // return null after it is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(SharedThread sharedThread) {
            Intrinsics.checkNotNullParameter(sharedThread, "<set-?>");
            this.item = sharedThread;
        }

        public final void bindSummary(SharedThread item) {
            Intrinsics.checkNotNullParameter(item, "item");
            IconTwoLineBinding binding = this.binding;
            String imageUrl = item.getImageUrl();
            // A non-null imageUrl wins: the grid gets a one-element list with that URL and the
            // avatars are not loaded. Otherwise every avatar URL goes to the grid.
            if (imageUrl != null) {
                ImageGridLoader imageGridLoader = this.avatarLoader;
                RequestManager requestManagerFor = GlideUtils.requestManagerFor(binding.getRoot());
                Intrinsics.checkNotNullExpressionValue(requestManagerFor, "with(...)");
                imageGridLoader.loadUrls(requestManagerFor, CollectionsKt.listOf(imageUrl));
            } else {
                List imageUrls = CollectionsKt.toList(item.getAvatars());
                ImageGridLoader imageGridLoader2 = this.avatarLoader;
                RequestManager requestManagerFor2 = GlideUtils.requestManagerFor(binding.getRoot());
                Intrinsics.checkNotNullExpressionValue(requestManagerFor2, "with(...)");
                imageGridLoader2.loadUrls(requestManagerFor2, imageUrls);
            }
            binding.subtitleText.setText(item.getTitle());
            // getQuantityString picks the plural form by count and also passes count as the format
            // argument. For example, a count of 3 selects the plural form and fills it with 3.
            binding.titleText.setText(binding.getRoot().getResources().getQuantityString(R.plurals.threads_count, item.getCount(), Integer.valueOf(item.getCount())));
        }

        /**
         * Unlike bindSummary, this always loads the avatar list even when the item has an
         * imageUrl, and it leaves the title and count text as they were.
         */
        public final void bindAvatars(SharedThread item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ImageGridLoader imageGridLoader = this.avatarLoader;
            RequestManager requestManagerFor = GlideUtils.requestManagerFor(this.binding.getRoot());
            Intrinsics.checkNotNullExpressionValue(requestManagerFor, "with(...)");
            imageGridLoader.loadUrls(requestManagerFor, CollectionsKt.toList(item.getAvatars()));
        }
    }

    public static final class ThreadSummaryClickListener implements View.OnClickListener {
        final ThreadSummaryAdapter adapter;
        final ThreadSummaryHolder holder;

        public ThreadSummaryClickListener(ThreadSummaryAdapter adapter, ThreadSummaryHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            // Passes the thread of the holder's current item to the adapter's callback.
            this.adapter.threadClickListener.invoke(this.holder.getItem().getThread());
        }
    }
}
