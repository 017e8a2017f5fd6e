/*
 * Gives PostViewHolder a name for top-level post rows and adds two static helpers that forward to
 * its media-image loads. The helpers keep the Kotlin default-argument shape, a binder plus a mask
 * and marker, so Kotlin callers that leave arguments out can reach them directly.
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

/** The post-row binder (PostViewHolder) under the names top-level post rows call its media steps by. */
public final class PostViewBinder extends PostViewHolder {
    public PostViewBinder(View itemView, RequestManager requestManager, RequestOptions avatarRequestOptions, RequestOptions mediaRequestOptions,
                          PathOutlineProvider avatarOutlineProvider, ProfileLiveModel profileLiveModel, PlayerViewModel videoPlayerFactory,
                          FeedOptions feedOptions, Function2 onMediaClick, Function0 postActionListeners, Function0 reactionsListeners) {
        // Constructor arguments go to PostViewHolder unchanged and in order.
        super(itemView, requestManager, avatarRequestOptions, mediaRequestOptions, avatarOutlineProvider, profileLiveModel, videoPlayerFactory,
                feedOptions, onMediaClick, postActionListeners, reactionsListeners);
    }

    /** Back to the still picture of the first animated medium. */
    public static void clearPlayer$default(PostViewBinder binder, ImageView view, String url, int mask, Object marker) {
        // The mask and marker pass through untouched, so the fallback load decides which of its
        // arguments fall back to defaults.
        loadMediaImageFallback$default(binder, view, url, mask, marker);
    }

    /** Plays the first animated medium. */
    public static void playIfVisible$default(PostViewBinder binder, ImageView view, String url, int mask, Object marker) {
        // Same pass-through as above, but into the main media-image load.
        loadMediaImage$default(binder, view, url, mask, marker);
    }
}
