/*
 * Binds one feed post to a fixed item view and tracks media playback state for that view. bind
 * stores the item, then fills in the header, text and media, reaction panel, comments,
 * option-driven visibility and click listeners, in that order. Each user action goes to a
 * FeedController or ReactionListeners taken from weakly referenced suppliers, so taps after the
 * target is gone are dropped. schedulePlayback starts videos on a shared player whose playback
 * state drives playerObserver, and release undoes that. Taps on GIF sources alternate between
 * animated and still loads, guarded by playing and playerReady, and resetViews cancels image
 * requests before the view is reused.
 */
package app.feed.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.resources.R;

import telvirix.hello.core.model.feed.MediaType;
import telvirix.hello.core.model.feed.PostMediaModel;
import telvirix.hello.core.model.thread.SimpleThreadModel;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.reaction.PostReactionPanelView;
import telvirix.hello.ui.base.customview.reaction.ReactionButton;
import telvirix.hello.ui.base.customview.reaction.ReactionCounterView;
import telvirix.hello.ui.feed.CustomEllipsizeTextView;

import app.loading.DebouncedClickListener;
import app.loading.LinkMovementHolder;
import app.loading.ViewExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.profile.ProfileLiveModel;
import app.player.Player;
import app.player.PlayerViewModel;
import app.feed2.FeedOptions;
import app.comments.FeedController;
import app.textfield.PathOutlineProvider;
import postitems.Author;
import postitems.CommentItem;
import postitems.PostAuthor;
import postitems.PostItem;
import app.feed.ui.FeedItemHelper;
import app.feed.ui.ButtonStyler;
import app.feed.ui.MediaBinder;
import app.feed.ui.MediaLayout;
import reactions.ReactionTarget;
import listeners.ReactionListeners;
import payloads.Payload;
import time.PostTimestamp;
import dates.RelativeDateFormatter;
import imageloading.ImageLoadListener;
import imageloading.ImageRequests;

public class PostViewHolder {
    private final View itemView;
    private final RequestManager requestManager;
    private final RequestOptions avatarRequestOptions;
    private final RequestOptions mediaRequestOptions;
    private final PathOutlineProvider avatarOutlineProvider;
    private final ProfileLiveModel profileLiveModel;
    private final PlayerViewModel videoPlayerFactory;
    private final FeedOptions feedOptions;
    /**
     * Called with the post and the position of the tapped view in the media layout's full view
     * list.
     */
    private final Function2 onMediaClick;
    /**
     * Returns a WeakReference to the FeedController. It is invoked again at every action, so each
     * call uses the current referent and must handle null.
     */
    private final Function0 postActionListeners;
    /**
     * Same pattern for ReactionListeners. The reference is also handed to
     * FeedItemHelper.addComments for comment rows.
     */
    private final Function0 reactionsListeners;

    private final View headerView;
    private final ImageView avatarImageView;
    private final OfficialTitleView authorTextView;
    private final TextView threadTextView;
    private final ImageView statusImageView;
    private final TextView timestampTextView;
    private final CustomEllipsizeTextView contentTextView;
    private final ConstraintLayout mediaContainer;
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    private final ImageButton optionsButton;
    private final Group addCommentGroup;
    private final View divider;
    private final PostReactionPanelView reactionPanelView;
    private final LinearLayout commentsLayout;
    private final ImageView commentAvatarView;
    private final TextView addCommentTextView;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the holder. It only delays playback start and cancels it.
     */
    private final Handler handler = new Handler();
    /**
     * Layout that MediaBinder produced for the current item, or null when the item has no media.
     * The observer, schedulePlayback, both loaders and release all read it.
     */
    private MediaLayout mediaLayout;
    /**
     * True after loadMediaImage starts an animated load and false after loadMediaImageFallback. A
     * source tap uses it to choose the other loader.
     */
    private boolean playing;
    /**
     * Set when a media load completes. Until the next bind or media tap, both loaders return early
     * for this holder.
     */
    private boolean playerReady;
    /**
     * Item from the last bind. playerObserver and schedulePlayback derive video ids from it.
     */
    private PostItem currentItem;
    /**
     * Last runnable posted by schedulePlayback, kept so a newer schedule or release can cancel it.
     */
    private Runnable pendingPlayback;

