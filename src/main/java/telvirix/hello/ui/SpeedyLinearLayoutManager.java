/*
 * A LinearLayoutManager that runs its smooth scrolls with SpeedySmoothScroller and reports
 * predictive item animation support from a flag.
 */
package telvirix.hello.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts as true, and nothing in this class changes it.
     */
    private boolean predictiveAnimationsEnabled = true;

    public SpeedyLinearLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Creates a new scroller for each call and ignores the state argument.
        RecyclerView.SmoothScroller smoothScroller = new SpeedySmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public boolean L1() {
        return false;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return predictiveAnimationsEnabled;
    }
}
