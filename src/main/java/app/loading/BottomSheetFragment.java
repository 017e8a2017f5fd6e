/*
 * Base for bottom sheet screens built on the animated-dismiss fragment. It applies a fixed dialog
 * theme in onCreate, then after the first layout pass finds the sheet container in the dialog,
 * clears its background, sets its peek height and moves it to state 3 with collapse skipped. On
 * pause it dismisses itself while getDismissOnPause is true. On view teardown it detaches adapters
 * from RecyclerView and ViewPager2 descendants and drops the object subclasses keep through
 * getSavedState and setSavedState.
 */
package app.loading;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public abstract class BottomSheetFragment extends BottomSheetDismissFragment {

    /**
     * Subclass-owned value with no fixed type; cleared in onDestroyView so it lives no longer than
     * the view it belongs to.
     */
    private Object savedState;
    private final int peekHeight;
    private final boolean dismissOnPause;

    public BottomSheetFragment() {
        // These defaults are read only through the public getters, so a subclass changes peek
        // height or pause behavior by overriding getPeekHeight or getDismissOnPause.
        peekHeight = -1;
        dismissOnPause = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, app.loading.R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onDestroyView() {
        View rootView = getView();
        ViewGroup parentView = rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
        // A root that is not a ViewGroup, or no view at all, cannot contain lists, so the walk is
        // skipped.
        if (parentView != null) releaseRecyclerAdapters(parentView);
        savedState = null;
        super.onDestroyView();
    }

    /**
     * Depth-first walk. A RecyclerView or ViewPager2 gets a null adapter and a log line, and its
     * own children are not visited; any other ViewGroup is searched recursively. Example: root,
     * then a FrameLayout, then a RecyclerView reaches the list on the second level.
     */
    private void releaseRecyclerAdapters(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof RecyclerView) {
                View child = viewGroup.getChildAt(i);
                RecyclerView recyclerView = child instanceof RecyclerView ? (RecyclerView) child : null;
                if (recyclerView != null) recyclerView.setAdapter(null);
                Logger.Companion.log("Bottom sheet recycler adapter released: " + viewGroup.getChildAt(i));
            } else if (v instanceof ViewPager2) {
                View child = viewGroup.getChildAt(i);
                ViewPager2 pager = child instanceof ViewPager2 ? (ViewPager2) child : null;
                if (pager != null) pager.setAdapter(null);
                Logger.Companion.log("Bottom sheet ViewPager2 adapter released: " + viewGroup.getChildAt(i));
            } else if (v instanceof ViewGroup) releaseRecyclerAdapters((ViewGroup) v);
        }
    }

    @Override
    public void onPause() {
        // Runs before super.onPause and goes through the overridden dismiss, so the sheet animates
        // out when it can; any pause closes the sheet while the flag stays true.
        if (getDismissOnPause()) dismiss();
        super.onPause();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Setup runs in the first global layout callback. The listener then removes itself in both
        // branches, so the setup happens once per view even when no sheet container is found.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View bottomSheet = null;
                Dialog bottomSheetDialog = getDialog();
                if (bottomSheetDialog != null) {
                    bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                }
                // Leaves bottomSheet null when there is no dialog or the container id is absent,
                // which sends control to the removal-only branch.
                if (!(bottomSheet instanceof FrameLayout)) bottomSheet = null;
                if (bottomSheet != null) {
                    // The container's background is replaced by a transparent color, so only the
                    // fragment's own views paint the sheet area.
                    bottomSheet.setBackground(new ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)));
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    Intrinsics.checkNotNullExpressionValue(bottomSheetBehavior, "from(...)");
                    bottomSheetBehavior.setPeekHeight(getPeekHeight());
                    // Together with setSkipCollapsed, the sheet opens directly in state 3, and a
                    // downward drag from there skips the collapsed stop.
                    bottomSheetBehavior.setState(3);
                    bottomSheetBehavior.setSkipCollapsed(true);

                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public int getPeekHeight() { return peekHeight; }

    public boolean getDismissOnPause() { return dismissOnPause; }

    /**
     * Lets subclasses hold a value for the life of the view; it is null again after onDestroyView.
     */
    protected final Object getSavedState() {
        return savedState;
    }

    protected final void setSavedState(Object obj) {
        savedState = obj;
    }

    /** A LiveData observer made from a function (the screens observe with a lambda). */
    public static final class FunctionObserver<T> implements androidx.lifecycle.Observer<T> {
        private final kotlin.jvm.functions.Function1<? super T, kotlin.Unit> function;

        public FunctionObserver(kotlin.jvm.functions.Function1<? super T, kotlin.Unit> function) {
            this.function = function;
        }

        @Override
        public void onChanged(T value) {
            function.invoke(value);
        }
    }
}
