/*
 * Renders each thread row of a list through a RecyclerView adapter delegate and passes row and pin
 * taps to two callbacks given at construction. Each ThreadViewHolder wires its listeners and
 * builds its own ImageGridLoader once. bindThreadItem then stores the current item on the holder
 * and either refreshes one view for a known payload or fills the whole row, loading a cover
 * thumbnail or the members' avatars. onViewRecycled clears the holder's image requests before
 * reuse.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProfileHeaderBinding3;

import app.loading.DebouncedClickListener;
import app.loading.GlideUtils;
import com.bumptech.glide.RequestManager;
import app.loading.ViewExtensionsKt;

import resources.DimenResources;
import app.resources.PluralResources;
import app.resources.ResourceIds;
import app.resources.StringResources;

import app.textfield.ImageGridLoader;
import app.textfield.PathOutlineProvider;

import app.di3.AppContainer;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import telvirix.hello.core.model.user.UserModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import postitems.ThreadListItem;

import sections.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ThreadItemDelegate extends AbsListItemAdapterDelegate {
    /**
     * Set once from PathOutlineProvider.DEFAULT_OFFSET in the static block below, when the class
     * loads.
     */
    public static final int viewType;
    private final Function1 onThreadClick;
    private final Function1 onThreadPinClick;
    /**
     * One instance per delegate, handed to the avatar view of every holder it creates.
     */
    private final PathOutlineProvider outlineProvider;

    static {
        viewType = PathOutlineProvider.DEFAULT_OFFSET;
    }

    public ThreadItemDelegate(Function1 threadClickListener, Function1 threadPinListener) {
        Intrinsics.checkNotNullParameter(threadClickListener, "threadClickListener");
        Intrinsics.checkNotNullParameter(threadPinListener, "threadPinListener");
        this.onThreadClick = threadClickListener;
        this.onThreadPinClick = threadPinListener;
        this.outlineProvider = new PathOutlineProvider(0, 1, null);
    }

    /**
     * Static accessors used by the holder's listeners; each returns the field as stored.
     */
    public static final PathOutlineProvider getOutlineProvider(ThreadItemDelegate threadItemDelegate) {
        return threadItemDelegate.outlineProvider;
    }

    public static final Function1 getThreadClickListener(ThreadItemDelegate threadItemDelegate) {
        return threadItemDelegate.onThreadClick;
    }

    public static final Function1 getThreadPinListener(ThreadItemDelegate threadItemDelegate) {
        return threadItemDelegate.onThreadPinClick;
    }

    /**
     * Sets the item before anything else so the click listeners, which read getItem at tap time,
     * act on this row even for partial binds.
     */
    public void bindThreadItem(ThreadListItem item, final ThreadViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.setItem(item);

        // Partial updates only refresh the view the payload refers to
        if (CollectionsKt.contains((Iterable) payloads, "payload_pinned")) {
            // Only the icon changes here; the pin's visibility is set only in the full bind.
            holder.getBinding().pinImageView.setImageResource(item.isPinned() ? ResourceIds.icPinned : ResourceIds.icUnpinned);

        } else if (CollectionsKt.contains((Iterable) payloads, "payload_new_activity")) {
            View newActivityImageView = holder.getBinding().newActivityImageView;
            Intrinsics.checkNotNullExpressionValue(newActivityImageView, "newActivityImageView");
            newActivityImageView.setVisibility(item.getThread().getHasNewActivity() ? 0 : 8);

        } else {
            ProfileHeaderBinding3 binding = holder.getBinding();
            binding.badge.setImageResource(item.getThread().getLocked() ? ResourceIds.icLocked : ResourceIds.icUnlocked);
            binding.label.setText(item.getThread().getTitle());
            // The subtitle is one of three strings: creatorFormat with youLabel when the creator's
            // id equals the session's current user id, anonymousCreator when the thread's id is
            // -2, otherwise creatorFormat with the creator's name. The current-user test runs
            // first, so it wins if both hold.
            binding.subtitle.setText(item.getThread().getCreator().getId() == AppContainer.getAppComponent().getSessionApi().getCurrentUserId() ? binding.getRoot().getResources().getString(StringResources.creatorFormat, binding.getRoot().getResources().getString(StringResources.youLabel)) : item.getThread().getId() == -2L ? binding.getRoot().getResources().getString(StringResources.anonymousCreator) : binding.getRoot().getResources().getString(StringResources.creatorFormat, item.getThread().getCreator().getName()));
            // getQuantityString picks the plural form by count and formats the count into it; the
            // two strings are then joined as "%s | %s", so 3 posts and 5 members give the posts
            // string for 3, the separator, then the members string for 5.
            String qtyPosts = binding.getRoot().getResources().getQuantityString(PluralResources.postsPlural, item.getThread().getPostsCount(), Integer.valueOf(item.getThread().getPostsCount()));
            Intrinsics.checkNotNullExpressionValue(qtyPosts, "getQuantityString(...)");
            String qtyParticipants = binding.getRoot().getResources().getQuantityString(PluralResources.membersPlural, item.getThread().getMembersCount(), Integer.valueOf(item.getThread().getMembersCount()));
            Intrinsics.checkNotNullExpressionValue(qtyParticipants, "getQuantityString(...)");
            TextView textView = binding.title;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%s | %s", Arrays.copyOf(new Object[]{qtyPosts, qtyParticipants}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);

            binding.pinImageView.setImageResource(item.isPinned() ? ResourceIds.icPinned : ResourceIds.icUnpinned);

            ImageView imageView = binding.pinImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "pinImageView");
            // 0 is View.VISIBLE and 8 is View.GONE, so hidden views here take no layout space.
            imageView.setVisibility(item.isPinVisible() ? 0 : 8);

            View imageView2 = binding.newActivityImageView;
            Intrinsics.checkNotNullExpressionValue(imageView2, "newActivityImageView");
            imageView2.setVisibility(item.getThread().getHasNewActivity() ? 0 : 8);

            View textView2 = binding.newBadgeTextView;
            Intrinsics.checkNotNullExpressionValue(textView2, "newBadgeTextView");
            textView2.setVisibility(item.getThread().getRecent() ? 0 : 8);

            // A non-null cover takes precedence and is loaded as a one-URL list into the same grid
            // loader the avatar fallback uses.
            String coverThumbnail = item.getThread().getCoverThumbnail();

            if (coverThumbnail != null) {

                ImageGridLoader imageLoader = holder.getImageLoader();
                RequestManager with = GlideUtils.with(binding.getRoot());
                Intrinsics.checkNotNullExpressionValue(with, "with(...)");
                imageLoader.loadUrls(with, CollectionsKt.listOf(coverThumbnail));

            } else {
                // Without a cover, show the members' avatars instead
                Iterable members = item.getThread().getMembers();
                Iterable iterable = members;
                // Maps each member to its picture's thumbnail URL in member order, presizing the
                // list to the members' count when they form a Collection and to 10 otherwise; no
                // members yields an empty list.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((UserModel) it.next()).getPicture().getThumbnailUrl());
                }

                ImageGridLoader imageLoader2 = holder.getImageLoader();
                RequestManager with2 = GlideUtils.with(binding.getRoot());
                Intrinsics.checkNotNullExpressionValue(with2, "with(...)");
                imageLoader2.loadUrls(with2, arrayList);

            }
        }

    }

    /**
     * Asks the holder's ImageGridLoader to clear its requests through a RequestManager for the
     * row's root view. Any exception while clearing is caught and ignored, so super.onViewRecycled
     * always runs.
     */
    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ThreadViewHolder threadViewHolder = (ThreadViewHolder) holder;
        try {
            ImageGridLoader imageLoader = threadViewHolder.getImageLoader();
            RequestManager with = GlideUtils.with(threadViewHolder.getBinding().getRoot());
            Intrinsics.checkNotNullExpressionValue(with, "with(...)");
            imageLoader.clearRequests(with);
        } catch (Exception unused) {
        }
        super.onViewRecycled(holder);
    }

    /**
     * Casts to ListItem first, so a non-ListItem object throws ClassCastException instead of
     * returning false.
     */
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isThreadItem((ListItem) item, items, position);
    }

    /**
     * The casts hold because this delegate claims only ThreadListItem rows and creates only
     * ThreadViewHolder instances.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindThreadItem((ThreadListItem) item, (ThreadViewHolder) holder, payloads);
    }

    protected boolean isThreadItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof ThreadListItem;
    }

    /**
     * Inflates the row layout through the parent's LayoutInflater; listeners and the image loader
     * are set up in the holder's constructor, once per holder.
     */
    @Override
    protected ThreadViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ProfileHeaderBinding3 binding = ProfileHeaderBinding3.inflate(ViewExtensionsKt.getLayoutInflater(parent));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ThreadViewHolder(binding);
    }

    /**
     * Inner class, so its listeners reach the delegate's callbacks and shared outline provider.
     * item stays unset until bindThreadItem runs, and getItem throws before then.
     */
    public final class ThreadViewHolder extends RecyclerView.ViewHolder {
        public ThreadListItem item;

        private final ProfileHeaderBinding3 binding;

        private final ImageGridLoader imageLoader;

        public ThreadViewHolder(ProfileHeaderBinding3 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    
            // Row and pin taps both pass getItem() read at tap time, so a recycled holder reports
            // whichever item was bound last; both use an interval of 300L.
            root.setOnClickListener(new DebouncedClickListener(300L, v -> getThreadClickListener(ThreadItemDelegate.this).invoke(ThreadViewHolder.this.getItem())));

            ImageView imageView = binding.pinImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "pinImageView");
    
            imageView.setOnClickListener(new DebouncedClickListener(300L, v -> getThreadPinListener(ThreadItemDelegate.this).invoke(ThreadViewHolder.this.getItem())));

            ImageView avatarImageView = binding.avatarImageView;
            avatarImageView.setOutlineProvider(getOutlineProvider(ThreadItemDelegate.this));
            // getDimensionPixelOffset converts avatarRadius to whole pixels, dropping any
            // fraction. That size, the avatar view and the placeholder and error images set up
            // this holder's only image loader, which every bind reuses.
            int imageSize = binding.getRoot().getResources().getDimensionPixelOffset(DimenResources.avatarRadius);
            ImageView imageView2 = binding.avatarImageView;
            Intrinsics.checkNotNullExpressionValue(imageView2, "avatarImageView");

            this.imageLoader = new ImageGridLoader(imageSize, imageView2, ResourceIds.avatarPlaceholder, ResourceIds.avatarError);

        }

        public final ProfileHeaderBinding3 getBinding() {
            return this.binding;
        }

        public final ImageGridLoader getImageLoader() {
            return this.imageLoader;
        }

        /**
         * Throws when no bind has stored an item; the return null after the throw is never
         * reached.
         */
        public final ThreadListItem getItem() {
            ThreadListItem threadListItem = this.item;
            if (threadListItem != null) {
                return threadListItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(ThreadListItem threadListItem) {
            Intrinsics.checkNotNullParameter(threadListItem, "<set-?>");
            this.item = threadListItem;
        }
    }
}
