/*
 * Renders visible comment items as reaction cards. isForViewType accepts a CommentItem only when
 * isHidden() is false, which leaves hidden ones to PostHeaderDelegate. Each PostViewHolder builds
 * a FeedItemViewHolder from the delegate's item id, profile model, Glide request objects and
 * listener references, and hands full binds, reaction updates and the highlight animation to it.
 * bindPostItem reads ItemPayload keys to choose between a partial update and a full bind. When a
 * card is recycled, its icon and every child of the media area go to ViewRecycler, and fast
 * scrolls invalidate the shared reusable player.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;
import app.binding.ReactionCardBinding;
import app.comments.CommentActionListeners;
import app.loading.ViewExtensionsKt;
import app.player.Player;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import recycling.ViewRecycler;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import postitems.CommentItem;

import sections.ItemPayload;
import sections.ListItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PostDelegate extends AdapterDelegate {
    private final CommentActionListeners commentActionListener;
    private final String itemId;
    private final ProfileLiveModel profileModel;
    private final RequestManager requestManager;
    private final RequestOptions requestOptions;
    /**
     * Passed on to every FeedItemViewHolder as a WeakReference, so the delegate does not keep the
     * reaction listeners alive.
     */
    private final WeakReference reactionsListeners;
    private final PlayerViewModel videoPlayerFactory;

    public final class PostViewHolder extends RecyclerView.ViewHolder implements ScrollAware {
        /**
         * Built once per holder and reused across binds; every visual update on this card goes
         * through it.
         */
        private final FeedItemViewHolder actionsHelper;
        private final ReactionCardBinding binding;
        public CommentItem item;

        public PostViewHolder(ReactionCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            FeedItemViewHolder.ItemKind itemKind = FeedItemViewHolder.ItemKind.POST;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // The trailing nulls with mask 1792 leave the last three arguments at their defaults
            this.actionsHelper = new FeedItemViewHolder(itemKind, view, PostDelegate.getItemId(PostDelegate.this), PostDelegate.getProfileModel(PostDelegate.this), PostDelegate.getRequestManager(PostDelegate.this), PostDelegate.getRequestOptions(PostDelegate.this), PostDelegate.getReactionsListeners(PostDelegate.this), PostDelegate.getCommentActionListener(PostDelegate.this), null, null, null);
        }

        public final void handleCommentNotification() {
            this.actionsHelper.playHighlightAnimation();
        }

        public final void bindItem(CommentItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.actionsHelper.bind(item);
        }

        public final ReactionCardBinding getBinding() {
            return this.binding;
        }

        /**
         * Throws UninitializedPropertyAccessException until bindPostItem has called setItem, so
         * the return null is never reached.
         */
        public final CommentItem getItem() {
            CommentItem commentItem = this.item;
            if (commentItem != null) {
                return commentItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(CommentItem commentItem) {
            Intrinsics.checkNotNullParameter(commentItem, "<set-?>");
            this.item = commentItem;
        }

        /**
         * Refreshes only the reactions, passing the ItemPayload that triggered the update as the
         * reaction argument.
         */
        public final void applyPayload(CommentItem item, Object reaction) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.actionsHelper.bindReactions(item, reaction);
        }

        @Override
        public View getAnchorView() {
            View itemView = this.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            return itemView;
        }

        @Override
        public void onScrolled(int velocity) {
            Player player;
            // Same rule as the CTA row: speeds above 50 invalidate the player registered as
            // TAG_REUSABLE_PLAYER, if there is one, and 50 or below leave it alone.
            if (velocity > 50 && (player = PostDelegate.getVideoPlayerFactory(PostDelegate.this).getPlayer("TAG_REUSABLE_PLAYER")) != null) {
                // Calls invalidate with its default argument
                Player.PlayerDefaults.invalidate(player, 0L, 1, null);
            }
        }
    }

    /**
     * itemId is the only argument that is not null-checked, so it may be null and is passed to
     * each FeedItemViewHolder as is.
     */
    public PostDelegate(String itemId, ProfileLiveModel profileLiveModel, RequestManager requestManager, RequestOptions requestOptions, PlayerViewModel videoPlayerFactory, CommentActionListeners commentActionListener, WeakReference reactionsListeners) {
        super();
        Intrinsics.checkNotNullParameter(profileLiveModel, "profileLiveModel");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(requestOptions, "requestOptions");
        Intrinsics.checkNotNullParameter(videoPlayerFactory, "videoPlayerFactory");
        Intrinsics.checkNotNullParameter(commentActionListener, "commentActionListener");
        Intrinsics.checkNotNullParameter(reactionsListeners, "reactionsListeners");
        this.itemId = itemId;
        this.profileModel = profileLiveModel;
        this.requestManager = requestManager;
        this.requestOptions = requestOptions;
        this.videoPlayerFactory = videoPlayerFactory;
        this.commentActionListener = commentActionListener;
        this.reactionsListeners = reactionsListeners;
    }

    public static final CommentActionListeners getCommentActionListener(PostDelegate delegate) {
        return delegate.commentActionListener;
    }

    public static final ProfileLiveModel getProfileModel(PostDelegate delegate) {
        return delegate.profileModel;
    }

    public static final WeakReference getReactionsListeners(PostDelegate delegate) {
        return delegate.reactionsListeners;
    }

    public static final RequestManager getRequestManager(PostDelegate delegate) {
        return delegate.requestManager;
    }

    public static final RequestOptions getRequestOptions(PostDelegate delegate) {
        return delegate.requestOptions;
    }

    public static final String getItemId(PostDelegate delegate) {
        return delegate.itemId;
    }

    public static final PlayerViewModel getVideoPlayerFactory(PostDelegate delegate) {
        return delegate.videoPlayerFactory;
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReactionCardBinding binding = ((PostViewHolder) holder).getBinding();
        // Collects the icon plus a snapshot of mediaSpace's children. toList turns the lazy
        // children sequence into a fixed list before the views are passed to ViewRecycler as an
        // array. A card with an empty media area recycles just the icon.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(binding.icon);
        ConstraintLayout constraintLayout = binding.mediaSpace;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mediaSpace");
        Sequence<View> children = ViewGroupKt.getChildren(constraintLayout);
        CollectionsKt.addAll(arrayList, SequencesKt.toList(children));
        ViewRecycler.recycle(arrayList.toArray(new View[0]));
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return matchesCommentItem((ListItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object commentItem, RecyclerView.ViewHolder postViewHolder, List list) {
        bindPostItem((CommentItem) commentItem, (PostViewHolder) postViewHolder, list);
    }

    /**
     * Accepts only visible comments, while PostHeaderDelegate accepts the hidden ones, so each
     * CommentItem matches exactly one of the two delegates.
     */
    protected boolean matchesCommentItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return (item instanceof CommentItem) && !((CommentItem) item).isHidden();
    }

    protected void bindPostItem(CommentItem item, PostViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Stored before any payload handling so that getItem works even when the full bind is
        // skipped.
        holder.setItem(item);
        // Only ItemPayload entries are considered. The first entry with a known key ends the
        // method, so later payloads in the same list are ignored, and entries with unknown keys
        // fall through to the next one.
        for (ItemPayload itemPayload : CollectionsKt.filterIsInstance(payloads, ItemPayload.class)) {
            String key = itemPayload.getKey();
            switch (key) {
                // The three reaction keys update reactions only. For example, for a list holding
                // one ItemPayload with key payload_my_reaction, applyPayload runs and bindItem
                // does not.
                case "payload_someone_reaction":
                case "payload_my_reaction":
                case "payload_notification_reaction":
                    holder.applyPayload(item, itemPayload);
                    return;
                case "payload_notification_comment":
                    holder.handleCommentNotification();
                    return;
                // A mention payload returns without touching the view.
                case "payload_mentioned_in_comment":
                    return;
            }
        }
        // Reached when payloads is empty or holds no known key, such as a fresh bind, and redraws
        // the whole card.
        holder.bindItem(item);
    }

    @Override
    protected PostViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ReactionCardBinding inflate = ReactionCardBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new PostViewHolder(inflate);
    }
}
