/*
 * Adapts a mixed list for a comment screen to a RecyclerView by registering ten view delegates,
 * one of which, PostDelegate, receives the item id and the comment action listeners. A shared diff
 * callback reshapes change payloads: payloads from the base callback for whole comments or comment
 * reactions become an ignore payload, and reaction differences between two comment items get
 * payloads of their own. While the adapter is attached, a lazily built observer hands its full
 * current item list to itemsRangeChangedListener after every range change, insertion or removal.
 * Post action and reaction listeners stay behind weak references, wrapped in small suppliers that
 * return the reference itself.
 */
package app.comments;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.CtaDelegate2;
import app.feed.adapters.FeedItemAdapter;
import app.feed.adapters.FeedPostDelegate;
import app.feed.adapters.PlaceholderDelegate;
import app.feed.adapters.PostDelegate;
import app.feed.adapters.PostDelegate2;
import app.feed.adapters.PostHeaderDelegate;
import app.feed.adapters.ShimmerDelegate;
import app.feed2.FeedOptions;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import kotlin.collections.CollectionsKt;
import delegates.DelegateAdapter;
import diff.ListItemDiffCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import postitems.CommentItem;
import sections.ItemPayload;
import sections.ListItem;
import thumbnails.ServiceModule;
import ui.adapter2.LottieAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public final class CommentListAdapter extends DelegateAdapter {
    public static final Companion Companion = new Companion(null);
    public static final int CACHE_SIZE = 8;
    /**
     * Created once in the static block and shared by every instance of this adapter.
     */
    private static final ListItemDiffCallback diffCallback;
    private final Function1 itemsRangeChangedListener;
    /**
     * Lazy so that the same observer object is registered on attach and unregistered on detach;
     * building a fresh one each time would leave the registered one in place.
     */
    private final Lazy dataObserver;

    static {
        // Comment-level payloads are ignored; reaction changes on comments get their own payloads
        diffCallback = new ListItemDiffCallback() {
            @Override
            public Object getChangePayload(ListItem oldItem, ListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // The base callback's payload is checked first. If it carries one of the three
                // comment keys it becomes payload_ignore; otherwise it is returned unchanged, and
                // the reaction checks below are skipped. A payload that is not an ItemPayload has
                // no key, is compared as null, and passes through as is.
                Object payload = super.getChangePayload(oldItem, newItem);
                if (payload != null) {
                    return CollectionsKt.contains(CollectionsKt.listOf(new String[]{"payload_my_reaction_to_comment", "payload_someone_reaction_to_comment", "payload_comment"}), payload instanceof ItemPayload ? ((ItemPayload) payload).getKey() : null) ? new ItemPayload("payload_ignore", null, 2, null) : payload;
                } else if ((oldItem instanceof CommentItem) && (newItem instanceof CommentItem)) {
                    // The viewer's own reaction is compared before the counts, so when getMine()
                    // and getCounts() both differ only payload_my_reaction is returned.
                    if (!Intrinsics.areEqual(((CommentItem) oldItem).getReactions().getMine(), ((CommentItem) newItem).getReactions().getMine())) {
                        return new ItemPayload("payload_my_reaction", null, 2, null);
                    }
                    // If neither differs, payload is still null at this point, so the pair gets no
                    // payload at all.
                    return !Intrinsics.areEqual(((CommentItem) oldItem).getReactions().getCounts(), ((CommentItem) newItem).getReactions().getCounts()) ? new ItemPayload("payload_someone_reaction", null, 2, null) : payload;
                } else {
                    return null;
                }
            }
        };
    }

    public CommentListAdapter(
            String itemId,
            ProfileLiveModel profileLiveModel,
            FeedOptions feedOptions,
            com.bumptech.glide.RequestManager requestManager,
            com.bumptech.glide.request.RequestOptions avatarRequestOptions,
            com.bumptech.glide.request.RequestOptions mediaRequestOptions,
            PlayerViewModel videoPlayerFactory,
            Function1 moreCommentsListener,
            WeakReference postActionListeners,
            WeakReference reactionsListeners,
            CommentActionListeners commentActionListener,
            Function2 onMediaClick,
            Function1 itemsRangeChangedListener
    ) {
        super(diffCallback);
        // Every argument except itemId is null-checked; itemId is passed to PostDelegate as given,
        // null included.
        Intrinsics.checkNotNullParameter(profileLiveModel, "profileLiveModel");
        Intrinsics.checkNotNullParameter(feedOptions, "feedOptions");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(avatarRequestOptions, "avatarRequestOptions");
        Intrinsics.checkNotNullParameter(mediaRequestOptions, "mediaRequestOptions");
        Intrinsics.checkNotNullParameter(videoPlayerFactory, "videoPlayerFactory");
        Intrinsics.checkNotNullParameter(moreCommentsListener, "moreCommentsListener");
        Intrinsics.checkNotNullParameter(postActionListeners, "postActionListeners");
        Intrinsics.checkNotNullParameter(reactionsListeners, "reactionsListeners");
        Intrinsics.checkNotNullParameter(commentActionListener, "commentActionListener");
        Intrinsics.checkNotNullParameter(onMediaClick, "onMediaClick");
        Intrinsics.checkNotNullParameter(itemsRangeChangedListener, "itemsRangeChangedListener");
        this.itemsRangeChangedListener = itemsRangeChangedListener;
        // Only the provider is stored here; the observer itself is built on first use in
        // onAttachedToRecyclerView.
        this.dataObserver = LazyKt.lazy(new ItemsObserverProvider());
        // Registration order fixes each delegate's view type, and the first delegate that accepts
        // an item renders it, so reordering these can change both the view type numbers and which
        // delegate draws an item. PostDelegate2, FeedPostDelegate and FeedItemAdapter each get
        // their own supplier pair around the same two weak references, while PostDelegate receives
        // reactionsListeners directly along with the comment listeners.
        delegatesManager.addDelegate(new ShimmerDelegate()).addDelegate(new ServiceModule()).addDelegate(new PlaceholderDelegate()).addDelegate(new PostDelegate(itemId, profileLiveModel, requestManager, avatarRequestOptions, videoPlayerFactory, commentActionListener, reactionsListeners)).addDelegate(new CtaDelegate2(moreCommentsListener)).addDelegate(new LottieAdapter()).addDelegate(new PostDelegate2(profileLiveModel, feedOptions, requestManager, avatarRequestOptions, mediaRequestOptions, videoPlayerFactory, new PostActionListenersSupplier(postActionListeners), new ReactionsListenersSupplier(reactionsListeners), onMediaClick)).addDelegate(new FeedPostDelegate(profileLiveModel, feedOptions, requestManager, avatarRequestOptions, mediaRequestOptions, videoPlayerFactory, new PostActionListenersSupplier2(postActionListeners), new ReactionsListenersSupplier2(reactionsListeners), onMediaClick)).addDelegate(new FeedItemAdapter(profileLiveModel, feedOptions, requestManager, avatarRequestOptions, mediaRequestOptions, videoPlayerFactory, new PostActionListenersSupplier3(postActionListeners), new ReactionsListenersSupplier3(reactionsListeners))).addDelegate(new PostHeaderDelegate(requestManager, avatarRequestOptions));
    }

    /**
     * Gives ItemsChangeObserver, which reaches the adapter only through its field, the listener to
     * call.
     */
    public static final Function1 getItemsRangeChangedListener(CommentListAdapter adapter) {
        return adapter.itemsRangeChangedListener;
    }

    /**
     * The first call builds the observer through ItemsObserverProvider; later calls return that
     * same instance.
     */
    private final ItemsChangeObserver getDataObserver() {
        return (ItemsChangeObserver) dataObserver.getValue();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // RecyclerView's observable throws IllegalStateException when the same observer is
        // registered twice; catching it lets a repeated attach keep the single existing
        // registration.
        try {
            registerAdapterDataObserver(getDataObserver());
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Unregistering an observer that is not registered throws IllegalStateException, for
        // example on a detach without a matching attach; that case is ignored here.
        try {
            unregisterAdapterDataObserver(getDataObserver());
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Holds no state; the public constructor ignores its marker argument and defers to the private
     * one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Ignores positions and counts: any change, insertion or removal sends the whole current list,
     * so after a one-item insert into 20 items the listener receives all 21. Moves and whole-data
     * notifications keep the base class's empty behaviour and are not forwarded.
     */
    public static final class ItemsChangeObserver extends RecyclerView.AdapterDataObserver {

        final CommentListAdapter commentListAdapter;

        ItemsChangeObserver(CommentListAdapter commentListAdapter) {
            this.commentListAdapter = commentListAdapter;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            Function1 listener = CommentListAdapter.getItemsRangeChangedListener(commentListAdapter);
            // getItems() is asserted non-null before the listener is invoked, so a null list fails
            // here rather than inside the listener.
            List list = commentListAdapter.getItems();
            Intrinsics.checkNotNullExpressionValue(list, "getItems(...)");
            listener.invoke(list);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Function1 listener = CommentListAdapter.getItemsRangeChangedListener(commentListAdapter);
            List list = commentListAdapter.getItems();
            Intrinsics.checkNotNullExpressionValue(list, "getItems(...)");
            listener.invoke(list);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            Function1 listener = CommentListAdapter.getItemsRangeChangedListener(commentListAdapter);
            List list = commentListAdapter.getItems();
            Intrinsics.checkNotNullExpressionValue(list, "getItems(...)");
            listener.invoke(list);
        }
    }

    /**
     * An inner class rather than a static one, because it needs CommentListAdapter.this to tie the
     * observer to this adapter.
     */
    final class ItemsObserverProvider extends Lambda implements Function0 {
        ItemsObserverProvider() {
            super(0);
        }

        @Override
        public final ItemsChangeObserver invoke() {
            return new ItemsChangeObserver(CommentListAdapter.this);
        }
    }

    /**
     * Each supplier returns the WeakReference it was given, not its referent, so whoever
     * dereferences it gets the current referent, which is null once it has been collected.
     */
    static final class PostActionListenersSupplier extends Lambda implements Function0 {
        final WeakReference reference;

        PostActionListenersSupplier(WeakReference weakReference) {
            super(0);
            this.reference = weakReference;
        }

        @Override
        public final WeakReference invoke() {
            return reference;
        }
    }

    /**
     * The same pattern for the reactions reference; the numbered suppliers below repeat both
     * shapes for FeedPostDelegate and FeedItemAdapter.
     */
    static final class ReactionsListenersSupplier extends Lambda implements Function0 {
        final WeakReference reference;

        ReactionsListenersSupplier(WeakReference weakReference) {
            super(0);
            this.reference = weakReference;
        }

        @Override
        public final WeakReference invoke() {
            return reference;
        }
    }

    static final class PostActionListenersSupplier2 extends Lambda implements Function0 {
        final WeakReference reference;

        PostActionListenersSupplier2(WeakReference weakReference) {
            super(0);
            this.reference = weakReference;
        }

        @Override
        public final WeakReference invoke() {
            return reference;
        }
    }

    static final class ReactionsListenersSupplier2 extends Lambda implements Function0 {
        final WeakReference reference;

        ReactionsListenersSupplier2(WeakReference weakReference) {
            super(0);
            this.reference = weakReference;
        }

        @Override
        public final WeakReference invoke() {
            return reference;
        }
    }

    static final class PostActionListenersSupplier3 extends Lambda implements Function0 {
        final WeakReference reference;

        PostActionListenersSupplier3(WeakReference weakReference) {
            super(0);
            this.reference = weakReference;
        }

        @Override
        public final WeakReference invoke() {
            return reference;
        }
    }

    static final class ReactionsListenersSupplier3 extends Lambda implements Function0 {
        final WeakReference reference;

        ReactionsListenersSupplier3(WeakReference weakReference) {
            super(0);
            this.reference = weakReference;
        }

        @Override
        public final WeakReference invoke() {
            return reference;
        }
    }
}
