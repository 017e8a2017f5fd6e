/*
 * Reacts to horizontal scrolling of a RecyclerView by updating the views of a ThreadBinding.
 * onScrolled stores the direction of the latest movement in scrollState, then uses the current
 * horizontal offset to set the visibility of four views and to fade and recolour the label. It
 * also decides whether an edge background shows. Once scrolling stops, onScrollStateChanged uses
 * that direction and lastScrollX to snap the list forward to position 1 or back to 0. All view
 * access goes through a weak reference, so view updates stop once the binding is collected.
 */
package app.feed2;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ThreadBinding;
import app.feed.adapters.ThreadAdapter;

import telvirix.hello.core.ui.base.customview.MixColoredTextView;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import resources.DimenUtils;

public final class ThreadScrollListener extends RecyclerView.OnScrollListener {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;
    /**
     * Held weakly so the listener does not keep the binding alive. Each callback re-reads it and
     * skips view work when it is null.
     */
    private final WeakReference bindingRef;
    /**
     * Horizontal offset at the last idle stop where position 0 held a ThreadViewHolder. A later
     * stop at the same offset does not snap forward again.
     */
    private int lastScrollX;
    /**
     * dx of the latest onScrolled call. It is positive after movement toward higher offsets,
     * negative after movement back toward 0, and 0 when a pass reports no horizontal movement.
     */
    private int scrollState;


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ThreadScrollListener(WeakReference bindingRef) {
        super();
        Intrinsics.checkNotNullParameter(bindingRef, "bindingRef");
        this.bindingRef = bindingRef;
    }

    /**
     * Smooth-scrolls until adapter position 1 comes into view; the resting offset is left to the
     * layout manager.
     */
    private final void setDraggingState(RecyclerView recyclerView) {
        recyclerView.smoothScrollToPosition(1);
    }

