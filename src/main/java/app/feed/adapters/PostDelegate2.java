/*
 * Renders top-level PostItem rows by pairing each PostViewHolder with a PostViewBinder that does
 * the view work. The delegate holds the Glide request manager and options, the profile model,
 * player factory, feed options and callbacks, and gives them, plus one PathOutlineProvider, to
 * every binder it creates. bindItem reads the change payloads to choose between skipping, a
 * targeted partial rebind and a full bind. onViewRecycled resets the binder's views, and
 * onScrolled, called through ScrollAware, stops or resumes the reusable player depending on the
 * scroll value.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PostItemBinding;

import app.feed2.FeedOptions;

import app.loading.ViewExtensionsKt;

import app.player.Player;
import app.player.PlayerViewModel;

import app.profile.ProfileLiveModel;

import app.textfield.PathOutlineProvider;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.RequestManager;

import delegates.AdapterDelegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import postitems.PostItem;

import sections.ItemPayload;
import sections.ListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PostDelegate2 extends AdapterDelegate {
    private final com.bumptech.glide.request.RequestOptions avatarRequestOptions;
    private final FeedOptions feedOptions;
    private final com.bumptech.glide.request.RequestOptions mediaRequestOptions;
    private final ProfileLiveModel profileLiveModel;
    private final PathOutlineProvider recycledViews;
    private final Function0 postActionListeners;
    private final Function0 reactionsListeners;
    private final RequestManager requestManager;
    private final PlayerViewModel videoPlayerFactory;
    private final Function2 onMediaClick;

    public PostDelegate2(ProfileLiveModel profileLiveModel, FeedOptions feedOptions, RequestManager requestManager, com.bumptech.glide.request.RequestOptions avatarRequestOptions, com.bumptech.glide.request.RequestOptions mediaRequestOptions, PlayerViewModel videoPlayerFactory, Function0 postActionListeners, Function0 reactionsListeners, Function2 onMediaClick) {
        Intrinsics.checkNotNullParameter(profileLiveModel, "profileLiveModel");
        Intrinsics.checkNotNullParameter(feedOptions, "feedOptions");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(avatarRequestOptions, "avatarRequestOptions");
        Intrinsics.checkNotNullParameter(mediaRequestOptions, "mediaRequestOptions");
        Intrinsics.checkNotNullParameter(videoPlayerFactory, "videoPlayerFactory");
        Intrinsics.checkNotNullParameter(postActionListeners, "postActionListeners");
        Intrinsics.checkNotNullParameter(reactionsListeners, "reactionsListeners");
        Intrinsics.checkNotNullParameter(onMediaClick, "onMediaClick");
        this.profileLiveModel = profileLiveModel;
        this.feedOptions = feedOptions;
        this.requestManager = requestManager;
        this.avatarRequestOptions = avatarRequestOptions;
        this.mediaRequestOptions = mediaRequestOptions;
        this.videoPlayerFactory = videoPlayerFactory;
        this.postActionListeners = postActionListeners;
        this.reactionsListeners = reactionsListeners;
        this.onMediaClick = onMediaClick;
        // Created once per delegate and passed to every PostViewBinder, so all holders of this
        // delegate share one instance.
        this.recycledViews = new PathOutlineProvider(0, 1, null);
    }

    /**
     * These static accessors let the inner PostViewHolder read the enclosing delegate's fields;
     * each one returns its field unchanged.
     */
    public static final com.bumptech.glide.request.RequestOptions getAvatarRequestOptions(PostDelegate2 delegate2) {
        return delegate2.avatarRequestOptions;
    }

    public static final FeedOptions getFeedOptions(PostDelegate2 delegate2) {
        return delegate2.feedOptions;
    }

    public static final com.bumptech.glide.request.RequestOptions getMediaRequestOptions(PostDelegate2 delegate2) {
        return delegate2.mediaRequestOptions;
    }

    public static final Function2 getOnMediaClick(PostDelegate2 delegate2) {
        return delegate2.onMediaClick;
    }

    public static final Function0 getPostActionListeners(PostDelegate2 delegate2) {
        return delegate2.postActionListeners;
    }

    public static final ProfileLiveModel getProfileLiveModel(PostDelegate2 delegate2) {
        return delegate2.profileLiveModel;
    }

    public static final Function0 getReactionsListeners(PostDelegate2 delegate2) {
        return delegate2.reactionsListeners;
    }

    public static final RequestManager getRequestManager(PostDelegate2 delegate2) {
        return delegate2.requestManager;
    }

    public static final PlayerViewModel getVideoPlayerFactory(PostDelegate2 delegate2) {
        return delegate2.videoPlayerFactory;
    }

    public static final PathOutlineProvider getRecycledViews(PostDelegate2 delegate2) {
        return delegate2.recycledViews;
    }


    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((PostViewHolder) holder).releaseMedia();
        super.onViewRecycled(holder);
    }

    @Override
    public boolean isForViewType(Object obj, List list, int i) {
        return matchesItem((ListItem) obj, list, i);
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder holder, List list) {
        bindItem((PostItem) obj, (PostViewHolder) holder, list);
    }


    protected boolean matchesItem(ListItem listItem, List list, int i) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        // Only PostItems with no parent item match; a PostItem that has a parentItem is not
        // claimed by this delegate.
        return listItem instanceof PostItem && ((PostItem) listItem).getParentItem() == null;
    }


    // Partial updates are chosen by payload key; a full bind happens only when no key matches.
    protected void bindItem(PostItem postItem, PostViewHolder postViewHolder, List list) {
        // The item is stored before any payload check, so getItem, scroll handling and click
        // callbacks see the newest item even when no view is redrawn.
        Intrinsics.checkNotNullParameter(postItem, "item");
        Intrinsics.checkNotNullParameter(postViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        postViewHolder.setItem(postItem);
        // Checked first: a payload_ignore key anywhere in the list returns without touching any
        // view, even when reaction or comment keys are also present.
        for (Object payload : list) {
            ItemPayload itemPayload = payload instanceof ItemPayload ? (ItemPayload) payload : null;
            if (itemPayload != null && Intrinsics.areEqual(itemPayload.getKey(), "payload_ignore")) {
                return;
            }
        }
        // Entries that are not ItemPayload are dropped. The first payload whose key is one of the
        // three post-reaction keys wins, and only the reaction panel is rebound.
        Collection reactionPayloads = new ArrayList();
        for (Object payload : list) {
            ItemPayload itemPayload = payload instanceof ItemPayload ? (ItemPayload) payload : null;
            if (itemPayload != null) {
                reactionPayloads.add(itemPayload);
            }
        }
        ItemPayload reactionPayload = null;
        Iterator iterator = reactionPayloads.iterator();
        while (iterator.hasNext()) {
            ItemPayload candidate = (ItemPayload) iterator.next();
            if (CollectionsKt.listOf("payload_my_reaction", "payload_someone_reaction", "payload_notification_reaction").contains(candidate.getKey())) {
                reactionPayload = candidate;
                break;
            }
        }
        if (reactionPayload != null) {
            postViewHolder.bindReaction(postItem, reactionPayload);
            return;
        }
        // Reaction keys take priority over payload_comment: a list holding both
        // payload_my_reaction and payload_comment rebinds only the reaction panel.
        for (Object payload : list) {
            ItemPayload itemPayload = payload instanceof ItemPayload ? (ItemPayload) payload : null;
            if (itemPayload != null && Intrinsics.areEqual(itemPayload.getKey(), "payload_comment")) {
                postViewHolder.bindComments(postItem);
                return;
            }
        }
        // Same filter and search as above, for reactions to comments; the matching payload is
        // passed on to bindReactionPayload.
        Collection commentReactionPayloads = new ArrayList();
        for (Object payload : list) {
            ItemPayload itemPayload = payload instanceof ItemPayload ? (ItemPayload) payload : null;
            if (itemPayload != null) {
                commentReactionPayloads.add(itemPayload);
            }
        }
        ItemPayload commentReactionPayload = null;
        Iterator commentIterator = commentReactionPayloads.iterator();
        while (commentIterator.hasNext()) {
            ItemPayload candidate = (ItemPayload) commentIterator.next();
            if (CollectionsKt.listOf("payload_my_reaction_to_comment", "payload_someone_reaction_to_comment").contains(candidate.getKey())) {
                commentReactionPayload = candidate;
                break;
            }
        }
        if (commentReactionPayload != null) {
            postViewHolder.bindCommentReaction(postItem, commentReactionPayload);
            return;
        }
        for (Object payload : list) {
            ItemPayload itemPayload = payload instanceof ItemPayload ? (ItemPayload) payload : null;
            // An avatar change rebinds the header and the comments section together.
            if (itemPayload != null && Intrinsics.areEqual(itemPayload.getKey(), "payload_profile_avatar")) {
                postViewHolder.bindAvatar(postItem);
                postViewHolder.bindComments(postItem);
                return;
            }
        }
        // Reached when the list is empty or no key matched, for example a list holding only
        // non-ItemPayload objects; this gives a full bind.
        postViewHolder.bind(postItem);
    }


    @Override
    protected PostViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches item views itself.
        PostItemBinding inflate = PostItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new PostViewHolder(inflate);
    }

    /**
     * Holds one PostViewBinder for its whole life, and every bind, partial rebind, release and
     * playback call goes through it.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder implements ScrollAware {
        private final PostItemBinding binding;
        public PostItem item;
        private final PostViewBinder mediaDelegate;

        public PostViewHolder(PostItemBinding postItemBinding) {
            super(postItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(postItemBinding, "binding");
            this.binding = postItemBinding;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            RequestManager requestManager = PostDelegate2.getRequestManager(PostDelegate2.this);
            com.bumptech.glide.request.RequestOptions avatarRequestOptions = PostDelegate2.getAvatarRequestOptions(PostDelegate2.this);
            com.bumptech.glide.request.RequestOptions mediaRequestOptions = PostDelegate2.getMediaRequestOptions(PostDelegate2.this);
            PathOutlineProvider recycledViews = PostDelegate2.getRecycledViews(PostDelegate2.this);
            ProfileLiveModel profileLiveModel = PostDelegate2.getProfileLiveModel(PostDelegate2.this);
            PlayerViewModel videoPlayerFactory = PostDelegate2.getVideoPlayerFactory(PostDelegate2.this);
            FeedOptions feedOptions = PostDelegate2.getFeedOptions(PostDelegate2.this);
            Function2 onMediaClick = PostDelegate2.getOnMediaClick(PostDelegate2.this);
            Function0 postActionListeners = PostDelegate2.getPostActionListeners(PostDelegate2.this);
            Function0 reactionsListeners = PostDelegate2.getReactionsListeners(PostDelegate2.this);
            // Every dependency comes from the enclosing delegate, so all holders of one delegate
            // share the same request manager, options, player factory and PathOutlineProvider.
            this.mediaDelegate = new PostViewBinder(view, requestManager, avatarRequestOptions, mediaRequestOptions, recycledViews, profileLiveModel, videoPlayerFactory, feedOptions, onMediaClick, postActionListeners, reactionsListeners);
        }

        public final void bind(PostItem postItem) {
            Intrinsics.checkNotNullParameter(postItem, "item");
            this.mediaDelegate.bind(postItem);
        }

        public final PostItem getItem() {
            PostItem postItem = this.item;
            if (postItem != null) {
                return postItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void releaseMedia() {
            // Called from onViewRecycled before the holder is reused.
            this.mediaDelegate.resetViews();
        }

        public final void setItem(PostItem postItem) {
            Intrinsics.checkNotNullParameter(postItem, "<set-?>");
            this.item = postItem;
        }

        public final void bindComments(PostItem postItem) {
            Intrinsics.checkNotNullParameter(postItem, "item");
            this.mediaDelegate.bindComments(postItem);
        }

        public final void bindAvatar(PostItem postItem) {
            Intrinsics.checkNotNullParameter(postItem, "item");
            // An avatar update is applied through the binder's bindHeader.
            this.mediaDelegate.bindHeader(postItem);
        }

        public final void bindCommentReaction(PostItem postItem, ItemPayload itemPayload) {
            Intrinsics.checkNotNullParameter(postItem, "item");
            Intrinsics.checkNotNullParameter(itemPayload, "payload");
            this.mediaDelegate.bindReactionPayload(postItem, itemPayload);
        }

        public final void bindReaction(PostItem postItem, Object obj) {
            Intrinsics.checkNotNullParameter(postItem, "item");
            // bindItem passes the matched ItemPayload here, and it goes unchanged to
            // bindReactionPanel.
            this.mediaDelegate.bindReactionPanel(postItem, obj);
        }

        @Override
        public View getAnchorView() {
            View view;
            // getItem throws if no bind has stored an item yet. Null or empty media returns the
            // whole row, and otherwise mediaSpace is returned.
            Collection collection = getItem().getMedia();
            if (collection == null || collection.isEmpty()) {
                view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
            } else {
                view = this.binding.mediaSpace;
                Intrinsics.checkNotNullExpressionValue(view, "mediaSpace");
            }
            return view;
        }

        @Override
        public void onScrolled(int scrollY) {
            // Below 50 the binder is released and the player cleared; above 50, playback resumes
            // only for playable posts; a value of exactly 50 takes neither branch.
            if (scrollY < 50) {
                this.mediaDelegate.release();
                PostViewBinder.clearPlayer$default(this.mediaDelegate, null, null, 3, null);
            } else if (scrollY > 50 && getItem().isPlayable()) {
                Player player = PostDelegate2.getVideoPlayerFactory(PostDelegate2.this).getPlayer("TAG_REUSABLE_PLAYER");
                // Playback is scheduled only when the tagged reusable player exists and invalidate
                // returns true for this post's playback id; otherwise nothing happens.
                if (player != null && player.invalidate(getItem().getPlaybackId())) {
                    this.mediaDelegate.schedulePlayback();
                    PostViewBinder.playIfVisible$default(this.mediaDelegate, null, null, 3, null);
                }
            }
        }
    }
}
