/*
 * Renders feed posts as one delegate of a RecyclerView adapter: isRelevantItem claims posts with a
 * visible author, onCreateViewHolder inflates a holder, and bindItem either sends a payload to a
 * narrow update or runs a full bind. Each holder draws the header itself (avatar, title, date,
 * caption and top margins) and hands media, comments, reactions and video to a PostContentBinder.
 * The binder is built from the collaborators this adapter holds. Scroll callbacks start or pause
 * video, and recycling releases binder and Glide resources.
 */
package app.feed.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.binding.FeedPostBinding;
import app.feed.ui.FeedItemHelper;
import app.feed2.FeedOptions;
import app.loading.DebouncedClickListener;
import app.loading.LinkMovementHolder;
import app.loading.ViewExtensionsKt;
import app.player.Player;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import app.resources.StringResources;
import app.textfield.PathOutlineProvider;
import app.user.UserItem;
import kotlin.collections.CollectionsKt;
import time.PostTimestamp;
import adapter.AdapterDelegate;
import app.comments.FeedController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import postitems.PostAuthor;
import postitems.PostItem;
import sections.ItemPayload;
import sections.ListItem;
import utils.DimenUtils;
import utils.RelativeDateFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeedPostAdapter extends AdapterDelegate<PostItem, FeedPostAdapter.PostViewHolder> {

    /**
     * Holds one post row; bindItem must set item before getAnchorView or onScrolled run, since
     * both dereference it without a null check.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder implements ScrollAware {
        private final PostContentBinder binder;

        private final FeedPostBinding binding;

        /**
         * Top margins read from the freshly inflated layout, so bindPost can restore them after a
         * headerless post changed them on this reused view.
         */
        private final int topBarTopMargin;

        private final int avatarTopMargin;

        public PostItem item;

        public PostViewHolder(FeedPostBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.sharedAvatarImageView.setOutlineProvider(FeedPostAdapter.this.outlineProvider);
            this.topBarTopMargin = ((ViewGroup.MarginLayoutParams) binding.topBarView.getLayoutParams()).topMargin;
            this.avatarTopMargin = ((ViewGroup.MarginLayoutParams) binding.sharedAvatarImageView.getLayoutParams()).topMargin;
            // The caption gets the localized read-more suffix only when full text is off; with
            // full text on, the postfix is null.
            binding.captionTextView.setPostfix(FeedPostAdapter.this.feedOptions.getFullText() ? null : this.itemView.getContext().getString(StringResources.readMore));
            View itemView = this.itemView;
            // One binder per holder, sharing the adapter's loaders, request options, player model
            // and listener suppliers; it owns the post body while this holder keeps the header.
            this.binder = new PostContentBinder(itemView, FeedPostAdapter.this.requestManager, FeedPostAdapter.this.avatarRequestOptions, FeedPostAdapter.this.mediaRequestOptions, FeedPostAdapter.this.outlineProvider, FeedPostAdapter.this.profileLiveModel, FeedPostAdapter.this.videoPlayerFactory, FeedPostAdapter.this.feedOptions, FeedPostAdapter.this.onMediaClick, FeedPostAdapter.this.postActionListeners, FeedPostAdapter.this.reactionsListeners);
        }

        private final void bindAvatar(final PostAuthor postAuthor) {
            ImageView imageView = binding.sharedAvatarImageView;
            FeedPostAdapter feedPostAdapter = FeedPostAdapter.this;
            UserItem user = postAuthor.getUser();
            // A missing user still starts a Glide load, with a null model, so any earlier avatar
            // request on this reused view is replaced rather than left showing.
            feedPostAdapter.requestManager.load(user == null ? null : user.getAvatarUrl()).apply(feedPostAdapter.avatarRequestOptions).into(imageView);
        }

        private final void bindPost(PostItem postItem) {
            final PostAuthor author = postItem.getAuthor();
            // isRelevantItem only admits posts with an author, so a null here fails fast with
            // IllegalArgumentException.
            if (author == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            FeedPostBinding feedPostBinding = this.binding;
            final FeedPostAdapter feedPostAdapter = FeedPostAdapter.this;
            bindAvatar(author);
            OfficialTitleView officialTitleView = feedPostBinding.titleView;
            UserItem user = author.getUser();
            String title;
            // When the author's user id equals the profile model's user id, the title is the
            // localized "you" string; otherwise it is the user's name, or null when there is no
            // user.
            if (user != null && user.getId() == feedPostAdapter.profileLiveModel.getUserId()) {
                title = itemView.getResources().getString(StringResources.you);
            } else {
                UserItem titleUser = author.getUser();
                title = titleUser != null ? titleUser.getName() : null;
            }
            officialTitleView.setText(title);
            OfficialTitleView officialTitleView2 = feedPostBinding.titleView;
            UserItem iconUser = author.getUser();
            // The official badge shows only for a non-null user flagged official.
            officialTitleView2.setIconEnabled(iconUser == null ? false : iconUser.isOfficial());
            TextView textView = feedPostBinding.dateTextView;
            PostTimestamp date = author.getDate();
            String dateText;
            // A missing date sets null text, so a recycled row does not keep the previous post's
            // date.
            if (date != null) {
                Context context = itemView.getContext();
                dateText = RelativeDateFormatter.format(date, context);
            } else {
                dateText = null;
            }
            textView.setText(dateText);
            View captionView = feedPostBinding.captionTextView;
            Collection captionItems = author.getCaptions();
            // 8 and 0 are View.GONE and View.VISIBLE: the caption is hidden when the author is
            // hidden or the caption list is null or empty.
            captionView.setVisibility(author.isHidden() || captionItems == null || captionItems.isEmpty() ? 8 : 0);
            TextView textView3 = feedPostBinding.captionTextView;
            FeedItemHelper feedItemHelper = FeedItemHelper.INSTANCE;
            List captions = author.getCaptions();
            // postActionListeners returns a WeakReference to the FeedController; once it is
            // cleared, the link and mention callbacks passed to buildCaption are null, and the
            // caption is still built.
            FeedController feedController = (FeedController) ((WeakReference) feedPostAdapter.postActionListeners.invoke()).get();
            Function1 onLinkClick = feedController == null ? null : feedController.getOnLinkClick();
            FeedController feedController2 = (FeedController) ((WeakReference) feedPostAdapter.postActionListeners.invoke()).get();
            textView3.setText(feedItemHelper.buildCaption(captions, onLinkClick, feedController2 == null ? null : feedController2.getOnMentionClick()));
            // The shared movement method lets the links inside the built caption respond to taps.
            feedPostBinding.captionTextView.setMovementMethod(LinkMovementHolder.INSTANCE);
            View view = feedPostBinding.sharedAvatarImageView;
            // Avatar taps are debounced at 300 ms; the controller is looked up at tap time, and
            // the tap stops silently if the user, controller or profile callback is null,
            // otherwise the user's id is passed on.
            view.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    UserItem clickedUser = author.getUser();
                    if (clickedUser == null) {
                        return;
                    }
                    FeedController clickController = (FeedController) ((WeakReference) feedPostAdapter.postActionListeners.invoke()).get();
                    if (clickController == null) {
                        return;
                    }
                    Function1 onProfileClick = clickController.getOnProfileClick();
                    if (onProfileClick == null) {
                        return;
                    }
                    onProfileClick.invoke(clickedUser.getId());
                }
            }));
            Collection headerItems = postItem.getHeaderItems();
            // The headerless margins apply only when the header is hidden and the post has no
            // header items; otherwise the inflated margins are restored.
            if (!feedPostAdapter.feedOptions.getHideHeader() || (headerItems != null && !headerItems.isEmpty())) {
                // Restore the captured margins, since an earlier headerless bind may have changed
                // them on this recycled view; 3 is ConstraintSet.TOP.
                ConstraintSet defaultSet = new ConstraintSet();
                defaultSet.clone(feedPostBinding.contentLayout);
                defaultSet.setMargin(feedPostBinding.topBarView.getId(), 3, this.topBarTopMargin);
                defaultSet.setMargin(feedPostBinding.sharedAvatarImageView.getId(), 3, this.avatarTopMargin);
                defaultSet.applyTo(feedPostBinding.contentLayout);
                return;
            }
            // Headerless case: the top bar sits flush with a 0 top margin, and the avatar gets 12
            // dp, converted to pixels for the current screen density.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(feedPostBinding.contentLayout);
            constraintSet.setMargin(feedPostBinding.topBarView.getId(), 3, 0);
            int id = feedPostBinding.sharedAvatarImageView.getId();
            Context context = feedPostBinding.getRoot().getContext();
            constraintSet.setMargin(id, 3, DimenUtils.dpToPx(context, 12.0f));
            constraintSet.applyTo(feedPostBinding.contentLayout);
        }

        @Override
        public View getAnchorView() {
            // Video and scroll handling anchor on the media area; a post whose media is null or
            // empty uses the whole row instead.
            Collection media = getItem().getMedia();
            return media == null || media.isEmpty() ? this.itemView : this.binding.mediaSpace;
        }

        public final PostItem getItem() {
            return this.item;
        }

        /**
         * Delegates to the binder's comment refresh; bindItem calls it for comment payloads and
         * after an avatar change.
         */
        public final void rebindMedia(PostItem postItem) {
            this.binder.refreshComments(postItem);
        }

        @Override
        public void onScrolled(int i) {
            // Below 50 the binder is hidden and video pauses; above 50, video plays only if the
            // post has video and the shared reusable player accepts this post's source. A value of
            // exactly 50 changes nothing.
            if (i < 50) {
                this.binder.onHidden();
                PostContentBinder.pauseVideo$default(this.binder, null, null, 3, null);
            } else if (i > 50 && getItem().hasVideo()) {
                Player player = FeedPostAdapter.this.videoPlayerFactory.getPlayer("TAG_REUSABLE_PLAYER");
                if (player != null && player.invalidate(getItem().getVideoSource())) {
                    this.binder.onShown();
                    PostContentBinder.playVideo$default(this.binder, null, null, 3, null);
                }
            }
        }

        /**
         * Binder resources are released first, then the avatar load is cancelled; an exception
         * from the Glide clear is swallowed so it does not stop recycling.
         */
        public final void recycle() {
            this.binder.recycle();
            try {
                FeedPostAdapter.this.requestManager.clear(this.binding.sharedAvatarImageView);
            } catch (Exception ignored) {
            }
        }

        public final void applyCommentReaction(PostItem postItem, ItemPayload itemPayload) {
            this.binder.applyCommentReaction(postItem, itemPayload);
        }

        public final void applyReaction(PostItem postItem, Object obj) {
            this.binder.applyReaction(postItem, obj);
        }

        public final void rebindAvatar(PostItem postItem) {
            // Same author requirement as bindPost; only the avatars are refreshed, the header one
            // here and the binder's through refreshAvatar.
            PostAuthor author = postItem.getAuthor();
            if (author == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            bindAvatar(author);
            this.binder.refreshAvatar(postItem);
        }

        /**
         * Full bind: the binder draws the body first, then bindPost fills the header and applies
         * the margin rule.
         */
        public final void bind(PostItem postItem) {
            this.binder.bind(postItem);
            bindPost(postItem);
        }

        public final void setItem(PostItem postItem) {
            this.item = postItem;
        }
    }

    private final ProfileLiveModel profileLiveModel;

    private final FeedOptions feedOptions;

    private final RequestManager requestManager;

    private final RequestOptions avatarRequestOptions;

    private final RequestOptions mediaRequestOptions;

    private final PlayerViewModel videoPlayerFactory;

    /**
     * Invoked on every use rather than cached, so a FeedController released after construction
     * shows up as a null reference.
     */
    private final Function0 postActionListeners;

    private final Function0 reactionsListeners;

    private final Function2 onMediaClick;

    /**
     * One outline provider shared by every holder's avatar and binder.
     */
    private final PathOutlineProvider outlineProvider;

    public FeedPostAdapter(ProfileLiveModel profileLiveModel, FeedOptions feedOptions, RequestManager requestManager, RequestOptions avatarRequestOptions, RequestOptions mediaRequestOptions, PlayerViewModel videoPlayerFactory, Function0 postActionListeners, Function0 reactionsListeners, Function2 onMediaClick) {
        super();
        this.profileLiveModel = profileLiveModel;
        this.feedOptions = feedOptions;
        this.requestManager = requestManager;
        this.avatarRequestOptions = avatarRequestOptions;
        this.mediaRequestOptions = mediaRequestOptions;
        this.videoPlayerFactory = videoPlayerFactory;
        this.postActionListeners = postActionListeners;
        this.reactionsListeners = reactionsListeners;
        this.onMediaClick = onMediaClick;
        this.outlineProvider = new PathOutlineProvider();
    }

    @Override
    protected boolean isRelevantItem(ListItem listItem, List list, int i) {
        // Only posts with a non-null, non-hidden author are claimed; any other item, or a post
        // failing these checks, returns false.
        if (listItem instanceof PostItem) {
            PostItem postItem = (PostItem) listItem;
            if (postItem.getAuthor() != null && !postItem.getAuthor().isHidden()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected PostViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies layout params.
        FeedPostBinding binding = FeedPostBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        return new PostViewHolder(binding);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ((PostViewHolder) viewHolder).recycle();
        super.onViewRecycled(viewHolder);
    }

    // Partial updates: the first matching payload kind wins, otherwise the whole post is bound.
    @Override
    protected void bindItem(PostItem postItem, PostViewHolder postViewHolder, List list) {
        // The item is stored even for ignored updates, so getItem reflects the latest bound post;
        // any "payload_ignore" then skips all drawing.
        postViewHolder.setItem(postItem);
        boolean ignore = false;
        for (Object payload : list) {
            if (payload instanceof ItemPayload && "payload_ignore".equals(((ItemPayload) payload).getKey())) {
                ignore = true;
                break;
            }
        }
        if (ignore) {
            return;
        }
        // Checks run in a fixed order: post reactions, "payload_comment", comment reactions, then
        // "payload_profile_avatar". For example, a list holding both a comment payload and
        // "payload_my_reaction" only applies the reaction. A list with no matching key, including
        // an empty one, reaches the full bind.
        ArrayList<ItemPayload> arrayList = new ArrayList<>();
        for (Object obj : list) {
            if (obj instanceof ItemPayload) {
                arrayList.add((ItemPayload) obj);
            }
        }
        ItemPayload reaction = null;
        for (ItemPayload itemPayload : arrayList) {
            if (CollectionsKt.listOf(new String[]{"payload_my_reaction", "payload_someone_reaction", "payload_notification_reaction"}).contains(itemPayload.getKey())) {
                reaction = itemPayload;
                break;
            }
        }
        if (reaction != null) {
            postViewHolder.applyReaction(postItem, reaction);
            return;
        }
        boolean comment = false;
        for (Object payload : list) {
            if (payload instanceof ItemPayload && "payload_comment".equals(((ItemPayload) payload).getKey())) {
                comment = true;
                break;
            }
        }
        if (comment) {
            postViewHolder.rebindMedia(postItem);
            return;
        }
        ArrayList<ItemPayload> arrayList2 = new ArrayList<>();
        for (Object obj : list) {
            if (obj instanceof ItemPayload) {
                arrayList2.add((ItemPayload) obj);
            }
        }
        ItemPayload commentReaction = null;
        for (ItemPayload itemPayload : arrayList2) {
            if (CollectionsKt.listOf(new String[]{"payload_my_reaction_to_comment", "payload_someone_reaction_to_comment"}).contains(itemPayload.getKey())) {
                commentReaction = itemPayload;
                break;
            }
        }
        if (commentReaction != null) {
            postViewHolder.applyCommentReaction(postItem, commentReaction);
            return;
        }
        boolean profileAvatar = false;
        for (Object payload : list) {
            if (payload instanceof ItemPayload && "payload_profile_avatar".equals(((ItemPayload) payload).getKey())) {
                profileAvatar = true;
                break;
            }
        }
        if (profileAvatar) {
            // An avatar change refreshes both avatar views and then the comments block.
            postViewHolder.rebindAvatar(postItem);
            postViewHolder.rebindMedia(postItem);
            return;
        }
        postViewHolder.bind(postItem);
    }
}
