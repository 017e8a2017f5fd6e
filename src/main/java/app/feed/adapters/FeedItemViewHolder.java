/*
 * Binds one comment item into a row of views, either as a compact feed row or as a full comment
 * inside a post. The constructor looks up every child view once, and bind is the entry point. bind
 * resets per-item state, styles the row, builds media and reactions for items that are not
 * restricted, wires click handlers, adjusts constraints and finally loads the avatar. If a media
 * load reports failure through its callback, bindCaption hides the media, shows the caption with
 * an unavailable note and sets captionBound, which stops further image loads. Host callbacks
 * arrive through the Function fields, CommentActionListeners and a weakly held ReactionsListeners.
 */
package app.feed.adapters;

import android.content.res.ColorStateList;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import animation.AnimationData;
import app.comments.CommentActionListeners;
import app.feed.ui.FeedItemHelper;
import app.feed.ui.MediaFactory;
import app.feed.ui.MediaViews;
import app.loading.DebouncedClickListener;
import app.loading.LinkMovementHolder;
import app.loading.ViewExtensionsKt;
import app.profile.ProfileLiveModel;
import app.resources.ColorAttrs;
import app.resources.DimenIds;
import app.resources.MiscIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.textfield.PathOutlineProvider;
import kotlin.collections.CollectionsKt;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import dates.RelativeDateFormatter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import imageload.OnImageLoadListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;
import listeners.ReactionsListeners;
import postitems.CommentItem;
import reactions.ReactionTarget;

import telvirix.hello.core.model.content.caption.CaptionType;
import telvirix.hello.core.model.content.caption.TextCaptionChunk;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.ui.base.customview.reaction.ReactionButton;
import telvirix.hello.ui.base.customview.reaction.ReactionCounterView;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Holds one row's views and callbacks and is rebound to different items over time, so bind must
 * overwrite every visibility, tint, listener and layout change that an earlier item may have left
 * behind.
 */
public final class FeedItemViewHolder {

    /**
     * FEED rows forward most clicks to onAction and get their constraints rewritten in
     * updateLayout. POST rows use CommentActionListeners and let each image switch between a
     * preview load and a full load.
     */
    public enum ItemKind { FEED, POST }

    private final ItemKind bindIn;
    private final View itemView;
    private final String currentUserId;
    private final ProfileLiveModel profileLiveModel;
    private final RequestManager requestManager;
    private final RequestOptions requestOptions;
    /**
     * Read again on every click, so a listener that has been collected simply makes the click do
     * nothing.
     */
    private final WeakReference<ReactionsListeners> reactionsListeners;
    private final CommentActionListeners actions;
    /**
     * Receives the author id from the name and avatar clicks, and serves as the mention handler
     * for FEED captions.
     */
    private final Function1 onAuthorClick;
    /**
     * Passed to buildCaption as the link callback for FEED captions.
     */
    private final Function1 onCommentClick;
    /**
     * Called with the post id, Boolean.FALSE, the item uuid and an AnimationData, or null when the
     * uuid is missing.
     */
    private final Function4 onAction;

    /**
     * Built lazily because it needs itemView for the dp conversion. It is then shared by bindMedia
     * and both loaders, and applies a centre crop with 8dp rounded corners and the media
     * placeholder.
     */
    private final Lazy<RequestOptions> glideOptions;
    private final ConstraintLayout commentView;
    private final ConstraintLayout commentSpace;
    private final ConstraintLayout mediaSpace;
    private final Space spacer;
    private final ImageView commentAvatarImageView;
    private final TextView commentTextView;
    private final OfficialTitleView authorTextView;
    private final TextView dateTextView;
    private final ReactionCounterView reactionCounterView;
    private final ReactionButton reactionButton;
    private final View reactionButtonOverlay;
    private final ImageView replyButton;
    private final View replyButtonOverlay;

    /**
     * Views built by MediaFactory for the current item. Null when the item has no filtered media
     * or is restricted. Each entry in getImages is a Triple of image view, image URL and preview
     * URL.
     */
    private MediaViews media;
    /**
     * The last item passed to bind. updateLayout, getCommentSpacing and bindCaption read it, so
     * they are only valid after bind has run.
     */
    private CommentItem item;
    /**
     * Set true by loadMediaPreview and false by loadMediaFull. POST image clicks read it to choose
     * the opposite load. Because bindClickHandlers starts each POST image with a preview load, the
     * first tap asks for the full image.
     */
    private boolean isPreviewing;
    /**
     * Set once media failed and the caption note took its place. It is reset on each bind, and
     * while it is set loadMediaPreview and loadMediaFull return early on this holder.
     */
    private boolean captionBound;

