/*
 * Adapts a feed-style list to a RecyclerView by registering eight view delegates, most of them
 * given the same profile, options, Glide and player dependencies. Thread header actions go through
 * small callback objects that read the adapter's current handler fields at call time, so the
 * setters can be called after construction; until then each handler is a do-nothing default. Post
 * action and reaction listeners are held by weak references that suppliers hand to the delegates.
 * CTA clicks dereference postActionListeners as a FeedController and forward to its CTA callback
 * when one is present. While the adapter is attached, an observer calls itemRangeRemovedListener
 * after each removal and ignores every other change.
 */
package app.comments;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapters.CtaDelegate;
import app.feed.adapters.FeedItemAdapter;
import app.feed.adapters.FeedPostDelegate;
import app.feed.adapters.HiddenPostDelegate;
import app.feed.adapters.PendingPostAdapter;
import app.feed.adapters.PostDelegate2;
import app.feed.adapters.ShimmerDelegate;
import app.feed.adapters.ThreadHeaderDelegate;
import app.feed2.FeedOptions;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import delegates.DelegateAdapter;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import diff.ListItemDiffCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import telvirix.hello.core.model.feed.CtaType;
import telvirix.hello.core.model.user.UserModel;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;

public final class FeedPostAdapter extends DelegateAdapter {
    /**
     * Every handler starts as a do-nothing singleton, so a thread header tap before any setter is
     * called is dropped; the default user callback still rejects a null user.
     */
    private Function1 userClickListener = NoOpUserCallback.INSTANCE;
    private Function0 onLoadMore = NoOpCallbackU.INSTANCE;
    private Function0 onShowLess = NoOpCallbackS.INSTANCE;
    private Function0 onHidePost = NoOpCallbackR.INSTANCE;
    private Function0 onReport = NoOpCallbackO.INSTANCE;
    private Function0 onFollow = NoOpCallbackT.INSTANCE;
    /**
     * Lazy so that attach and detach use the same observer instance, which is built on the first
     * attach.
     */
    private final Lazy itemRemovedObserver;

    public FeedPostAdapter(
            ProfileLiveModel profileLiveModel,
            FeedOptions feedOptions,
            com.bumptech.glide.RequestManager requestManager,
            com.bumptech.glide.request.RequestOptions avatarRequestOptions,
            com.bumptech.glide.request.RequestOptions mediaRequestOptions,
            PlayerViewModel videoPlayerFactory,
            WeakReference postActionListeners,
            WeakReference reactionsListeners,
            Function2 onMediaClick,
            Function0 itemRangeRemovedListener,
            WeakReference hiddenPostListeners
    ) {
        // Uses a plain ListItemDiffCallback, unlike the payload-rewriting one in
        // CommentListAdapter.
        super(new ListItemDiffCallback());
        Intrinsics.checkNotNullParameter(profileLiveModel, "profileLiveModel");
        Intrinsics.checkNotNullParameter(feedOptions, "feedOptions");
        Intrinsics.checkNotNullParameter(requestManager, "requestManager");
        Intrinsics.checkNotNullParameter(avatarRequestOptions, "avatarRequestOptions");
        Intrinsics.checkNotNullParameter(mediaRequestOptions, "mediaRequestOptions");
        Intrinsics.checkNotNullParameter(videoPlayerFactory, "videoPlayerFactory");
        Intrinsics.checkNotNullParameter(postActionListeners, "postActionListeners");
        Intrinsics.checkNotNullParameter(reactionsListeners, "reactionsListeners");
        Intrinsics.checkNotNullParameter(onMediaClick, "onMediaClick");
        Intrinsics.checkNotNullParameter(itemRangeRemovedListener, "itemRangeRemovedListener");
        Intrinsics.checkNotNullParameter(hiddenPostListeners, "hiddenPostListeners");
        // The removal callback is captured here and has no setter, so it cannot be swapped later;
        // only the six header handlers can.
        this.itemRemovedObserver = LazyKt.lazy(new FeedPostAdapter.ItemRemovedObserverProvider(itemRangeRemovedListener));
        AdapterDelegatesManager manager = delegatesManager;
        // The order of addDelegate calls sets each delegate's view type and, where several accept
        // the same item, which one renders it. PostDelegate2, FeedPostDelegate and FeedItemAdapter
        // are registered first here but later in CommentListAdapter, so their view type numbers
        // differ between the two adapters.
        manager.addDelegate(new PostDelegate2(
                profileLiveModel,
                feedOptions,
                requestManager,
                avatarRequestOptions,
                mediaRequestOptions,
                videoPlayerFactory,
                new PostActionListenersSupplier2(postActionListeners),
                new ReactionsListenersSupplier(reactionsListeners),
                onMediaClick
        ));
        manager.addDelegate(new FeedPostDelegate(
                profileLiveModel,
                feedOptions,
                requestManager,
                avatarRequestOptions,
                mediaRequestOptions,
                videoPlayerFactory,
                new PostActionListenersSupplier3(postActionListeners),
                new ReactionsListenersSupplier2(reactionsListeners),
                onMediaClick
        ));
        manager.addDelegate(new FeedItemAdapter(
                profileLiveModel,
                feedOptions,
                requestManager,
                avatarRequestOptions,
                mediaRequestOptions,
                videoPlayerFactory,
                new PostActionListenersSupplier4(postActionListeners),
                new ReactionsListenersSupplier3(reactionsListeners)
        ));
        // CtaDelegate gets no supplier; its clicks go through CtaClickHandler, which resolves
        // postActionListeners only when a CTA is tapped.
        manager.addDelegate(new CtaDelegate(
                videoPlayerFactory,
                new CtaClickHandler(postActionListeners)
        ));
        // Each wrapper reads the matching field on every call instead of capturing its value now,
        // which is why setOnFollow and the other setters still take effect after this delegate is
        // built.
        manager.addDelegate(new ThreadHeaderDelegate(
                new UserClickCallback(),
                new LoadMoreCallback(),
                new ShowLessCallback(),
                new HidePostCallback(),
                new ReportCallback(),
                new FollowCallback()
        ));
        // PendingPostAdapter takes the Glide RequestManager after the two RequestOptions, unlike
        // the other post delegates, and gets no reactions supplier.
        manager.addDelegate(new PendingPostAdapter(
                profileLiveModel,
                feedOptions,
                avatarRequestOptions,
                mediaRequestOptions,
                requestManager,
                videoPlayerFactory,
                new PostActionListenersSupplier(postActionListeners)
        ));
        // ShimmerDelegate and HiddenPostDelegate are registered last, so they get the highest view
        // type numbers and are checked after all the post delegates.
        manager.addDelegate(new ShimmerDelegate());
        // The hidden-post listeners go in as the raw weak reference, without a supplier.
        manager.addDelegate(new HiddenPostDelegate(hiddenPostListeners));
    }

