/*
 * Exposes PostViewHolder's binding steps under a second set of method names. Each public method
 * forwards straight to one inherited step with the same arguments and adds nothing. The caller
 * picks which part of a row to rebind, such as comments, header or reaction panel. The two static
 * media helpers pass their Kotlin default-argument mask and marker through untouched.
 */
package app.feed.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.feed2.FeedOptions;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import app.textfield.PathOutlineProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import postitems.PostItem;
import sections.ItemPayload;

/** The post-row binder (PostViewHolder) under the names shared-post rows call its steps by. */
public final class PostContentBinder extends PostViewHolder {
    public PostContentBinder(View itemView, RequestManager requestManager, RequestOptions avatarRequestOptions, RequestOptions mediaRequestOptions,
                             PathOutlineProvider avatarOutlineProvider, ProfileLiveModel profileLiveModel, PlayerViewModel videoPlayerFactory,
                             FeedOptions feedOptions, Function2 onMediaClick, Function0 postActionListeners, Function0 reactionsListeners) {
        // The eleven arguments reach PostViewHolder in the order received, so their order must
        // stay aligned with it.
        super(itemView, requestManager, avatarRequestOptions, mediaRequestOptions, avatarOutlineProvider, profileLiveModel, videoPlayerFactory,
                feedOptions, onMediaClick, postActionListeners, reactionsListeners);
    }

    public void refreshComments(PostItem item) {
        bindComments(item);
    }

    public void refreshAvatar(PostItem item) {
        bindHeader(item);
    }

    /**
     * The payload stays untyped here and goes to bindReactionPanel as is; the comment-reaction
     * variant below takes an ItemPayload instead.
     */
    public void applyReaction(PostItem item, Object payload) {
        bindReactionPanel(item, payload);
    }

    public void applyCommentReaction(PostItem item, ItemPayload payload) {
        bindReactionPayload(item, payload);
    }

    /** The row scrolled out of sight: playback stops. */
    public void onHidden() {
        release();
    }

    /** The row came into sight: its videos play. */
    public void onShown() {
        schedulePlayback();
    }

    public void recycle() {
        resetViews();
    }

    /**
     * Forwards to the fallback media-image load, where the mask bits choose which of its arguments
     * take their defaults.
     */
    public static void pauseVideo$default(PostContentBinder binder, ImageView view, String url, int mask, Object marker) {
        loadMediaImageFallback$default(binder, view, url, mask, marker);
    }

    public static void playVideo$default(PostContentBinder binder, ImageView view, String url, int mask, Object marker) {
        loadMediaImage$default(binder, view, url, mask, marker);
    }
}