    public FeedItemViewHolder(
            ItemKind bindIn,
            View itemView,
            String currentUserId,
            ProfileLiveModel profileLiveModel,
            RequestManager requestManager,
            RequestOptions requestOptions,
            WeakReference<ReactionsListeners> reactionsListeners,
            CommentActionListeners actions,
            Function1 onAuthorClick,
            Function1 onCommentClick,
            Function4 onAction) {
        this.bindIn = bindIn;
        this.itemView = itemView;
        this.currentUserId = currentUserId;
        this.profileLiveModel = profileLiveModel;
        this.requestManager = requestManager;
        this.requestOptions = requestOptions;
        this.reactionsListeners = reactionsListeners;
        this.actions = actions;
        this.onAuthorClick = onAuthorClick;
        this.onCommentClick = onCommentClick;
        this.onAction = onAction;

        // For example, on a screen with a density of 2.0, the 8dp radius becomes 16 px.
        this.glideOptions = LazyKt.lazy(() -> new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners((int) ViewExtensionsKt.dpToPx(itemView, 8.0F)))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(ResourceIds.mediaPlaceholder));
        this.commentView = itemView.findViewById(ViewIds.commentView);
        this.commentSpace = itemView.findViewById(ViewIds.commentSpace);
        this.mediaSpace = itemView.findViewById(ViewIds.mediaSpace);
        this.spacer = itemView.findViewById(ViewIds.spacer);
        this.commentAvatarImageView = itemView.findViewById(ViewIds.commentAvatarImageView);
        this.commentTextView = itemView.findViewById(ViewIds.commentTextView);
        this.authorTextView = itemView.findViewById(ViewIds.authorTextView);
        this.dateTextView = itemView.findViewById(ViewIds.dateTextView);
        this.reactionCounterView = itemView.findViewById(ViewIds.reactionCounterView);
        this.reactionButton = itemView.findViewById(ViewIds.reactionButton);
        this.reactionButtonOverlay = itemView.findViewById(ViewIds.reactionButtonOverlay);
        this.replyButton = itemView.findViewById(ViewIds.replyButton);
        this.replyButtonOverlay = itemView.findViewById(ViewIds.replyButtonOverlay);