    // Hides the preview and play icon of the video that the shared player is currently playing.
    private final Observer playerObserver = new Observer() {
        // Walks the overlays by index and pairs overlay i with the i-th video id of the current
        // item; an index with no video uses id 0. For example, video ids [11, 42] with position 42
        // leave overlay 0 visible and thumbnail 0 opaque, and hide overlay 1 with thumbnail 1 at
        // alpha 0.
        public final void updatePlayingState(long position) {
            MediaLayout layout = mediaLayout;
            if (layout != null) {
                Iterable overlays = layout.getOverlays();
                if (overlays != null) {
                    int index = 0;
                    for (Object overlay : overlays) {
                        int nextIndex = index + 1;
                        // The index goes negative only after int overflow, and this throws rather
                        // than continuing with a bad index.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        View overlayView = (ImageView) overlay;
                        Iterable media = FeedItemHelper.INSTANCE.getMedia(currentItem);
                        Long videoId;
                        if (media != null) {
                            ArrayList videos = new ArrayList<>();
                            for (Object model : media) {
                                if (((PostMediaModel) model).getType() == MediaType.VIDEO) {
                                    videos.add(model);
                                }
                            }
                            // The id list is rebuilt for every overlay from currentItem, so the
                            // mapping always follows the latest bind.
                            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
                            for (Object video : videos) {
                                ids.add(((PostMediaModel) video).getId());
                            }
                            videoId = (Long) CollectionsKt.getOrNull(ids, index);
                            if (videoId == null) {
                                videoId = 0L;
                            }
                        } else {
                            videoId = 0L;
                        }
                        boolean isCurrent = position == videoId.longValue();
                        // 0 is View.VISIBLE and 8 is View.GONE, so only the overlay of the video
                        // being played is removed.
                        overlayView.setVisibility(!isCurrent ? 0 : 8);
                        MediaLayout currentLayout = mediaLayout;
                        if (currentLayout != null) {
                            List thumbnails = currentLayout.getThumbnails();
                            if (thumbnails != null) {
                                // Thumbnails are read with the same index as overlays, so the two
                                // lists must line up; a shorter thumbnail list makes get throw.
                                View thumbnail = (ImageView) thumbnails.get(index);
                                if (thumbnail != null) {
                                    thumbnail.setAlpha(isCurrent ? 0.0F : 1.0F);
                                }
                            }
                        }
                        index = nextIndex;
                    }
                }
            }
        }

        @Override
        public void onChanged(Object value) {
            // The LiveData value is a number that is compared directly against media ids.
            updatePlayingState(((Number) value).longValue());
        }
    };

