/*
 * RecyclerView that follows each layout request with a posted layout() call at its current bounds,
 * merging requests made before that call runs.
 */
package telvirix.hello.ui.base.customview.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatableRecyclerView extends RecyclerView {
    /**
     * True while a posted layout call is waiting; further requests in that time only reach super.
     */
    private boolean layoutPending;

    public UpdatableRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final void setLayoutPending(UpdatableRecyclerView updatableRecyclerView, boolean pending) {
        updatableRecyclerView.layoutPending = pending;
    }

    // Schedules one explicit layout pass per batch of layout requests.
    @Override
    public void requestLayout() {
        super.requestLayout();
        if (this.layoutPending) {
            return;
        }
        this.layoutPending = true;
        post(new Runnable() {
            @Override
            public final void run() {
                // The flag is cleared before layout runs, so requests raised during this pass post
                // a new call.
                UpdatableRecyclerView.setLayoutPending(UpdatableRecyclerView.this, false);
                UpdatableRecyclerView.this.layout(UpdatableRecyclerView.this.getLeft(), UpdatableRecyclerView.this.getTop(), UpdatableRecyclerView.this.getRight(), UpdatableRecyclerView.this.getBottom());
            }
        });
    }
}
