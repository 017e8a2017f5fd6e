/*
 * Renders a thread's header row in a RecyclerView and passes its taps to six callbacks fixed at
 * construction. onCreateViewHolder builds a ThreadHeaderView in code, and each new holder wires
 * the view's buttons to the callbacks once, so binding only stores the item and hands it to the
 * view. While the list scrolls, a caller runs the holder's updateScrollState to toggle the post
 * button and fade the header texts. That method reads the bound item, so it must follow
 * bindHeaderItem.
 */
package app.feed.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThreadHeaderBinding2;

import app.feed.ui.ThreadHeaderView;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import postitems.ThreadHeaderItem;

import sections.ListItem;

import java.util.List;

public final class ThreadHeaderDelegate extends AbsListItemAdapterDelegate {
    /**
     * Shared by every holder this delegate creates; only onCreatorClick takes an argument.
     */
    private final Function0 onCopyLinkClick;
    private final Function1 onCreatorClick;
    private final Function0 onInviteClick;
    private final Function0 onMembersClick;
    private final Function0 onPostClick;
    private final Function0 onThreadClick;

    public ThreadHeaderDelegate(Function1 onCreatorClick, Function0 onThreadClick, Function0 onMembersClick, Function0 onInviteClick, Function0 onCopyLinkClick, Function0 onPostClick) {
        Intrinsics.checkNotNullParameter(onCreatorClick, "onCreatorClick");
        Intrinsics.checkNotNullParameter(onThreadClick, "onThreadClick");
        Intrinsics.checkNotNullParameter(onMembersClick, "onMembersClick");
        Intrinsics.checkNotNullParameter(onInviteClick, "onInviteClick");
        Intrinsics.checkNotNullParameter(onCopyLinkClick, "onCopyLinkClick");
        Intrinsics.checkNotNullParameter(onPostClick, "onPostClick");
        this.onCreatorClick = onCreatorClick;
        this.onThreadClick = onThreadClick;
        this.onMembersClick = onMembersClick;
        this.onInviteClick = onInviteClick;
        this.onCopyLinkClick = onCopyLinkClick;
        this.onPostClick = onPostClick;
    }

    /**
     * These static accessors return the stored callbacks; the holder's click lambdas call through
     * them at tap time.
     */
    public static final Function0 getCopyLinkClick(ThreadHeaderDelegate threadHeaderDelegate) {
        return threadHeaderDelegate.onCopyLinkClick;
    }

    public static final Function1 getCreatorClick(ThreadHeaderDelegate threadHeaderDelegate) {
        return threadHeaderDelegate.onCreatorClick;
    }

    public static final Function0 getInviteClick(ThreadHeaderDelegate threadHeaderDelegate) {
        return threadHeaderDelegate.onInviteClick;
    }

    public static final Function0 getMembersClick(ThreadHeaderDelegate threadHeaderDelegate) {
        return threadHeaderDelegate.onMembersClick;
    }

    public static final Function0 getPostClick(ThreadHeaderDelegate threadHeaderDelegate) {
        return threadHeaderDelegate.onPostClick;
    }

    public static final Function0 getThreadClick(ThreadHeaderDelegate threadHeaderDelegate) {
        return threadHeaderDelegate.onThreadClick;
    }

    /**
     * Sets the item first so getItem and updateScrollState see this row. payloads do not narrow
     * the work: every bind calls view.bind with the whole item.
     */
    public void bindHeaderItem(ThreadHeaderItem item, ThreadHeaderViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.setItem(item);
        ThreadHeaderView view = holder.getView();
        view.bind(item);
    }

