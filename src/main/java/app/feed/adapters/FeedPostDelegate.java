/*
 * Gives the shared-post row delegate a second class name; it adds no state or behaviour, so every
 * rule of FeedPostAdapter holds unchanged.
 */
package app.feed.adapters;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import app.feed2.FeedOptions;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The shared-post row delegate (FeedPostAdapter) under the name the list adapters add it by. */
public final class FeedPostDelegate extends FeedPostAdapter {
    /**
     * All nine arguments pass to FeedPostAdapter unchanged and in the same order, so a change to
     * that constructor's parameters must be mirrored here.
     */
    public FeedPostDelegate(ProfileLiveModel profileLiveModel, FeedOptions feedOptions, RequestManager requestManager,
                            RequestOptions avatarRequestOptions, RequestOptions mediaRequestOptions, PlayerViewModel videoPlayerFactory,
                            Function0 postActionListeners, Function0 reactionsListeners, Function2 onMediaClick) {
        super(profileLiveModel, feedOptions, requestManager, avatarRequestOptions, mediaRequestOptions, videoPlayerFactory,
                postActionListeners, reactionsListeners, onMediaClick);
    }
}
