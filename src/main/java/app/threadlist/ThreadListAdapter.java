/*
 * Renders thread entries in a RecyclerView through the adapter-delegates library. isForViewType
 * claims only ThreadListItem entries, and onCreateViewHolder inflates a ThreadItemBinding into a
 * ThreadViewHolder. Binding fills the avatar images, lock icon, title, creator line, member count
 * and checkbox from the item. Clicks pass through DebouncedClickListener to the onClick function
 * with the holder's last bound item. When a holder is recycled, its pending image requests are
 * cleared before the base class handles it.
 */
package app.threadlist;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThreadItemBinding;

import app.di3.AppContainer;

import app.loading.DebouncedClickListener;
import app.loading.GlideUtils;
import com.bumptech.glide.RequestManager;
import app.loading.ViewExtensionsKt;

import app.resources.DimenResources;
import app.resources.PluralResources;
import app.resources.ResourceIds;
import app.resources.StringResources;

import app.textfield.ImageGridLoader;
import app.textfield.PathOutlineProvider;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.collections.CollectionsKt;

import telvirix.hello.core.model.user.UserModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import postitems.ThreadListItem;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

public final class ThreadListAdapter extends AbsListItemAdapterDelegate {
    /**
     * Called with the bound ThreadListItem when a click gets through; it must be non-null at
     * construction.
     */
    private final Function1 onClick;

    public ThreadListAdapter(Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isItemForThisAdapter((ListItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The casts rely on isForViewType having accepted only ThreadListItem entries for this
        // delegate.
        bindThreadItem((ThreadListItem) item, (ThreadViewHolder) holder, payloads);
    }

    public final class ThreadViewHolder extends RecyclerView.ViewHolder {
        private final ThreadItemBinding binding;
        private final ImageGridLoader imageLoader;
        /**
         * Last item passed to bind. The click listener reads it at click time, so a recycled
         * holder reports whatever it was most recently bound to.
         */
        private ThreadListItem thread;

        public ThreadViewHolder(ThreadItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.itemView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Function1 onClick = ThreadListAdapter.this.onClick;
                    ThreadListItem threadListItem = ThreadViewHolder.this.thread;
                    // thread is set only in bind. A click before the first bind calls
                    // Intrinsics.throwUninitializedPropertyAccessException("item"), and if that returns, onClick gets null.
                    if (threadListItem == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        threadListItem = null;
                    }
                    onClick.invoke(threadListItem);
                }
            }));
            binding.avatarImageView.setOutlineProvider(new PathOutlineProvider(0, 1, null));
            // The loader is sized once per holder from the thumbnailSize dimension in pixels and
            // targets the avatar view with its placeholder and fallback images. It is reused for
            // every bind of this holder.
            this.imageLoader = new ImageGridLoader(binding.getRoot().getResources().getDimensionPixelOffset(DimenResources.thumbnailSize), binding.avatarImageView, ResourceIds.avatarPlaceholder, ResourceIds.avatarFallback);
        }

        public final ThreadItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Each call sets every bound view, so nothing from a previously bound thread survives
         * recycling.
         */
        public final void bind(ThreadListItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.thread = item;
            ThreadItemBinding threadItemBinding = this.binding;
            // When a cover thumbnail is present, it is the only image loaded. Otherwise one
            // thumbnail URL per member is collected; for example, three members give a three-URL
            // list for the grid loader.
            String coverThumbnail = item.getThread().getCoverThumbnail();
            if (coverThumbnail != null) {
                ImageGridLoader imageGridLoader = this.imageLoader;
                RequestManager with = GlideUtils.with(threadItemBinding.getRoot());
                Intrinsics.checkNotNullExpressionValue(with, "with(...)");
                imageGridLoader.loadUrls(with, CollectionsKt.listOf(coverThumbnail));
            } else {
                List<UserModel> members = item.getThread().getMembers();
                // The initial capacity is the member list size, since collectionSizeOrDefault
                // returns the size for a Collection and 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(members, 10));
                for (UserModel userModel : members) {
                    arrayList.add(userModel.getPicture().getThumbnailUrl());
                }
                ImageGridLoader imageGridLoader2 = this.imageLoader;
                RequestManager with2 = GlideUtils.with(threadItemBinding.getRoot());
                Intrinsics.checkNotNullExpressionValue(with2, "with(...)");
                imageGridLoader2.loadUrls(with2, arrayList);
            }
            threadItemBinding.lockIcon.setImageResource(item.getThread().getLocked() ? ResourceIds.lockedIcon : ResourceIds.unlockedIcon);
            threadItemBinding.titleView.setText(item.getThread().getTitle());
            // The order of checks matters. A thread created by the current user always shows the
            // creator format with the localized "you" string, even when its id is -2. Only after
            // that does id -2 select the secret-thread text, and any other thread shows the
            // creator's name.
            if (item.getThread().getCreator().getId() == AppContainer.getAppComponent().getProfileLiveModel().getUserId()) {
                Resources resources = threadItemBinding.getRoot().getResources();
                int i = StringResources.creatorFormat;
                String string = threadItemBinding.getRoot().getResources().getString(StringResources.you);
                threadItemBinding.creatorView.setText(resources.getString(i, string));
            } else if (item.getThread().getId() == -2) {
                String string2 = threadItemBinding.getRoot().getResources().getString(StringResources.secretThread);
                threadItemBinding.creatorView.setText(string2);
            } else {
                String string3 = threadItemBinding.getRoot().getResources().getString(StringResources.creatorFormat, item.getThread().getCreator().getName());
                threadItemBinding.creatorView.setText(string3);
            }
            int membersCount = item.getThread().getMembersCount();
            // membersCount both selects the plural form and fills the format argument, so 1 gives
            // the singular string with 1 and 5 the plural one with 5.
            threadItemBinding.membersCountView.setText(threadItemBinding.getRoot().getResources().getQuantityString(PluralResources.membersCountPlural, membersCount, Integer.valueOf(membersCount)));
            threadItemBinding.checkBox.setChecked(item.isChecked());
        }

        public final ImageGridLoader getImageLoader() {
            return this.imageLoader;
        }
    }

    /**
     * Claims an entry only when it is a ThreadListItem; the list and position do not affect the
     * decision.
     */
    protected boolean isItemForThisAdapter(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof ThreadListItem;
    }

    protected void bindThreadItem(ThreadListItem item, ThreadViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are not inspected, so partial-update notifications still trigger a full rebind.
        holder.bind(item);
    }

    @Override
    protected ThreadViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        ThreadItemBinding inflate = ThreadItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ThreadViewHolder(inflate);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ThreadViewHolder threadViewHolder = (ThreadViewHolder) holder;
        // Any exception from clearing image requests is swallowed, so super.onViewRecycled always
        // runs.
        try {
            ImageGridLoader imageGridLoader = threadViewHolder.getImageLoader();
            RequestManager with = GlideUtils.with(threadViewHolder.getBinding().getRoot());
            Intrinsics.checkNotNullExpressionValue(with, "with(...)");
            imageGridLoader.clearRequests(with);
        } catch (Exception unused) {
        }
        super.onViewRecycled(holder);
    }
}
