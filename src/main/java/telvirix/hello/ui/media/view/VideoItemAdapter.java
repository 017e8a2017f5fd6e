/*
 * Adapter delegate that shows VideoItem rows as StyledPlayerView pages whose players come from a
 * shared PlayerViewModel keyed by item id. bindVideo reads the payloads. A "payload_show_control"
 * payload only toggles the controls, a "payload_margins_control" payload only reapplies the
 * control margins, and a full bind pauses the player and applies both. When a holder's view is
 * attached, an existing player for its item is attached to the view and bound in the view model.
 * pausePlayer detaches and pauses that player, or creates, starts and pauses a new one. setItem
 * must run before getItem, which throws while item is unset.
 */
package telvirix.hello.ui.media.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlayerBinding;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import app.player.Player;
import app.player.PlayerViewModel;

import app.resources.ResourceIds2;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import listeners.MediaActionListener;

import kotlin.jvm.internal.Intrinsics;

import animation.AnimationUtils2;

import sections.ListItem;

import items.VideoItem;

public final class VideoItemAdapter extends AbsListItemAdapterDelegate {
    /**
     * Looks up Player instances by item id; getPlayer can return null, in which case pausePlayer
     * creates a player.
     */
    private final PlayerViewModel videoPlayerFactory;
    private final MediaActionListener mediaActionListener;

    public VideoItemAdapter(PlayerViewModel videoPlayerFactory, MediaActionListener mediaActionListener) {
        super();
        Intrinsics.checkNotNullParameter(videoPlayerFactory, "videoPlayerFactory");
        Intrinsics.checkNotNullParameter(mediaActionListener, "mediaActionListener");
        this.videoPlayerFactory = videoPlayerFactory;
        this.mediaActionListener = mediaActionListener;
    }