    /**
     * Looks up every child view once so binds do not search the tree. Of these views, only
     * mediaContainer is null-checked by later code.
     */
    public PostViewHolder(
            View itemView,
            RequestManager requestManager,
            RequestOptions avatarRequestOptions,
            RequestOptions mediaRequestOptions,
            PathOutlineProvider avatarOutlineProvider,
            ProfileLiveModel profileLiveModel,
            PlayerViewModel videoPlayerFactory,
            FeedOptions feedOptions,
            Function2 onMediaClick,
            Function0 postActionListeners,
            Function0 reactionsListeners) {
        this.itemView = itemView;
        this.requestManager = requestManager;
        this.avatarRequestOptions = avatarRequestOptions;
        this.mediaRequestOptions = mediaRequestOptions;
        this.avatarOutlineProvider = avatarOutlineProvider;
        this.profileLiveModel = profileLiveModel;
        this.videoPlayerFactory = videoPlayerFactory;
        this.feedOptions = feedOptions;
        this.onMediaClick = onMediaClick;
        this.postActionListeners = postActionListeners;
        this.reactionsListeners = reactionsListeners;
        this.headerView = itemView.findViewById(R.id.headerLayout);
        this.avatarImageView = (ImageView) itemView.findViewById(R.id.avatarImageView);
        this.authorTextView = (OfficialTitleView) itemView.findViewById(R.id.authorTextView);
        this.threadTextView = (TextView) itemView.findViewById(R.id.subtitleTextView);
        this.statusImageView = (ImageView) itemView.findViewById(R.id.status);
        this.timestampTextView = (TextView) itemView.findViewById(R.id.timeTextView);
        this.contentTextView = (CustomEllipsizeTextView) itemView.findViewById(R.id.contentTextView);
        this.mediaContainer = (ConstraintLayout) itemView.findViewById(R.id.mediaContainer);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) itemView.findViewById(R.id.rootFeedItemLayout);
        this.optionsButton = (ImageButton) itemView.findViewById(R.id.optionsButton);
        this.addCommentGroup = (Group) itemView.findViewById(R.id.addCommentGroup);
        this.divider = itemView.findViewById(R.id.divider);
        this.reactionPanelView = (PostReactionPanelView) itemView.findViewById(R.id.postReactionPanelView);
        this.commentsLayout = (LinearLayout) itemView.findViewById(R.id.commentsLayout);
        this.commentAvatarView = (ImageView) itemView.findViewById(R.id.commentAvatarView);
        this.addCommentTextView = (TextView) itemView.findViewById(R.id.addCommentTextView);
        avatarImageView.setOutlineProvider(avatarOutlineProvider);
        commentAvatarView.setOutlineProvider(avatarOutlineProvider);
        // With the full-text option, the postfix is null. Otherwise the content view gets the
        // more_content string as its postfix.
        contentTextView.setPostfix(feedOptions.getFullText() ? null : itemView.getContext().getString(R.string.more_content));
    }

    /**
     * Static accessor that the action classes in this package use to reach the post-action
     * supplier.
     */
    public static final Function0 getPostActionListeners(PostViewHolder holder) {
        return holder.postActionListeners;
    }

    /**
     * Static accessor that the reaction action classes use to reach the reaction-listener
     * supplier.
     */
    public static final Function0 getReactionsListeners(PostViewHolder holder) {
        return holder.reactionsListeners;
    }

    /**
     * Sets visibility from the option flags, with 8 meaning gone and 0 visible. The divider
     * follows the hide-options flag rather than a flag of its own.
     */
    private void applyFeedOptions() {
        threadTextView.setVisibility(feedOptions.getHideThread() ? 8 : 0);
        optionsButton.setVisibility(feedOptions.getHideOptions() ? 8 : 0);
        addCommentGroup.setVisibility(feedOptions.getHideAddComment() ? 8 : 0);
        divider.setVisibility(feedOptions.getHideOptions() ? 8 : 0);
    }

    /**
     * Prefers the author wrapped in postAuthor and falls back to the item's default author when
     * either level is null. The result is used only by MediaBinder.
     */
    private Author resolveAuthor(PostItem item) {
        PostAuthor postAuthor = item.getPostAuthor();
        if (postAuthor != null) {
            Author author = postAuthor.getAuthor();
            if (author != null) {
                return author;
            }
        }
        return item.getDefaultAuthor();
    }

    /**
     * Each listener is wrapped in a 300 ms DebouncedClickListener and captures this item, so a
     * rebind replaces all of them with listeners for the new item. The author name and the avatar
     * both report the author id.
     */
    private void bindClickListeners(PostItem item) {
        authorTextView.setOnClickListener(new DebouncedClickListener(300L, view -> {
            FeedController controller = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
            if (controller != null) {
                Function1 function = controller.getOnAuthorClick();
                if (function != null) {
                    function.invoke(item.getAuthor().getId());
                }
            }
        }));

        avatarImageView.setOnClickListener(new DebouncedClickListener(300L, view -> {
            FeedController controller = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
            if (controller != null) {
                Function1 function = controller.getOnAuthorClick();
                if (function != null) {
                    function.invoke(item.getAuthor().getId());
                }
            }
        }));

        optionsButton.setOnClickListener(new DebouncedClickListener(300L, view -> {
            FeedController controller = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
            if (controller != null) {
                Function1 function = controller.getOnOptionsClick();
                if (function != null) {
                    function.invoke(item);
                }
            }
        }));

        threadTextView.setOnClickListener(new DebouncedClickListener(300L, new PostViewHolder$ThreadClickListener(item, this)));

        addCommentTextView.setOnClickListener(new DebouncedClickListener(300L, view -> {
            FeedController controller = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
            if (controller != null) {
                Function4 function = controller.getOnAddCommentClick();
                if (function != null) {
                    function.invoke(item.getId(), Boolean.TRUE, null, null);
                }
            }
        }));
    }

    /**
     * Bit 1 of mask turns view into null and bit 2 turns url into null; marker is ignored. The
     * loader then substitutes the first media source's view or url for each null.
     */
    public static void loadMediaImage$default(PostViewHolder holder, ImageView view, String url, int mask, Object marker) {
        holder.loadMediaImage((mask & 1) != 0 ? null : view, (mask & 2) != 0 ? null : url);
    }

    /**
     * Same masking as above, routed to the still-image loader.
     */
    public static void loadMediaImageFallback$default(PostViewHolder holder, ImageView view, String url, int mask, Object marker) {
        holder.loadMediaImageFallback((mask & 1) != 0 ? null : view, (mask & 2) != 0 ? null : url);
    }

    /**
     * Binds the text first, then the media. When the item has no media, the container is hidden
     * and mediaLayout is cleared, so playback, loaders and release skip their media work.
     */
    private void bindContent(PostItem item) {
        Integer zeroPadding = 0;
        Collection content = item.getContent();
        contentTextView.setVisibility(!(content == null || content.isEmpty()) ? 0 : 8);
        // The controller is fetched once per callback, and either callback becomes null when the
        // controller is gone.
        FeedController mentionController = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
        Function1 onMentionClick = mentionController != null ? mentionController.getOnMentionClick() : null;
        FeedController linkController = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
        contentTextView.setText(FeedItemHelper.INSTANCE.buildContent(
                item.getContent(),
                onMentionClick,
                linkController != null ? linkController.getOnLinkClick() : null));
        // This movement method lets the mention and link spans built above receive taps.
        contentTextView.setMovementMethod(LinkMovementHolder.INSTANCE);

        // With the header hidden, only the second padding argument of the content view is set to
        // 0; the other three are passed as null.
        if (feedOptions.getHideHeader()) {
            ViewExtensionsKt.setPaddings(contentTextView, null, zeroPadding, null, null);
        }

        List mediaList = FeedItemHelper.INSTANCE.getMedia(item);
        if (mediaList == null || mediaList.isEmpty()) {
            if (mediaContainer != null) {
                mediaContainer.setVisibility(8);
            }
            mediaLayout = null;
            return;
        }

        // The media container gets the same padding change only when the header is hidden and the
        // text is not visible, so the media sits first in the item.
        if (feedOptions.getHideHeader() && contentTextView.getVisibility() != 0) {
            if (mediaContainer != null) {
                ViewExtensionsKt.setPaddings(mediaContainer, null, zeroPadding, null, null);
            }
        }

        if (mediaContainer != null) {
            mediaContainer.setVisibility(0);
        }

        // Reached only with a non-empty media list; a layout without mediaContainer fails here
        // with IllegalArgumentException.
        if (mediaContainer == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // Three float arguments depend on postAuthor: 8, 0 and 12 when it is present, and 0, 8 and
        // 4 when it is absent. The int argument is 1 dp converted to pixels.
        MediaLayout layout = MediaBinder.bindMedia$default(
                MediaBinder.INSTANCE,
                MediaBinder.Kind.POST,
                constraintLayout,
                mediaContainer,
                resolveAuthor(item),
                mediaList,
                requestManager,
                mediaRequestOptions,
                (int) ViewExtensionsKt.dpToPx(itemView, 1.0F),
                null,
                item.getPostAuthor() != null ? 8f : 0f,
                item.getPostAuthor() != null ? 0f : 8f,
                item.getPostAuthor() != null ? 12f : 4f,
                256,
                null);

        // Each video's thumbnail opens the media viewer at its player view's position in the whole
        // view list, so images and videos share one index space. For example, a view list of
        // image, player, image gives that thumbnail index 1.
        int index = 0;
        for (Object obj : layout.getPlayerViews()) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            StyledPlayerView playerView = (StyledPlayerView) obj;
            // The position is computed at bind time and captured, not looked up at click time.
            int mediaIndex = layout.getViewList().indexOf(playerView);
            ((View) layout.getThumbnails().get(index)).setOnClickListener(new DebouncedClickListener(300L, view -> {
                onMediaClick.invoke(item, mediaIndex);
            }));
            index++;
        }

        index = 0;
        for (Object obj : layout.getImageViews()) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ImageView imageView = (ImageView) obj;
            // Unlike the video case, the image's position is looked up when the click happens.
            imageView.setOnClickListener(new DebouncedClickListener(300L, view -> {
                onMediaClick.invoke(item, layout.getViewList().indexOf(imageView));
            }));
            index++;
        }

        // Each source pairs a view with its GIF url. A tap clears playerReady so the next loader
        // is not blocked, then swaps modes. For example, the first tap while not playing starts
        // the GIF and sets playing, and the next tap loads the still image and clears playing.
        for (Pair source : (List<Pair>) (List) layout.getSources()) {
            String url = (String) source.component2();
            ImageView imageView = (ImageView) source.component1();

            imageView.setClickable(false);
            imageView.setOnClickListener(new DebouncedClickListener(300L, view -> {
                playerReady = false;
                if (playing) {
                    loadMediaImageFallback(imageView, url);
                } else {
                    loadMediaImage(imageView, url);
                }
            }));
        }
        // Assigned last, so mediaLayout points to the new layout only once all its listeners are
        // set.
        mediaLayout = layout;
    }

    /**
     * Bit 2 of mask turns payload into null; bind uses this to draw the panel without a payload.
     */
    public static void bindReactionPanel$default(PostViewHolder holder, PostItem item, Object payload, int mask, Object marker) {
        holder.bindReactionPanel(item, (mask & 2) != 0 ? null : payload);
    }

    /**
     * Updates the reaction UI of existing comment rows in place. The payload value must be a Long
     * comment id, and any other value returns without changes. Rows are found by a tag equal to
     * the comment id, and comments without a row are skipped.
     */
    public final void bindReactionPayload(PostItem item, Payload payload) {
        Object value = payload.getValue();
        Long reactedId = value instanceof Long ? (Long) value : null;
        if (reactedId == null) {
            return;
        }
        long commentId = reactedId;
        for (CommentItem comment : (List<CommentItem>) item.getComments()) {
            View commentView = (ConstraintLayout) commentsLayout.findViewWithTag(comment.getId());
            if (commentView == null) {
                continue;
            }
            int count = comment.getReactionSummary().getCount();
            Map<String, Integer> mine = comment.getReactionSummary().getMine();
            // Count including the user's own reaction, so 3 plus a non-empty mine gives 4. The
            // value is captured by both listeners below as of this call.
            int totalCount = count + ((mine == null || mine.isEmpty()) ? 0 : 1);
            ReactionCounterView counterView = (ReactionCounterView) commentView.findViewById(R.id.reactionCounterView);
            ReactionButton reactionButton = (ReactionButton) commentView.findViewById(R.id.reactionButton);
            View reactionArea = commentView.findViewById(R.id.reactionButtonArea);
            // Only the comment whose id matches gets a counter payload: payload_my_reaction when
            // the incoming key is payload_my_reaction_to_comment, and payload_someone_reaction
            // otherwise. Every other row is rebound with null.
            Payload counterPayload = comment.getId() == commentId
                    ? Intrinsics.areEqual(payload.getKey(), "payload_my_reaction_to_comment")
                    ? new Payload("payload_my_reaction", null, 2, null)
                    : new Payload("payload_someone_reaction", null, 2, null) : null;
            counterView.bind(comment.getReactionSummary(), counterPayload);
            reactionButton.setReactions(comment.getReactionSummary().getMine());
            // Toggling is debounced for 1000 ms, against 300 ms for showing the list. The toggle
            // flag reads mine at click time, while totalCount keeps the value from this bind.
            reactionArea.setOnClickListener(new DebouncedClickListener(1000L, view -> {
                ReactionListeners listeners = (ReactionListeners) ((WeakReference) reactionsListeners.invoke()).get();
                if (listeners != null) {
                    Function2 function = listeners.getOnToggleReaction();
                    if (function != null) {
                        ReactionTarget reaction = new ReactionTarget(comment.getId(), comment.getReactionKey(),
                                new ReactionTarget.Subject.Comment(comment.getPostId()), totalCount,
                                comment.getReactionSummary().getMine());
                        Map<String, Integer> currentMine = comment.getReactionSummary().getMine();
                        function.invoke(reaction, !(currentMine == null || currentMine.isEmpty()));
                    }
                }
            }));
            counterView.setOnClickListener(new DebouncedClickListener(300L, view -> {
                ReactionListeners listeners = (ReactionListeners) ((WeakReference) reactionsListeners.invoke()).get();
                if (listeners != null) {
                    Function1 function = listeners.getOnShowReactions();
                    if (function != null) {
                        function.invoke(new ReactionTarget(comment.getId(), comment.getReactionKey(),
                                new ReactionTarget.Subject.Comment(comment.getPostId()), totalCount,
                                comment.getReactionSummary().getMine()));
                    }
                }
            }));
        }
    }

    /**
     * Installs the four panel callbacks for this item, then binds the summary. A single
     * ShareClickAction backs both the like fallback and the emoji menu.
     */
    public final void bindReactionPanel(PostItem item, Object payload) {
        PostReactionPanelView postReaction = reactionPanelView;

        postReaction.setShareClickListener(() -> {
            FeedController controller = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
            if (controller != null) {
                Function1 function = controller.getOnShareClick();
                if (function != null) {
                    function.invoke(item);
                }
            }
            return Unit.INSTANCE;
        });

        postReaction.setReactionsClickListener(new PostViewHolder$ReactionsClickAction(item, this));

        PostViewHolder$ShareClickAction shareAction = new PostViewHolder$ShareClickAction(item, this);

        postReaction.setLikeClickListener(new PostViewHolder$LikeClickAction(item, this, shareAction));

        postReaction.setEmojiMenuClickListener(new PostViewHolder$EmojiMenuClickAction(shareAction));

        // Restrictions are set to true when the post allows sharing or has a postAuthor.
        postReaction.setRestrictions(item.getReactions().getCanShare() || item.getPostAuthor() != null);
        postReaction.bindReactions(item.getReactionSummary(), payload);
    }

    /**
     * Removing all rows first keeps repeated binds from stacking comment views.
     */
    public final void bindComments(PostItem item) {
        commentsLayout.removeAllViews();

        if (!feedOptions.getHideComments()) {
            // The controller is resolved once per callback, and each callback becomes null when
            // the controller is gone.
            FeedController authorController = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
            Function1 onAuthorClick = authorController != null ? authorController.getOnAuthorClick() : null;
            FeedController mentionController = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
            Function1 onMentionClick = mentionController != null ? mentionController.getOnMentionClick() : null;
            FeedController commentController = (FeedController) ((WeakReference) postActionListeners.invoke()).get();
            FeedItemHelper.INSTANCE.addComments(
                    item,
                    commentsLayout,
                    profileLiveModel,
                    requestManager,
                    avatarRequestOptions,
                    onAuthorClick,
                    onMentionClick,
                    commentController != null ? commentController.getOnAddCommentClick() : null,
                    (WeakReference) reactionsListeners.invoke());
        }

        if (!feedOptions.getHideAddComment()) {
            // The add-comment avatar shows the current profile's thumbnail, not the post author's.
            requestManager.load(profileLiveModel.getThumbnail()).apply(avatarRequestOptions).into(commentAvatarView);
        }
    }

    /**
     * Header content is loaded only when the header is shown; a hidden header keeps the views'
     * previous content.
     */
    public final void bindHeader(PostItem item) {
        headerView.setVisibility(feedOptions.getHideHeader() ? 8 : 0);

        if (!feedOptions.getHideHeader()) {
            requestManager.load(item.getAuthor().getAvatar()).apply(avatarRequestOptions).into(avatarImageView);
            // When the author id equals the current user id, the unfollow_title string replaces
            // the author name.
            authorTextView.setText(item.getAuthor().getId() == profileLiveModel.getUserId()
                    ? itemView.getResources().getString(R.string.unfollow_title)
                    : item.getAuthor().getName());
            authorTextView.setIconEnabled(item.getAuthor().isOfficial());
            SimpleThreadModel thread = item.getThread();
            threadTextView.setText(thread != null ? thread.getTitle() : null);
            SimpleThreadModel lockedThread = item.getThread();
            // A post without a thread is styled as unlocked.
            ButtonStyler.INSTANCE.applyLockedState(threadTextView, lockedThread != null ? lockedThread.getLocked() : false);
            statusImageView.setImageResource(item.isActive() ? R.drawable.ic_status_reach_out : R.drawable.consultation);

            TextView timestampTextView = this.timestampTextView;
            PostTimestamp timestamp = item.getTimestamp();
            Context context = itemView.getContext();
            timestampTextView.setText(RelativeDateFormatter.format(timestamp, context));
        }
    }

    /**
     * currentItem and playerReady are reset before anything else, so observer updates and media
     * taps after this call refer to the new item. Click listeners are installed last, after the
     * option flags are applied.
     */
    public final void bind(PostItem item) {
        currentItem = item;
        playerReady = false;
        bindHeader(item);
        bindContent(item);
        bindReactionPanel$default(this, item, null, 2, null);
        bindComments(item);
        applyFeedOptions();
        bindClickListeners(item);
    }

    /**
     * Reads mediaLayout and currentItem, so it must follow bind. Any earlier pending start is
     * cancelled first, so only the latest schedule plays, and it returns quietly when there is no
     * layout, no media or no video.
     */
    public final void schedulePlayback() {
        if (pendingPlayback != null) {
            handler.removeCallbacks(pendingPlayback);
        }

        MediaLayout layout = mediaLayout;
        if (layout == null) {
            return;
        }
        List posters = layout.getPlayerViews();
        if (posters == null) {
            return;
        }
        Iterable media = FeedItemHelper.INSTANCE.getMedia(currentItem);
        if (media == null) {
            return;
        }
        // Pairs each video's id with its url, and a video with a null url throws
        // IllegalArgumentException.
        ArrayList videos = new ArrayList<>();
        for (Object model : media) {
            if (((PostMediaModel) model).getType() == MediaType.VIDEO) {
                videos.add(model);
            }
        }
        Collection videoSources = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
        for (PostMediaModel model : (ArrayList<PostMediaModel>) videos) {
            Long id = model.getId();
            String videoUrl = model.getVideoUrl();
            if (videoUrl == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            videoSources.add(new Pair(id, videoUrl));
        }
        // Only as many videos as there are player views are passed on. For example, three videos
        // and two player views give the first two pairs.
        List sources = CollectionsKt.take(videoSources, posters.size());
        if (sources == null) {
            return;
        }

        if (sources.isEmpty()) {
            return;
        }

        // Runs 300 ms later on the handler's thread. It attaches playerObserver to the shared
        // player's playback state before starting playback, and release detaches it. If the player
        // named TAG_REUSABLE_PLAYER is absent, nothing plays.
        Runnable playback = () -> {
            Player player = videoPlayerFactory.getPlayer("TAG_REUSABLE_PLAYER");
            if (player != null) {
                LiveData liveData = player.getPlaybackState();
                if (liveData != null) {
                    liveData.observeForever(playerObserver);
                }
            }
            if (player != null) {
                Player.PlayerDefaults.play(player, sources, posters, false, 4, null);
            }
        };

        handler.postDelayed(playback, 300L);
        pendingPlayback = playback;
    }

    /**
     * Prepares the item view for reuse: it clears the media background, resets the reaction panel
     * and cancels image requests on every image-bearing view found. When a container or sequence
     * is null, it falls back to an empty array, so the clear call always receives a list.
     */
    public final void resetViews() {
        if (mediaContainer != null) {
            mediaContainer.setBackground(null);
        }

        reactionPanelView.reset();

        Sequence mediaChildren;
        Collection mediaChildList;
        View[] mediaViews;
        if (mediaContainer == null || (mediaChildren = ViewGroupKt.getChildren(mediaContainer)) == null
                || (mediaChildList = SequencesKt.toList(mediaChildren)) == null
                || (mediaViews = (View[]) mediaChildList.toArray(new View[0])) == null) {
            mediaViews = new View[0];
        }

        Sequence commentChildren;
        Sequence commentGroups;
        Sequence commentViews;
        // Comment views are the children of each ViewGroup row in commentsLayout, one level below
        // the rows themselves.
        if (commentsLayout == null || (commentChildren = ViewGroupKt.getChildren(commentsLayout)) == null
                || (commentGroups = SequencesKt.mapNotNull(commentChildren, PostViewHolder$RootGroupMapper.INSTANCE)) == null
                || (commentViews = SequencesKt.flatten(commentGroups)) == null) {
            commentViews = SequencesKt.emptySequence();
        }
        View[] commentAvatars = (View[]) SequencesKt.toList(
                SequencesKt.filter(commentViews, PostViewHolder$ImageIdPredicate.INSTANCE)).toArray(new View[0]);
        // Comment media are the children of any comment view whose id is mediaContainer.
        View[] commentMedia = (View[]) SequencesKt.toList(SequencesKt.flatten(SequencesKt.mapNotNull(
                SequencesKt.filter(commentViews, PostViewHolder$ConstraintIdPredicate.INSTANCE),
                PostViewHolder$ChildGroupMapper.INSTANCE))).toArray(new View[0]);

        // Collected in this order: the post avatar, the add-comment avatar, post media, comment
        // avatars, then comment media.
        SpreadBuilder views = new SpreadBuilder(5);
        views.add(avatarImageView);
        views.add(commentAvatarView);
        views.addSpread(mediaViews);
        views.addSpread(commentAvatars);
        views.addSpread(commentMedia);
        ImageRequests.clear((View[]) views.toArray(new View[views.size()]));
    }

    /**
     * Stops this holder's playback effects. It cancels the pending start, detaches playerObserver
     * from the shared player, and restores every overlay to visible and every thumbnail to full
     * opacity.
     */
    public final void release() {
        if (pendingPlayback != null) {
            handler.removeCallbacks(pendingPlayback);
        }
        pendingPlayback = null;

        Player player = videoPlayerFactory.getPlayer("TAG_REUSABLE_PLAYER");
        if (player != null) {
            LiveData liveData = player.getPlaybackState();
            if (liveData != null) {
                liveData.removeObserver(playerObserver);
            }
        }

        if (mediaLayout != null) {
            Iterable overlays = mediaLayout.getOverlays();
            if (overlays != null) {
                for (Object overlay : overlays) {
                    ((ImageView) overlay).setVisibility(0);
                }
            }
        }

        if (mediaLayout != null) {
            Iterable thumbnails = mediaLayout.getThumbnails();
            if (thumbnails != null) {
                for (Object thumbnail : thumbnails) {
                    ((ImageView) thumbnail).setAlpha(1f);
                }
            }
        }
    }

    /**
     * Starts an animated load. It returns early when there is no media layout, no sources, or
     * playerReady is set, and a null view or url falls back to the first source's view or url. It
     * sets playing, hides the first GIF play icon, and uses the target's current drawable as the
     * placeholder while the GIF loads.
     */
    public final void loadMediaImage(ImageView imageView, String url) {
        MediaLayout layout = mediaLayout;
        if (layout == null) {
            return;
        }
        Collection sources = layout != null ? layout.getSources() : null;
        if (sources == null || sources.isEmpty() || playerReady) {
            return;
        }

        if (mediaLayout == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Pair source = (Pair) CollectionsKt.first(mediaLayout.getSources());
        ImageView view = (ImageView) source.component1();
        String mediaUrl = (String) source.component2();

        playing = true;
        if (mediaLayout != null) {
            List list = mediaLayout.getGifPlayIcons();
            if (list != null) {
                View thumbnail = (ImageView) CollectionsKt.firstOrNull(list);
                if (thumbnail != null) {
                    thumbnail.setAlpha(0f);
                }
            }
        }

        // Uses a 150 ms crossfade and caches only the decoded resource on disk. Failures show
        // avatar_background, and the listener's callback sets playerReady.
        requestManager.asGif().load(url == null ? mediaUrl : url)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .apply(mediaRequestOptions)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new ImageLoadListener<>(() -> {
                    playerReady = true;
                    return Unit.INSTANCE;
                }))
                .placeholder((imageView == null ? view : imageView).getDrawable())
                .error(R.drawable.avatar_background)
                .into(imageView == null ? view : imageView);
    }

    /**
     * Still-image counterpart with the same early returns and fallbacks. It clears playing, makes
     * the first play icon opaque again, loads a bitmap with both data and resource cached on disk,
     * and sets no placeholder.
     */
    public final void loadMediaImageFallback(ImageView imageView, String url) {
        MediaLayout layout = mediaLayout;
        if (layout == null) {
            return;
        }
        Collection sources = layout != null ? layout.getSources() : null;
        if (sources == null || sources.isEmpty() || playerReady) {
            return;
        }

        if (mediaLayout == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Pair source = (Pair) CollectionsKt.first(mediaLayout.getSources());
        ImageView view = (ImageView) source.component1();
        String mediaUrl = (String) source.component2();

        playing = false;
        if (mediaLayout != null) {
            List list = mediaLayout.getGifPlayIcons();
            if (list != null) {
                View thumbnail = (ImageView) CollectionsKt.firstOrNull(list);
                if (thumbnail != null) {
                    thumbnail.setAlpha(1f);
                }
            }
        }

        requestManager.asBitmap().load(url == null ? mediaUrl : url)
                .transition(BitmapTransitionOptions.withCrossFade(150))
                .apply(mediaRequestOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new ImageLoadListener<>(() -> {
                    playerReady = true;
                    return Unit.INSTANCE;
                }))
                .error(R.drawable.avatar_background)
                .into(imageView == null ? view : imageView);
    }
}