    /**
     * Casts to ListItem before testing, so an object of another type throws ClassCastException
     * rather than returning false.
     */
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isHeaderItem((ListItem) item, items, position);
    }

    /**
     * The casts hold because this delegate claims only ThreadHeaderItem rows and creates only
     * ThreadHeaderViewHolder instances.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        bindHeaderItem((ThreadHeaderItem) item, (ThreadHeaderViewHolder) holder, payloads);
    }

    protected boolean isHeaderItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof ThreadHeaderItem;
    }

    /**
     * Builds the header view from the parent's Context instead of inflating a layout; click wiring
     * happens once in the holder's constructor, not on each bind.
     */
    @Override
    protected ThreadHeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ThreadHeaderView threadHeaderView = new ThreadHeaderView(context, null, 2, null);
        
        return new ThreadHeaderViewHolder(threadHeaderView);
    }

    /**
     * A thread header row as the feed screens look at it: its header view, and whether the header's own
     * post button still shows at a scroll offset.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract ThreadHeaderView getHeaderView();

        /** The header's post button shows until the list has scrolled past threshold (px). */
        public final boolean isPostButtonVisible(int scrollOffset, int threshold) {
            return scrollOffset < threshold;
        }
    }

    /**
     * Inner class, so its listeners reach the delegate's callbacks. item is unset until
     * bindHeaderItem runs, and getItem throws UninitializedPropertyAccessException before then.
     */
    public final class ThreadHeaderViewHolder extends ViewHolder {
        public ThreadHeaderItem item;
        private final ThreadHeaderView view;

        public ThreadHeaderViewHolder(ThreadHeaderView threadHeaderView) {
            super(threadHeaderView);
            Intrinsics.checkNotNullParameter(threadHeaderView, "view");
            this.view = threadHeaderView;

            // Creator and thread taps go straight to the view; the other five targets get
            // DebouncedClickListener wrappers built from the view's binding.
            threadHeaderView.setOnCreatorClick(ThreadHeaderDelegate.this.onCreatorClick);
            threadHeaderView.setOnThreadClick(ThreadHeaderDelegate.this.onThreadClick);
            ThreadHeaderBinding2 binding = threadHeaderView.getBinding();
            View membersView = binding.membersView;
            Intrinsics.checkNotNullExpressionValue(membersView, "membersView");
        
            // Members, invite and the post overlay use an interval of 300L; both copy-link buttons
            // use 3000L and fire the same onCopyLinkClick.
            membersView.setOnClickListener(new DebouncedClickListener(300L, v -> getMembersClick(ThreadHeaderDelegate.this).invoke()));

            View inviteButton = binding.inviteButton;
            Intrinsics.checkNotNullExpressionValue(inviteButton, "inviteButton");
        
            inviteButton.setOnClickListener(new DebouncedClickListener(300L, v -> getInviteClick(ThreadHeaderDelegate.this).invoke()));

            View copyLinkButton = binding.copyLinkButton;
            Intrinsics.checkNotNullExpressionValue(copyLinkButton, "copyLinkButton");
        
            copyLinkButton.setOnClickListener(new DebouncedClickListener(3000L, v -> getCopyLinkClick(ThreadHeaderDelegate.this).invoke()));

            View topCopyLinkButton = binding.topCopyLinkButton;
            Intrinsics.checkNotNullExpressionValue(topCopyLinkButton, "topCopyLinkButton");
        
            topCopyLinkButton.setOnClickListener(new DebouncedClickListener(3000L, v -> getCopyLinkClick(ThreadHeaderDelegate.this).invoke()));

            View postOverlay = binding.postOverlay;
            Intrinsics.checkNotNullExpressionValue(postOverlay, "postOverlay");
        
            postOverlay.setOnClickListener(new DebouncedClickListener(300L, v -> getPostClick(ThreadHeaderDelegate.this).invoke()));
            
        }

        /**
         * Gives an alpha that falls linearly from 1 at start to 0 at end: 1 below start, 0 past
         * end, otherwise 1 minus the fraction covered. With start 112, end 176 and offset 144:
         * |32/64 - 1| = 0.5. The callers here always pass a range 64 wide, so the divisor is never
         * zero.
         */
        private final float computeFade(float start, float end, float offset) {
            return (start <= offset && offset <= end) ? Math.abs((offset - start) / (end - start) - 1) : offset > end ? 0f : 1f;
        }

        /**
         * Throws when no bind has stored an item yet; the return null after the throw is never
         * reached.
         */
        public final ThreadHeaderItem getItem() {
            ThreadHeaderItem threadHeaderItem = this.item;
            if (threadHeaderItem != null) {
                return threadHeaderItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final ThreadHeaderView getView() {
            return this.view;
        }

        @Override
        public ThreadHeaderView getHeaderView() {
            return this.view;
        }

        public final void setItem(ThreadHeaderItem threadHeaderItem) {
            Intrinsics.checkNotNullParameter(threadHeaderItem, "<set-?>");
            this.item = threadHeaderItem;
        }

        /** updateScrollState under the name the thread feed screen calls it by. */
        public final boolean computeFade(int rangeTop, int rangeBottom) {
            return updateScrollState(rangeTop, rangeBottom);
        }

        /**
         * Collapsed headers without a post return false at once, leaving the button and the alphas
         * untouched. Otherwise returns true exactly when the post button was just set to GONE.
         */
        public final boolean updateScrollState(int rangeTop, int rangeBottom) {
            if (getItem().isCollapsed() && !getItem().hasPost()) {
                return false;
            }
            ThreadHeaderBinding2 binding = this.view.getBinding();
            View postThreadButton = binding.postButton;
            
            // getLocationOnScreen writes x to iArr[0] and y to iArr[1]. The button stays VISIBLE
            // (0) while its screen y is greater than rangeBottom and becomes GONE (8) once y is
            // rangeBottom or less; e.g. y 900 against rangeBottom 800 keeps it visible.
            int[] iArr = {0, 0};
            postThreadButton.getLocationOnScreen(iArr);
            View postButton = binding.postButton;
            Intrinsics.checkNotNullExpressionValue(postButton, "postButton");
            postButton.setVisibility(iArr[1] > rangeBottom ? 0 : 8);
            // Fade the header texts as they get close to the bottom of the range
            float top = ViewExtensionsKt.computeOffset(this.view, rangeTop);
            // The fade spans a fixed 64 units ending 24 short of the computed rangeBottom offset:
            // if that offset is 200, bottom is 176 and start is 112.
            float bottom = ViewExtensionsKt.computeOffset(this.view, rangeBottom) - 24f;
            float start = bottom - 64f;
            binding.titleView.setAlpha(computeFade(start, bottom, top));
            // Measured at top - 15, the subtitle lags the title by 15 units: with the fade from
            // 112 to 176 and top 144, the title gets 0.5 and the subtitle, at 129, about 0.73.
            binding.subtitleView.setAlpha(computeFade(start, bottom, top - 15f));
            // Reads the title's alpha back, so it must stay after the title's setAlpha.
            binding.shadowView.setAlpha(binding.titleView.getAlpha());
            View postButton2 = binding.postButton;
            Intrinsics.checkNotNullExpressionValue(postButton2, "postButton");
            return postButton2.getVisibility() != 0;
        }
    }
}