    /**
     * Smooth-scrolls until adapter position 0 comes into view, back toward the start.
     */
    private final void setIdleState(RecyclerView recyclerView) {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so snapping is decided only once the list has
        // stopped; dragging and settling states are ignored.
        if (newState == 0) {
            int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
            // This is null when position 0 is not laid out, for example after scrolling far away.
            // Then neither snap runs and lastScrollX keeps its old value.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
            if (viewHolder != null && (viewHolder instanceof ThreadAdapter.ThreadViewHolder)) {
                ThreadBinding binding = (ThreadBinding) this.bindingRef.get();
                if (binding != null) {
                    // The threshold is the first item's width minus the image view's width, then
                    // minus 8dp. For example, an item of 300px and an image of 60px at density 3
                    // give 240 - 24 = 216px.
                    int itemWidth = ((ThreadAdapter.ThreadViewHolder) viewHolder).itemView.getWidth() - binding.createThreadImageView.getWidth();
                    Context context = binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    int bgSize = itemWidth - DimenUtils.dpToPx(context, 8.0f);

                    // A forward movement that stopped short of bgSize, at an offset different from
                    // the previous stop, snaps forward. With bgSize 216, stopping at 100px snaps
                    // and stopping at 250px does not.
                    if (this.scrollState > 0 && computeHorizontalScrollOffset < bgSize &&
                            computeHorizontalScrollOffset != this.lastScrollX) {
                        setDraggingState(recyclerView);
                    }

                    // A backward movement that did not reach the start snaps back to position 0.
                    // When scrollState is 0, neither branch runs.
                    if (this.scrollState < 0 && computeHorizontalScrollOffset != 0) {
                        setIdleState(recyclerView);
                    }
                }
                // Recorded even when the binding is gone, so the next comparison always uses the
                // latest stop.
                this.lastScrollX = computeHorizontalScrollOffset;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Stored for onScrollStateChanged, which reads only its sign after scrolling stops.
        this.scrollState = dx;
        int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
        ThreadBinding threadBinding = (ThreadBinding) this.bindingRef.get();
        if (threadBinding != null) {
            // A pass with no horizontal movement sets the label's secondary colour percent to 100.
            if (dx == 0) {
                threadBinding.createThreadTextView.setSecondaryColorPercent(100.0f);
            }
            View createThreadImageView = threadBinding.createThreadImageView;
            Intrinsics.checkNotNullExpressionValue(createThreadImageView, "createThreadImageView");
            // 0 and 8 are View.VISIBLE and View.GONE, so these four views show only while the
            // offset is above 0.
            createThreadImageView.setVisibility(computeHorizontalScrollOffset > 0 ? 0 : 8);
            View startBackgroundView = threadBinding.startBackgroundView;
            Intrinsics.checkNotNullExpressionValue(startBackgroundView, "startBackgroundView");
            startBackgroundView.setVisibility(computeHorizontalScrollOffset > 0 ? 0 : 8);
            View createThreadImageViewBg = threadBinding.createThreadImageViewBg;
            Intrinsics.checkNotNullExpressionValue(createThreadImageViewBg, "createThreadImageViewBg");
            createThreadImageViewBg.setVisibility(computeHorizontalScrollOffset > 0 ? 0 : 8);
            View createThreadBackgroundImageView = threadBinding.createThreadBackgroundImageView;
            Intrinsics.checkNotNullExpressionValue(createThreadBackgroundImageView, "createThreadBackgroundImageView");
            // The visibility set here may be replaced below when position 0 holds a
            // ThreadViewHolder.
            createThreadBackgroundImageView.setVisibility(computeHorizontalScrollOffset > 0 ? 0 : 8);
            // The label fades out and changes its color mix as the list scrolls away from the start.
            View createThreadTextView = threadBinding.createThreadTextView;
            Intrinsics.checkNotNullExpressionValue(createThreadTextView, "createThreadTextView");
            // Unless ViewCompat.isLaidOut passes and no layout is pending, the mix is applied from a one-shot
            // listener that removes itself on its first call. The listener uses the offset
            // captured at this call.
            if (!ViewCompat.isLaidOut(createThreadTextView) || createThreadTextView.isLayoutRequested()) {
                createThreadTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        view.removeOnLayoutChangeListener(this);
                        // Integer percent of the label width not yet scrolled past. A width of 200
                        // and an offset of 50 give 75 and an alpha of 0.75; an offset of 200 gives
                        // 0, and larger offsets give negative values. The label width must be
                        // nonzero for this division.
                        int percent = ((threadBinding.createThreadTextView.getWidth() - computeHorizontalScrollOffset) * 100) /
                                threadBinding.createThreadTextView.getWidth();
                        MixColoredTextView mixColoredTextView = threadBinding.createThreadTextView;
                        int width = mixColoredTextView.getWidth();
                        float x = threadBinding.createThreadTextView.getX();
                        Context context = threadBinding.getRoot().getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        // The mix starts 10dp to the right of the label's x position.
                        MixColoredTextView.applyMix$default(mixColoredTextView, percent, width, x + DimenUtils.dpToPx(context, 10.0f), 100, 0.0f, 16, null);
                        threadBinding.createThreadTextView.setAlpha(percent / 100.0f);
                    }
                });
            } else {
                // Same computation and effects as the deferred listener above, applied immediately
                // with the current width.
                int percent = ((threadBinding.createThreadTextView.getWidth() - computeHorizontalScrollOffset) * 100) /
                        threadBinding.createThreadTextView.getWidth();
                MixColoredTextView mixColoredTextView = threadBinding.createThreadTextView;
                int width = mixColoredTextView.getWidth();
                float x = threadBinding.createThreadTextView.getX();
                Context context = threadBinding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                MixColoredTextView.applyMix$default(mixColoredTextView, percent, width, x + DimenUtils.dpToPx(context, 10.0f), 100, 0.0f, 16, null);
                threadBinding.createThreadTextView.setAlpha(percent / 100.0f);
            }
            // The edge background is updated only when the holder at position 0 is a
            // ThreadViewHolder.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
            // If position 0 is not a ThreadViewHolder, the background keeps the visibility set
            // above from the offset alone.
            if (holder != null && (holder instanceof ThreadAdapter.ThreadViewHolder)) {
                View createThreadImageView2 = threadBinding.createThreadImageView;
                Intrinsics.checkNotNullExpressionValue(createThreadImageView2, "createThreadImageView");
                if (!ViewCompat.isLaidOut(createThreadImageView2) || createThreadImageView2.isLayoutRequested()) {
                    // Deferred like the label; the listener uses the holder and offset captured at
                    // this call.
                    createThreadImageView2.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            Intrinsics.checkNotNullParameter(view, "view");
                            view.removeOnLayoutChangeListener(this);
                            View createThreadBackgroundImageView2 = threadBinding.createThreadBackgroundImageView;
                            Intrinsics.checkNotNullExpressionValue(createThreadBackgroundImageView2, "createThreadBackgroundImageView");
                            boolean partialEdge = false;
                            if (computeHorizontalScrollOffset > 0) {
                                // Compares the image view's right edge with the first item's right
                                // edge; the background shows once the image edge is within 6dp.
                                // Taking 6dp as 18px with an image at 0 of width 60 gives 60. An
                                // item at x -200 of width 300 ends at 100, and 60 >= 82 fails; at
                                // x -230 it ends at 70, and 60 >= 52 passes.
                                float imageOffset = threadBinding.createThreadImageView.getWidth() + threadBinding.createThreadImageView.getX();
                                View viewRoot = ((ThreadAdapter.ThreadViewHolder) holder).itemView;
                                float threadOffset = viewRoot.getWidth() + viewRoot.getX();
                                Context context = threadBinding.getRoot().getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                partialEdge = imageOffset >= threadOffset - DimenUtils.dpToPx(context, 6.0f);
                            }
                            createThreadBackgroundImageView2.setVisibility(partialEdge ? 0 : 8);
                        }
                    });
                } else {
                    // Same test, applied at once; at offset 0 partialEdge stays false and the
                    // background is set to GONE.
                    boolean partialEdge = false;
                    if (computeHorizontalScrollOffset > 0) {
                        float imageOffset = threadBinding.createThreadImageView.getWidth() + threadBinding.createThreadImageView.getX();
                        View viewRoot = ((ThreadAdapter.ThreadViewHolder) holder).itemView;
                        float threadOffset = viewRoot.getWidth() + viewRoot.getX();
                        Context context = threadBinding.getRoot().getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        partialEdge = imageOffset >= threadOffset - DimenUtils.dpToPx(context, 6.0f);
                    }
                    View createThreadBackgroundImageView2 = threadBinding.createThreadBackgroundImageView;
                    Intrinsics.checkNotNullExpressionValue(createThreadBackgroundImageView2, "createThreadBackgroundImageView");
                    createThreadBackgroundImageView2.setVisibility(partialEdge ? 0 : 8);
                }
            }
        }
    }
}