    /**
     * Casts the lazy value; the first call creates the observer, and later calls reuse it.
     */
    private final ItemRemovedObserverProvider.ItemRemovedObserver getItemRemovedObserver() {
        return (ItemRemovedObserverProvider.ItemRemovedObserver) itemRemovedObserver.getValue();
    }

    /**
     * The header wrappers call these getters, which return the field's current value each time.
     */
    public final Function0 getOnReport() {
        return onReport;
    }

    public final Function1 getUserClickListener() {
        return userClickListener;
    }

    public final Function0 getOnHidePost() {
        return onHidePost;
    }

    public final Function0 getOnShowLess() {
        return onShowLess;
    }

    public final Function0 getOnFollow() {
        return onFollow;
    }

    public final Function0 getOnLoadMore() {
        return onLoadMore;
    }

    /**
     * A setter replaces its handler outright; null is rejected, so pass a do-nothing function to
     * clear one.
     */
    public final void setOnReport(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        onReport = callback;
    }

    /** The thread header's creator tap, under the name the home feed sets it by. */
    public final void setOnReactionClick(Function1 listener) {
        setUserClickListener(listener);
    }

    /**
     * The only header handler typed with its argument: it receives the UserModel that
     * UserClickCallback passes on.
     */
    public final void setUserClickListener(Function1<? super telvirix.hello.core.model.user.UserModel, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        userClickListener = listener;
    }

    public final void setOnHidePost(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        onHidePost = callback;
    }

    public final void setOnShowLess(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        onShowLess = callback;
    }

    public final void setOnFollow(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        onFollow = callback;
    }

    public final void setOnLoadMore(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        onLoadMore = callback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Registering the same observer twice throws IllegalStateException in RecyclerView's
        // observable; catching it lets a repeated attach keep the single registration.
        try {
            registerAdapterDataObserver(getItemRemovedObserver());
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Requires a prior attach: unregistering an observer that is not registered throws
        // IllegalStateException, and nothing here catches it.
        unregisterAdapterDataObserver(getItemRemovedObserver());
    }

    /**
     * An inner class, so FeedPostAdapter.this gives it the current userClickListener on each tap.
     */
    final class UserClickCallback extends Lambda implements Function1 {
        UserClickCallback() {
            super(1);
        }

        public final void onUserClick(UserModel it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Reads the field at call time, so a listener set after construction is the one
            // invoked.
            FeedPostAdapter.this.getUserClickListener().invoke(it);
        }

        @Override
        public Object invoke(Object o) {
            // The untyped invoke casts its argument to UserModel, so any other type fails with
            // ClassCastException before the listener runs; a null fails the check in onUserClick.
            onUserClick((UserModel) o);
            return Unit.INSTANCE;
        }
    }

    final class LoadMoreCallback extends Lambda implements Function0 {
        LoadMoreCallback() {
            super(0);
        }

        /**
         * Function0 must return a value, so invoke runs the void body and returns Unit.INSTANCE;
         * the same shape repeats in every callback below.
         */
        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }

        public final void invokeVoid() {
            // Delegates to whichever onLoadMore is current, which stays the no-op until
            // setOnLoadMore is called.
            FeedPostAdapter.this.getOnLoadMore().invoke();
        }
    }

    final class ShowLessCallback extends Lambda implements Function0 {
        ShowLessCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }

        public final void invokeVoid() {
            FeedPostAdapter.this.getOnShowLess().invoke();
        }
    }

    final class HidePostCallback extends Lambda implements Function0 {
        HidePostCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }

        public final void invokeVoid() {
            FeedPostAdapter.this.getOnHidePost().invoke();
        }
    }

    final class ReportCallback extends Lambda implements Function0 {
        ReportCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }

        public final void invokeVoid() {
            FeedPostAdapter.this.getOnReport().invoke();
        }
    }

    final class FollowCallback extends Lambda implements Function0 {
        FollowCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }

        public final void invokeVoid() {
            FeedPostAdapter.this.getOnFollow().invoke();
        }
    }

    /**
     * Returns the WeakReference itself, not its referent, so the receiving delegate decides when
     * to dereference it and can find it cleared.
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

    /**
     * The same shape for the reactions reference; the numbered variants below differ only in which
     * delegate they are handed to.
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

    static final class PostActionListenersSupplier4 extends Lambda implements Function0 {
        final WeakReference reference;

        PostActionListenersSupplier4(WeakReference weakReference) {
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

    /**
     * Holds postActionListeners weakly, so a tap after its referent has been collected does
     * nothing.
     */
    static final class CtaClickHandler extends Lambda implements Function1 {
        final WeakReference reference;

        CtaClickHandler(WeakReference weakReference) {
            super(1);
            this.reference = weakReference;
        }

        public final void onCtaClick(CtaType it) {
            FeedController feedController;
            Function1 onCtaClick;
            Intrinsics.checkNotNullParameter(it, "it");
            // The referent must be a FeedController, or the cast throws ClassCastException; a
            // cleared reference or a null getOnCtaClick() skips the call.
            if ((feedController = (FeedController) reference.get()) != null && (onCtaClick = feedController.getOnCtaClick()) != null) {
                onCtaClick.invoke(it);
            }
        }

        @Override
        public Object invoke(Object o) {
            onCtaClick((CtaType) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * The lettered no-op classes are identical; this one seeds onReport.
     */
    static final class NoOpCallbackO extends Lambda implements Function0 {
        public static final NoOpCallbackO INSTANCE = new NoOpCallbackO();

        NoOpCallbackO() {
            super(0);
        }

        public final void invokeVoid() {
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }
    }

    /**
     * Default user listener: it ignores the tap but still rejects a null user and, through
     * invoke's cast, any argument that is not a UserModel.
     */
    static final class NoOpUserCallback extends Lambda implements Function1 {
        public static final NoOpUserCallback INSTANCE = new NoOpUserCallback();

        NoOpUserCallback() {
            super(1);
        }

        public final void onUserClick(UserModel it) {
            Intrinsics.checkNotNullParameter(it, "it");
        }

        @Override
        public Object invoke(Object o) {
            onUserClick((UserModel) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * The Function0 factory handed to lazy; it captures itemRangeRemovedListener so the observer
     * can be built on the first attach.
     */
    static final class ItemRemovedObserverProvider extends Lambda implements Function0 {

        final Function0 onRemoved;

        ItemRemovedObserverProvider(Function0 onRemoved) {
            super(0);
            this.onRemoved = onRemoved;
        }

        @Override
        public final ItemRemovedObserver invoke() {
            return new ItemRemovedObserver(onRemoved);
        }

        /**
         * Only removals are reported, and without their position or count; changes, insertions and
         * moves keep the base class's empty behaviour.
         */
        static final class ItemRemovedObserver extends RecyclerView.AdapterDataObserver {

            final Function0 onRemoved;

            ItemRemovedObserver(Function0 onRemoved) {
                this.onRemoved = onRemoved;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Runs once per removal notification; for example, two separate removed ranges
                // call onRemoved twice.
                onRemoved.invoke();
            }
        }
    }

    /**
     * Seeds onHidePost, so a hide tap before setOnHidePost does nothing.
     */
    static final class NoOpCallbackR extends Lambda implements Function0 {
        public static final NoOpCallbackR INSTANCE = new NoOpCallbackR();

        NoOpCallbackR() {
            super(0);
        }

        public final void invokeVoid() {
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }
    }

    static final class NoOpCallbackS extends Lambda implements Function0 {
        public static final NoOpCallbackS INSTANCE = new NoOpCallbackS();

        NoOpCallbackS() {
            super(0);
        }

        public final void invokeVoid() {
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }
    }

    static final class NoOpCallbackT extends Lambda implements Function0 {
        public static final NoOpCallbackT INSTANCE = new NoOpCallbackT();

        NoOpCallbackT() {
            super(0);
        }

        public final void invokeVoid() {
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }
    }

    /**
     * Seeds onLoadMore, so a load-more tap before setOnLoadMore does nothing.
     */
    static final class NoOpCallbackU extends Lambda implements Function0 {
        public static final NoOpCallbackU INSTANCE = new NoOpCallbackU();

        NoOpCallbackU() {
            super(0);
        }

        public final void invokeVoid() {
        }

        @Override
        public Object invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }
    }
}
