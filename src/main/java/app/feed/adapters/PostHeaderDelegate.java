/*
 * Renders hidden comment items as a compact header that shows the author's avatar and a relative
 * timestamp. isForViewType accepts a CommentItem only when isHidden() is true, the complement of
 * PostDelegate's match. bindItem stores the item, loads the avatar into the icon through Glide
 * with the shared RequestOptions, and formats the timestamp with RelativeDateFormatter.
 * onViewRecycled hands the icon back to ViewRecycler.
 */
package app.feed.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;
import app.binding.CardBinding;
import time.PostTimestamp;
import app.loading.ViewExtensionsKt;
import recycling.ViewRecycler;
import app.textfield.PathOutlineProvider;
import time.RelativeDateFormatter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import postitems.CommentItem;

import sections.ListItem;

import java.util.List;

public final class PostHeaderDelegate extends AdapterDelegate {
    private final RequestManager requestManager;
    private final RequestOptions requestOptions;

    public final class PostHeaderViewHolder extends RecyclerView.ViewHolder {
        private final CardBinding binding;
        public CommentItem item;

        public PostHeaderViewHolder(CardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // Set once per holder because the outline provider does not depend on the bound item;
            // the 0, 1, null arguments leave its first parameter at its default.
            binding.iconView.setOutlineProvider(new PathOutlineProvider(0, 1, null));
        }

        public final void bindItem(CommentItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            CardBinding cardBinding = this.binding;
            PostHeaderDelegate postHeaderDelegate = PostHeaderDelegate.this;
            // Glide's into() cancels any earlier request on the same ImageView, so a quick rebind
            // does not finish by showing the previous author's avatar.
            postHeaderDelegate.requestManager.load(item.getAuthor().getAvatarUrl()).apply(PostHeaderDelegate.getRequestOptions(postHeaderDelegate)).into(cardBinding.iconView);
            TextView textView = this.binding.titleView;
            RelativeDateFormatter relativeDateFormatter = RelativeDateFormatter.INSTANCE;
            PostTimestamp timestamp = item.getTimestamp();
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The formatter takes the row view's Context along with the timestamp.
            textView.setText(relativeDateFormatter.format(timestamp, context));
        }

        public final CardBinding getBinding() {
            return this.binding;
        }

        public final void setItem(CommentItem commentItem) {
            Intrinsics.checkNotNullParameter(commentItem, "<set-?>");
            this.item = commentItem;
        }
    }

    public PostHeaderDelegate(RequestManager requestManager, RequestOptions requestOptions) {
        super();
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(requestOptions, "requestOptions");
        this.requestManager = requestManager;
        this.requestOptions = requestOptions;
    }

    public static final RequestManager getRequestManager(PostHeaderDelegate delegate) {
        return delegate.requestManager;
    }

    public static final RequestOptions getRequestOptions(PostHeaderDelegate delegate) {
        return delegate.requestOptions;
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only the avatar view is recycled; the title text is simply overwritten on the next bind.
        ViewRecycler.recycle(((PostHeaderViewHolder) holder).getBinding().iconView);
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return matchesHiddenPostItem((ListItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object commentItem, RecyclerView.ViewHolder postHeaderViewHolder, List list) {
        bindHiddenPostItem((CommentItem) commentItem, (PostHeaderViewHolder) postHeaderViewHolder, list);
    }

    /**
     * Matches a CommentItem whose isHidden() is true; the list and position are only null-checked.
     */
    protected boolean matchesHiddenPostItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return (item instanceof CommentItem) && ((CommentItem) item).isHidden();
    }

    /**
     * Payloads are ignored, so every update reloads the avatar and reformats the timestamp.
     */
    protected void bindHiddenPostItem(CommentItem item, PostHeaderViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.bindItem(item);
    }

    @Override
    protected PostHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CardBinding inflate = CardBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new PostHeaderViewHolder(inflate);
    }
}