        // The outline is set once here, because bind never changes the avatar's outline.
        commentAvatarImageView.setOutlineProvider(new PathOutlineProvider(0, 1, null));
    }

    /**
     * Binds the reaction counter and the reaction button of the item.
     */
    public void bindReactions(CommentItem item, Object extra) {
        // Passes extra through to the counter. bind always passes null.
        reactionCounterView.setReactions(item.getReactions(), extra);

        int reactionCount = item.getReactions().getCount();
        Map<String, Integer> mine = item.getReactions().getMine();
        // Adds one when the current user has their own reaction, since getCount is used here
        // without it. For example, a count of 4 with a non-empty mine map gives 5, and with a null
        // or empty map stays 4. The value is captured at bind time and stays the same until
        // bindReactions runs again.
        final int count = reactionCount + (mine == null || mine.isEmpty() ? 0 : 1);
        // The target is built when the click happens, so getMine is read fresh while count keeps
        // its bind-time value.
        reactionCounterView.setOnClickListener(new DebouncedClickListener(300L, view -> {
            ReactionsListeners listener = reactionsListeners.get();
            if (listener != null) {
                Function1 onCounterClick = listener.getOnCounterClick();
                if (onCounterClick != null) {
                    onCounterClick.invoke(
                            new ReactionTarget(
                                    item.getId(),
                                    item.getContentId(),
                                    new ReactionTarget.Ref.FeedRefId(item.getDepth()),
                                    count,
                                    item.getReactions().getMine()));
                }
            }
        }));

        reactionButton.setMineReactions(item.getReactions().getMine());
        // Reaction toggles are debounced for 1000 ms instead of the 300 ms used by the other
        // clicks.
        reactionButtonOverlay.setOnClickListener(new DebouncedClickListener(1000L, view -> {
            ReactionsListeners listener = reactionsListeners.get();
            if (listener != null) {
                Function2 onReactionClick = listener.getOnReactionClick();
                if (onReactionClick != null) {
                    ReactionTarget target = new ReactionTarget(
                            item.getId(),
                            item.getContentId(),
                            new ReactionTarget.Ref.FeedRefId(item.getDepth()),
                            count,
                            item.getReactions().getMine());
                    Map<String, Integer> currentMine = item.getReactions().getMine();
                    // The boolean is true when the user already has at least one reaction on the
                    // item at the time of the click.
                    onReactionClick.invoke(target, !(currentMine == null || currentMine.isEmpty()));
                }
            }
        }));

        // Not debounced. Returning true consumes the long press, so Android does not also send a
        // normal click to the overlay.
        reactionButtonOverlay.setOnLongClickListener(view -> {
            ReactionsListeners listener = reactionsListeners.get();
            if (listener != null) {
                Function1 onReactionLongClick = listener.getOnReactionLongClick();
                if (onReactionLongClick != null) {
                    // The reaction count is left to its default value
                    onReactionLongClick.invoke(
                            new ReactionTarget(
                                    item.getId(),
                                    item.getContentId(),
                                    new ReactionTarget.Ref.FeedRefId(item.getDepth()),
                                    0,
                                    item.getReactions().getMine(),
                                    8,
                                    null));
                }
            }

            return true;
        });
    }

    /**
     * Updates the layout constraints of the comment view in the feed.
     * <p>
     * The media space is sized and aligned to the end of the comment space. Without media,
     * the reaction counter is placed at a fixed start margin from the parent; with media,
     * it is placed after the spacer.
     */
    private void updateLayout() {
        // Only FEED rows change constraints here. POST rows keep the layout from their XML.
        switch (bindIn) {
            case FEED: {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(commentView);

                // In ConstraintSet, 6 is START, 7 is END and 0 is PARENT_ID. Clearing the start
                // anchor and tying the end to commentSpace's end right-aligns the media box.
                constraintSet.clear(mediaSpace.getId(), 6);
                // The box is square. For example, at a density of 2.0 it is 320 px for a top-level
                // comment and 280 px for a reply.
                int mediaSize = getCommentSpacing();
                constraintSet.constrainWidth(mediaSpace.getId(), mediaSize);
                constraintSet.constrainHeight(mediaSpace.getId(), mediaSize);
                constraintSet.connect(mediaSpace.getId(), 7, commentSpace.getId(), 7);

                List filteredMedia = FeedItemHelper.INSTANCE.filterPostMedia(item);
                // Recomputes the filtered media instead of reading the media field, so a
                // restricted item, whose media field is null, still gets the media layout here if
                // it has media.
                if (filteredMedia == null || filteredMedia.isEmpty()) {
                    constraintSet.clear(reactionCounterView.getId(), 7);
                    // Without media, the counter starts 46dp from the parent's start, and its end
                    // anchor is cleared.
                    constraintSet.connect(reactionCounterView.getId(), 6, 0, 6, (int) ViewExtensionsKt.dpToPx(itemView, 46.0F));
                } else {
                    constraintSet.clear(reactionCounterView.getId(), 6);
                    // With media, the counter's start follows the spacer's end.
                    constraintSet.connect(reactionCounterView.getId(), 6, spacer.getId(), 7);
                }

                // The clone starts from the current constraints, so a recycled row gets the same
                // anchors overwritten on each bind and switches cleanly between the two branches.
                constraintSet.applyTo(commentView);
                break;
            }

            case POST:
                break;
        }
    }

    /**
     * Needs item to be set. Depth 0 gives 160dp and any other depth gives 140dp.
     */
    private int getCommentSpacing() {
        return (int) (item.getDepth() == 0
                ? ViewExtensionsKt.dpToPx(itemView, 160.0F)
                : ViewExtensionsKt.dpToPx(itemView, 140.0F));
    }

    private RequestOptions getMediaOptions() {
        return glideOptions.getValue();
    }

    /**
     * Deleted or hidden items are shown dimmed and without media, reactions or reply controls. The
     * POST listener classes check only isDeleted.
     */
    private boolean isRestricted(CommentItem item) {
        return item.isDeleted() || item.isHidden();
    }

    /**
     * Binds click listeners and interactions for the comment item view.
     * This function sets up actions for comments, authors, media, and reply functionalities.
     * Long-click and regular-click events are handled based on the [bindIn] mode of the binding
     * and the current user.
     *
     * @param item The comment item data model that contains information about the comment.
     */
    private void bindClickHandlers(CommentItem item) {
        switch (bindIn) {
            case FEED: {
                // The animation is chosen once per bind. Comments without media open with
                // OpenComment and comments with media open with OpenMedia. A null uuid gives no
                // animation.
                List filteredMedia = FeedItemHelper.INSTANCE.filterPostMedia(item);
                final AnimationData clickAnimation;
                if (filteredMedia == null || filteredMedia.isEmpty()) {
                    String uuid = item.getUuid();
                    clickAnimation = uuid != null ? new AnimationData.OpenComment(uuid, false, 2, null) : null;
                } else {
                    String uuid = item.getUuid();
                    clickAnimation = uuid != null ? new AnimationData.OpenMedia(uuid) : null;
                }
                // A tap anywhere on the comment bubble does the same as a tap on its text or
                // images.
                commentSpace.setOnClickListener(new DebouncedClickListener(300L, view -> {
                    if (onAction != null) {
                        onAction.invoke(item.getPostId(), Boolean.FALSE, item.getUuid(), clickAnimation);
                    }
                }));

                // Links get onCommentClick only when currentUserId differs from the fixed id
                // literal. When it matches, buildCaption gets null for links but still gets
                // onAuthorClick for mentions.
                commentTextView.setText(FeedItemHelper.INSTANCE.buildCaption(
                        item.getCaption(),
                        !"7d083c53-1eec-4603-a5cf-74fbfa4cf1cb".equals(currentUserId) ? onCommentClick : null,
                        onAuthorClick));

                // Link movement and web-URL linkifying are also skipped for that id. FEED rows use
                // LinkMovementHolder, while POST rows use the platform LinkMovementMethod.
                if (!"7d083c53-1eec-4603-a5cf-74fbfa4cf1cb".equals(currentUserId)) {
                    commentTextView.setMovementMethod(LinkMovementHolder.INSTANCE);
                    Linkify.addLinks(commentTextView, Linkify.WEB_URLS);
                }

                // A click on a link leaves a selection, so only plain clicks open the comment
                commentTextView.setOnClickListener(new DebouncedClickListener(300L, view -> {
                    if (commentTextView.getSelectionStart() == -1 && commentTextView.getSelectionEnd() == -1) {
                        if (onAction != null) {
                            onAction.invoke(item.getPostId(), Boolean.FALSE, item.getUuid(), clickAnimation);
                        }
                    }
                }));

                // The name and the avatar both open the author by id and share the same debounce
                // period.
                authorTextView.setOnClickListener(new DebouncedClickListener(300L, view -> {
                    if (onAuthorClick != null) {
                        onAuthorClick.invoke(item.getAuthor().getId());
                    }
                }));
                commentAvatarImageView.setOnClickListener(new DebouncedClickListener(300L, view -> {
                    if (onAuthorClick != null) {
                        onAuthorClick.invoke(item.getAuthor().getId());
                    }
                }));

                // Opens the same target as a comment tap but with a Reply animation. The uuid is
                // read twice, once for the target and once for the animation.
                replyButtonOverlay.setOnClickListener(new DebouncedClickListener(300L, view -> {
                    if (onAction != null) {
                        Long postId = item.getPostId();
                        String uuid = item.getUuid();
                        String replyUuid = item.getUuid();
                        onAction.invoke(
                                postId,
                                Boolean.FALSE,
                                uuid,
                                replyUuid != null ? new AnimationData.Reply(replyUuid) : null);
                    }
                }));

                // bindMedia made these images non-clickable. setOnClickListener makes a view
                // clickable again, so FEED images forward taps here.
                MediaViews currentMedia = media;
                if (currentMedia != null) {
                    Iterable images = currentMedia.getImages();
                    if (images != null) {
                        for (Object entry : images) {
                            ImageView imageView = (ImageView) ((Triple) entry).getFirst();
                            imageView.setOnClickListener(new DebouncedClickListener(300L, view -> {
                                if (onAction != null) {
                                    onAction.invoke(item.getPostId(), Boolean.FALSE, item.getUuid(), clickAnimation);
                                }
                            }));
                        }
                    }
                }
                break;
            }

            case POST: {
                Function1 urlClick;
                // URL clicks need both a non-matching currentUserId and a non-null actions.
                // Mention clicks need only actions.
                if (!"7d083c53-1eec-4603-a5cf-74fbfa4cf1cb".equals(currentUserId) && actions != null) {
                    urlClick = actions.getUrlClick();
                } else {
                    urlClick = null;
                }
                commentTextView.setText(FeedItemHelper.INSTANCE.buildCaption(
                        item.getCaption(),
                        urlClick,
                        actions != null ? actions.getMentionClick() : null));

                if (!"7d083c53-1eec-4603-a5cf-74fbfa4cf1cb".equals(currentUserId)) {
                    commentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    Linkify.addLinks(commentTextView, Linkify.WEB_URLS);
                }

                // The named listener classes keep item and holder and read holder.actions when
                // clicked, so they use whatever actions holds at that moment.
                commentTextView.setOnClickListener(new DebouncedClickListener(300L, new CommentTextClickListener(item, this)));
                commentTextView.setOnLongClickListener(new CommentTextLongClickListener(item, this));
                authorTextView.setOnClickListener(new DebouncedClickListener(300L, new AuthorClickListener(item, this)));
                commentAvatarImageView.setOnClickListener(new DebouncedClickListener(300L, new AvatarClickListener(item, this)));
                commentView.setOnClickListener(new DebouncedClickListener(300L, new CommentClickListener(item, this)));
                commentView.setOnLongClickListener(new CommentLongClickListener(item, this));

                // Unlike FEED, which sends post id and uuid, the reply callback receives the whole
                // item.
                replyButtonOverlay.setOnClickListener(new DebouncedClickListener(300L, view -> {
                    if (actions != null) {
                        Function1 replyClick = actions.getReplyClick();
                        if (replyClick != null) {
                            replyClick.invoke(item);
                        }
                    }
                }));

                MediaViews currentMedia = media;
                if (currentMedia != null) {
                    Iterable images = currentMedia.getImages();
                    if (images != null) {
                        for (Object entry : images) {
                            Triple state = (Triple) entry;
                            ImageView imageView = (ImageView) state.getFirst();
                            String imageUrl = (String) state.getSecond();
                            String previewUrl = (String) state.getThird();
                            // Each tap switches this image between a drawable preview and a full
                            // bitmap. isPreviewing is shared across all images of the row, so taps
                            // on different images alternate one flag.
                            imageView.setOnClickListener(new DebouncedClickListener(300L, view -> {
                                if (isPreviewing) {
                                    loadMediaFull(imageView, imageUrl, previewUrl);
                                } else {
                                    loadMediaPreview(imageView, imageUrl, previewUrl);
                                }
                            }));
                            // A long press on an image calls the same callback as a long press on
                            // the comment, without the deleted check.
                            imageView.setOnLongClickListener(view -> {
                                if (actions != null) {
                                    Function1 commentLongClick = actions.getCommentLongClick();
                                    if (commentLongClick != null) {
                                        commentLongClick.invoke(item);
                                    }
                                }
                                return true;
                            });
                            // Starts every image with a preview load, which also sets isPreviewing
                            // to true.
                            loadMediaPreview(imageView, imageUrl, previewUrl);
                        }
                    }
                }
                break;
            }
        }
    }

    public void bind(CommentItem item) {
        // item must be assigned first, because bindCaption, updateLayout and getCommentSpacing
        // read the field instead of a parameter.
        this.item = item;
        // Clearing the flag lets image loads run again on a recycled row whose previous item fell
        // back to its caption.
        this.captionBound = false;
        // Tags the row with the item id as a Long.
        itemView.setTag(Long.valueOf(item.getId()));
        // Indents by depth. For example, depth 2 with a commentIndent of 24 px gives 48 px, and
        // depth 0 gives 0. The remaining margin arguments are passed as null.
        ViewExtensionsKt.updateMargins(
                itemView,
                item.getDepth() * itemView.getContext().getResources().getDimensionPixelSize(DimenIds.commentIndent),
                null,
                null,
                null);

        // Restricted items are shown at half opacity, and their reaction and reply controls are
        // removed from the layout with GONE.
        commentAvatarImageView.setAlpha(isRestricted(item) ? 0.5F : 1.0F);
        commentSpace.setAlpha(!isRestricted(item) ? 1.0F : 0.5F);
        reactionCounterView.setVisibility(!isRestricted(item) ? View.VISIBLE : View.GONE);
        reactionButton.setVisibility(!isRestricted(item) ? View.VISIBLE : View.GONE);
        reactionButtonOverlay.setVisibility(!isRestricted(item) ? View.VISIBLE : View.GONE);
        replyButton.setVisibility(!isRestricted(item) ? View.VISIBLE : View.GONE);
        replyButtonOverlay.setVisibility(!isRestricted(item) ? View.VISIBLE : View.GONE);

        Collection caption = item.getCaption();
        // The text view is hidden when the caption is null or empty, and shown otherwise.
        commentTextView.setVisibility(caption == null || caption.isEmpty() ? View.GONE : View.VISIBLE);
        if (isRestricted(item)) {
            Collection restrictedCaption = item.getCaption();
            if (restrictedCaption != null && !restrictedCaption.isEmpty()) {
                ViewExtensionsKt.setLayoutSize(commentTextView, null, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // A restricted item with no caption gets an 8dp height and empty text, so nothing
                // from the previous item remains.
                ViewExtensionsKt.setLayoutSize(commentTextView, null, (int) ViewExtensionsKt.dpToPx(itemView, 8.0F));
                commentTextView.setText("");
            }
        } else {
            // Resets the height to wrap_content, in case a recycled row still has the fixed 8dp
            // height from a restricted item.
            ViewExtensionsKt.setLayoutSize(commentTextView, null, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The current-user name string replaces the author's name only when the ids match and the
        // item is not restricted.
        authorTextView.setText(profileLiveModel.getUserId() == item.getAuthor().getId() && !isRestricted(item)
                ? itemView.getResources().getString(StringResources.currentUserName)
                : item.getAuthor().getName());

        authorTextView.setIconEnabled(item.getAuthor().isOfficial());
        dateTextView.setText(RelativeDateFormatter.INSTANCE.format(item.getCreatedAt(), itemView.getContext()));
        // A null tint removes a highlight left by the previous item.
        commentSpace.setBackgroundTintList(item.isHighlighted()
                ? ColorStateList.valueOf(ViewExtensionsKt.getColor(itemView, ColorAttrs.highlight))
                : null);

        // Restricted items drop their media views. Because bindMedia is skipped, media is cleared
        // here.
        if (isRestricted(item)) {
            // Removes any media views left in the reused container.
            mediaSpace.removeAllViews();
            mediaSpace.setVisibility(View.GONE);
            media = null;
        } else {
            bindMedia(item);
            bindReactions(item, null);
        }

        // Runs after media is rebuilt so the image listeners attach to the current views, then
        // updateLayout runs. Restricted items still get click handlers, but media is null, so no
        // image listeners are set.
        bindClickHandlers(item);
        updateLayout();
        // The avatar uses the caller's requestOptions, not the rounded media options.
        requestManager
                .load(item.getAuthor().getAvatarUrl())
                .apply(requestOptions)
                .into(commentAvatarImageView);
    }

    /**
     * Plays the highlight animation on the item view.
     */
    public void playHighlightAnimation() {
        itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), MiscIds.highlightAnimation));
    }

    /**
     * Binds the comment's media content.
     *
     * @param item Comment item to extract media from.
     * @see MediaViews
     * @see MediaFactory
     * @see FeedItemHelper
     */
    private void bindMedia(CommentItem item) {
        // Shares filterPostMedia with updateLayout and bindClickHandlers, so all three agree on
        // whether the item has media.
        List filteredMedia = FeedItemHelper.INSTANCE.filterPostMedia(item);
        if (filteredMedia == null || filteredMedia.isEmpty()) {
            mediaSpace.setVisibility(View.GONE);
            media = null;
        } else {
            mediaSpace.setVisibility(View.VISIBLE);
            // The last argument is a callback that switches the row to bindCaption.
            media = MediaFactory.INSTANCE.create(
                    MediaFactory.Type.COMMENT,
                    commentView,
                    mediaSpace,
                    MediaFactory.INSTANCE.getMediaSize(filteredMedia),
                    filteredMedia,
                    requestManager,
                    getMediaOptions(),
                    (int) ViewExtensionsKt.dpToPx(itemView, 1.0F),
                    () -> {
                        bindCaption();
                        return Unit.INSTANCE;
                    });

            // Images start non-clickable, and bindClickHandlers then gives each of them a listener
            // for the current mode.
            for (Object entry : media.getImages()) {
                ((ImageView) ((Triple) entry).getFirst()).setClickable(false);
            }
        }
    }

    /**
     * Hides the media and shows the caption followed by a note that the media is unavailable.
     */
    private void bindCaption() {
        // Set first, so loadMediaPreview and loadMediaFull return early from now on, even while
        // the rest of this method runs.
        captionBound = true;

        mediaSpace.setVisibility(View.GONE);
        commentTextView.setVisibility(View.VISIBLE);

        List caption = item.getCaption();
        // toMutableList makes a copy, so appending the note does not change the item's own
        // caption.
        List chunks = CollectionsKt.toMutableList(caption == null ? CollectionsKt.emptyList() : caption);
        String note = itemView.getResources().getString(StringResources.mediaUnavailable);
        Collection currentCaption = item.getCaption();
        // A blank line separates the note from existing text. For example, a caption of one chunk
        // "Nice" becomes that chunk followed by the note after two line breaks, while an empty
        // caption gives only the note.
        if (currentCaption != null && !currentCaption.isEmpty()) {
            note = "\n\n" + note;
        }
        chunks.add(new TextCaptionChunk(CaptionType.TEXT, note));

        Function1 linkClick;
        // Uses the same link and mention callbacks as bindClickHandlers for each mode, but without
        // the currentUserId check.
        if (bindIn == ItemKind.FEED) {
            linkClick = onCommentClick;
        } else {
            linkClick = actions != null ? actions.getUrlClick() : null;
        }
        Function1 mentionClick = null;
        if (bindIn == ItemKind.FEED) {
            mentionClick = onAuthorClick;
        } else if (actions != null) {
            mentionClick = actions.getMentionClick();
        }
        commentTextView.setText(FeedItemHelper.INSTANCE.buildCaption(chunks, linkClick, mentionClick));
    }

    /**
     * Loads the media as a drawable and hides the first media's overlay.
     *
     * @param previewView Image view to load into, or null for the first media's image.
     * @param imageUrl URL of the image to load, or null for the first media's image URL.
     * @param previewUrl URL of the thumbnail shown while the image loads.
     */
    private void loadMediaPreview(ImageView previewView, String imageUrl, String previewUrl) {
        MediaViews currentMedia = media;
        if (currentMedia == null) return;
        Collection images = currentMedia.getImages();
        // Returns early when the row has no media, no images, or has already switched to its
        // caption.
        if (images == null || images.isEmpty() || captionBound) return;

        if (media == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The first image is the fallback when no view or URL is given, and the first overlay is
        // the one this method changes.
        Triple firstState = (Triple) CollectionsKt.first(media.getImages());
        ImageView firstImageView = (ImageView) firstState.getFirst();
        String firstImageUrl = (String) firstState.getSecond();

        // Set before the request starts, so the next tap asks for the full image even if this load
        // fails.
        isPreviewing = true;
        if (media != null) {
            List overlays = media.getOverlays();
            if (overlays != null) {
                ImageView overlay = (ImageView) CollectionsKt.firstOrNull(overlays);
                if (overlay != null) {
                    overlay.setAlpha(0.0F);
                }
            }
        }

        // Keeps the current drawable as placeholder so the view does not flash while loading,
        // loads previewUrl as a thumbnail in parallel, and caches only the decoded resource on
        // disk. The load listener's callback falls back to bindCaption.
        requestManager.asDrawable()
                .load(imageUrl == null ? firstImageUrl : imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .apply(getMediaOptions())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new OnImageLoadListener<>(() -> {
                    bindCaption();
                    return Unit.INSTANCE;
                }))
                .placeholder((previewView == null ? firstImageView : previewView).getDrawable())
                .error(ResourceIds.mediaError)
                .thumbnail(
                        requestManager.asDrawable()
                                .load(previewUrl)
                                .apply(getMediaOptions())
                                .transition(DrawableTransitionOptions.withCrossFade(150)))
                .into(previewView == null ? firstImageView : previewView);
    }

    /**
     * Loads the media as a bitmap and shows the first media's overlay again.
     *
     * @param previewView Image view to load into, or null for the first media's image.
     * @param imageUrl URL of the image to load, or null for the first media's image URL.
     * @param previewUrl URL of the thumbnail shown while the image loads.
     */
    private void loadMediaFull(ImageView previewView, String imageUrl, String previewUrl) {
        // Uses the same guards and fallbacks as loadMediaPreview.
        MediaViews currentMedia = media;
        if (currentMedia == null) return;
        Collection images = currentMedia.getImages();
        if (images == null || images.isEmpty() || captionBound) return;

        if (media == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Triple firstState = (Triple) CollectionsKt.first(media.getImages());
        ImageView firstImageView = (ImageView) firstState.getFirst();
        String firstImageUrl = (String) firstState.getSecond();

        // Cleared before loading, so the next tap goes back to the preview.
        isPreviewing = false;
        if (media != null) {
            List overlays = media.getOverlays();
            if (overlays != null) {
                ImageView overlay = (ImageView) CollectionsKt.firstOrNull(overlays);
                if (overlay != null) {
                    overlay.setAlpha(1.0F);
                }
            }
        }

        // Loads as a bitmap with no placeholder, uses the same preview thumbnail and caches both
        // source and resource on disk.
        requestManager.asBitmap()
                .load(imageUrl == null ? firstImageUrl : imageUrl)
                .transition(BitmapTransitionOptions.withCrossFade(150))
                .apply(getMediaOptions())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new OnImageLoadListener<>(() -> {
                    bindCaption();
                    return Unit.INSTANCE;
                }))
                .error(ResourceIds.mediaError)
                .thumbnail(requestManager.asBitmap().load(previewUrl).apply(getMediaOptions())
                        .transition(BitmapTransitionOptions.withCrossFade(150)))
                .into(previewView == null ? firstImageView : previewView);
    }

    /**
     * The click listener classes are static and keep an explicit holder reference, so they read
     * the holder's fields when clicked.
     */
    private static final class CommentTextClickListener implements View.OnClickListener {
        private final CommentItem item;
        private final FeedItemViewHolder holder;

        CommentTextClickListener(CommentItem item, FeedItemViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // A click ends with a link click when the text has a selection, so only clicks without
            // a selection open the comment. Deleted items ignore the click.
            if (!item.isDeleted()
                    && holder.commentTextView.getSelectionStart() == -1
                    && holder.commentTextView.getSelectionEnd() == -1) {
                CommentActionListeners actions = holder.actions;
                if (actions != null) {
                    Function1 commentClick = actions.getCommentClick();
                    if (commentClick != null) {
                        commentClick.invoke(item);
                    }
                }
            }
        }
    }

    /**
     * Does the same as AvatarClickListener: both send the author id to getAvatarClick.
     */
    private static final class AuthorClickListener implements View.OnClickListener {
        private final CommentItem item;
        private final FeedItemViewHolder holder;

        AuthorClickListener(CommentItem item, FeedItemViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (!item.isDeleted()) {
                CommentActionListeners actions = holder.actions;
                if (actions != null) {
                    Function1 avatarClick = actions.getAvatarClick();
                    if (avatarClick != null) {
                        avatarClick.invoke(item.getAuthor().getId());
                    }
                }
            }
        }
    }

    private static final class AvatarClickListener implements View.OnClickListener {
        private final CommentItem item;
        private final FeedItemViewHolder holder;

        AvatarClickListener(CommentItem item, FeedItemViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (!item.isDeleted()) {
                CommentActionListeners actions = holder.actions;
                if (actions != null) {
                    Function1 avatarClick = actions.getAvatarClick();
                    if (avatarClick != null) {
                        avatarClick.invoke(item.getAuthor().getId());
                    }
                }
            }
        }
    }

    /**
     * Handles a tap on the whole comment view. Unlike CommentTextClickListener, it does not check
     * the text selection.
     */
    private static final class CommentClickListener implements View.OnClickListener {
        private final CommentItem item;
        private final FeedItemViewHolder holder;

        CommentClickListener(CommentItem item, FeedItemViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (!item.isDeleted()) {
                CommentActionListeners actions = holder.actions;
                if (actions != null) {
                    Function1 commentClick = actions.getCommentClick();
                    if (commentClick != null) {
                        commentClick.invoke(item);
                    }
                }
            }
        }
    }

    /**
     * Does not open the menu when the text has a selection or the item is deleted, but still
     * consumes the long press.
     */
    private static final class CommentTextLongClickListener implements View.OnLongClickListener {
        private final CommentItem item;
        private final FeedItemViewHolder holder;

        CommentTextLongClickListener(CommentItem item, FeedItemViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View view) {
            if (!item.isDeleted()
                    && holder.commentTextView.getSelectionStart() == -1
                    && holder.commentTextView.getSelectionEnd() == -1) {
                CommentActionListeners actions = holder.actions;
                if (actions != null) {
                    Function1 commentLongClick = actions.getCommentLongClick();
                    if (commentLongClick != null) {
                        commentLongClick.invoke(item);
                    }
                }
            }

            // Always returns true, so no click follows even when the long press was ignored.
            return true;
        }
    }

    /**
     * Handles a long press on the whole comment view. Unlike CommentTextLongClickListener, it does
     * not check the text selection.
     */
    private static final class CommentLongClickListener implements View.OnLongClickListener {
        private final CommentItem item;
        private final FeedItemViewHolder holder;

        CommentLongClickListener(CommentItem item, FeedItemViewHolder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            if (!item.isDeleted()) {
                CommentActionListeners actions = holder.actions;
                if (actions != null) {
                    Function1 commentLongClick = actions.getCommentLongClick();
                    if (commentLongClick != null) {
                        commentLongClick.invoke(item);
                    }
                }
            }
            // Always returns true, so the long press is consumed even for deleted items.
            return true;
        }
    }
}