    protected boolean isVideoItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof VideoItem;
    }

    protected void bindVideo(VideoItem item, VideoViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Stored first because pausePlayer and onViewAttachedToWindow read the item through
        // getItem.
        holder.setItem(item);
        boolean isCollection = payloads instanceof Collection;
        // Both flags start true and are cleared when a scan ends without a match, so each one is
        // true only when its string payload is present.
        boolean hasMarginsControl = true;
        boolean hasShowControl = true;
        // An empty collection never contains the payload, so it is not iterated
        if (!isCollection || !payloads.isEmpty()) {
            Iterator iterator = payloads.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (Intrinsics.areEqual(iterator.next(), "payload_show_control")) {
                        break;
                    }
                } else {
                    hasShowControl = false;
                    break;
                }
            }
        } else {
            hasShowControl = false;
        }

        // Show-control wins over margins: with payloads ["payload_margins_control",
        // "payload_show_control"] only visibility is updated, and the margins scan never runs.
        if (hasShowControl) {
            holder.setControlVisible(item.isControlVisible());
        } else {
            if (!isCollection || !payloads.isEmpty()) {
                Iterator iterator2 = payloads.iterator();
                while (true) {
                    if (iterator2.hasNext()) {
                        if (Intrinsics.areEqual(iterator2.next(), "payload_margins_control")) {
                            break;
                        }
                    } else {
                        hasMarginsControl = false;
                        break;
                    }
                }
            } else {
                hasMarginsControl = false;
            }

            // A margins-only payload leaves the player and control visibility untouched.
            if (hasMarginsControl) {
                holder.applyButtonMargins(item.getMarginMode());
            } else {
                // A full bind, where the payloads are empty or hold only other values, pauses or
                // creates the player and then sets both visibility and margins.
                holder.pausePlayer();
                holder.setControlVisible(item.isControlVisible());
                holder.applyButtonMargins(item.getMarginMode());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        VideoItemAdapter.VideoViewHolder videoViewHolder = (VideoItemAdapter.VideoViewHolder) holder;
        // Items without a URL get no player attached.
        if (videoViewHolder.getItem().getUrl() != null) {
            // Only an existing player is attached and none is created here, for example one
            // created by pausePlayer during a full bind.
            Player player = this.videoPlayerFactory.getPlayer(videoViewHolder.getItem().getId());
            if (player != null) {
                StyledPlayerView styledPlayerView = videoViewHolder.getBinding().playerView;
                Intrinsics.checkNotNullExpressionValue(styledPlayerView, "playerView");
                player.attachView(styledPlayerView);
                this.videoPlayerFactory.bindItem(videoViewHolder.getItem().getId());
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    protected VideoViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PlayerBinding binding = PlayerBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new VideoItemAdapter.VideoViewHolder(binding);

    }

    @Override
    public boolean isForViewType(Object item, List items, int i) {
        return isVideoItem((ListItem) item, items, i);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindVideo((VideoItem) item, (VideoViewHolder) holder, payloads);
    }

    public final MediaActionListener getMediaActionListener() {
        return mediaActionListener;
    }

    /**
     * An inner class, so the click listener and pausePlayer can reach the adapter's listener and
     * player view model.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        private final PlayerBinding binding;
        /**
         * Set through setItem on every bind; null until the first bind.
         */
        public VideoItem item;

        public VideoViewHolder(PlayerBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            StyledPlayerView styledPlayerView = binding.playerView;
            Intrinsics.checkNotNullExpressionValue(styledPlayerView, "playerView");
            // A tap on the player view goes through a 300 ms DebouncedClickListener to the shared
            // media click action.
            styledPlayerView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    VideoItemAdapter.this.getMediaActionListener().getOnClick().invoke();
                }
            }));

        }

        public final PlayerBinding getBinding() {
            return this.binding;
        }

        /**
         * Moves the controls container clear of the navigation bar by item mode. Mode 0 passes the
         * full navigation bar height as the last margin argument. Mode 1 passes the height only if
         * the bar is visible, as the third argument, and mode 2 passes it as the first. Any other
         * mode changes nothing.
         */
        public final void applyButtonMargins(int mode) {
            View controls = this.binding.playerView.findViewById(ResourceIds2.controlsContainer);
            switch(mode){
                case 0: {
                    // Throws if the player layout has no controls container.
                    Intrinsics.checkNotNull(controls);
                    Context context = this.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    int navigationBarHeight = ViewExtensionsKt.getNavigationBarHeight(context);
                    ViewExtensionsKt.setMargins(controls, 0, null, 0, navigationBarHeight);
                    break;
                }
                case 1:{
                    Intrinsics.checkNotNull(controls);
                    Context context = this.binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    int navigationBarHeight = ViewExtensionsKt.getNavigationBarHeightIfVisible(context, true);
                    ViewExtensionsKt.setMargins(controls, 0, null, navigationBarHeight, 0);
                    break;
                }
                case 2:{
                    Intrinsics.checkNotNull(controls);
                    Context context = binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    ViewExtensionsKt.setMargins(controls, ViewExtensionsKt.getNavigationBarHeightIfVisible(context, true), null, 0, 0);
                    break;
                }
            }

        }

        public final void setControlVisible(boolean show) {

            // Fails fast if the controls container is missing from the player layout.
            View controller = binding.playerView.findViewById(ResourceIds2.controlsContainer);
            Intrinsics.checkNotNullExpressionValue(controller, "findViewById(...)");
            AnimationUtils2.setVisibleAnimated(controller, show);
        }

        public final VideoItem getItem() {
            VideoItem videoItem = this.item;
            if (videoItem != null){
                return videoItem;
            }

            // This call throws, so the return after it is never reached, and getItem fails if
            // called before setItem.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(VideoItem videoItem) {
            Intrinsics.checkNotNullParameter(videoItem, "<set-?>");
            this.item = videoItem;
        }

        public final void pausePlayer() {
            PlayerBinding playerBinding = binding;
            VideoItemAdapter adapter = VideoItemAdapter.this;
            String url = getItem().getUrl();
            // Nothing happens for items without a URL.
            if (url != null){
                Player player = adapter.videoPlayerFactory.getPlayer(getItem().getId());
                // An existing player is detached from this view before pausing, so it stops
                // rendering here until onViewAttachedToWindow attaches it again.
                if (player != null){
                    StyledPlayerView styledPlayerView = playerBinding.playerView;
                    Intrinsics.checkNotNullExpressionValue(styledPlayerView, "playerView");
                    player.detachView(styledPlayerView);
                    player.pause();
                } else {
                    // No player exists yet, so one is created for the item id, given the single
                    // (id, url) pair and this holder's player view, and paused right away.
                    Player player2 = adapter.videoPlayerFactory.createPlayer(getItem().getId());
                    player2.play(
                        CollectionsKt.listOf(
                            TuplesKt.to(
                                getItem().getId(), url
                            )
                        ), CollectionsKt.listOf(
                            playerBinding.playerView
                        ),
                        false
                    );
                    player2.pause();
                }
            }
        }
    }
}
