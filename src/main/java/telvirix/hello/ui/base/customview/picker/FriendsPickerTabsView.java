/*
 * Three-tab selector on a data-bound layout whose count variable holds the selected index: 0 for
 * the tertiary tab, 1 for primary and 2 for secondary. Taps on a tab's picker or label go through
 * selectTabFromUser, which animates the change and reports it to onTabSelectListener.
 * selectTabSilently changes the index with no animation and no callback. Both paths do nothing
 * when the index is already selected. setPrivateThread swaps the label text of tab 0.
 */
package telvirix.hello.ui.base.customview.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FriendsPickerBinding;

import app.resources.StringResources;
import app.resources.ReactionStyleableAttrs;

import app.loading.ViewExtensionsKt;
import app.loading.DebouncedClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FriendsPickerTabsView extends ConstraintLayout {
    private final FriendsPickerBinding binding;
    private Function1 onTabSelectListener;
    private boolean privateThread;

    public FriendsPickerTabsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToParent set to true, so the layout's views become children of this
        // view.
        FriendsPickerBinding binding = FriendsPickerBinding.inflate(ViewExtensionsKt.getLayoutInflater(this), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ReactionStyleableAttrs.TABS, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // The attribute is read only here. It goes, inverted, to the binding's selected variable,
        // and it is neither stored in the privateThread field nor used for the tab 0 label.
        boolean privateThread = typedArrayObtainStyledAttributes.getBoolean(ReactionStyleableAttrs.PRIVATE_THREAD, false);
        typedArrayObtainStyledAttributes.recycle();
        this.binding.setSelected(!privateThread);
        // A tab's picker and label share one index, so tapping either selects the same tab; each
        // view gets its own DebouncedClickListener given 300L.
        for (View view : new View[]{this.binding.tertiaryPicker, this.binding.tertiaryLabel}) {
            view.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    FriendsPickerTabsView.this.selectTabFromUser(0);
                }
            }));
        }
        for (View view2 : new View[]{this.binding.primaryPicker, this.binding.primaryLabel}) {
            view2.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    FriendsPickerTabsView.this.selectTabFromUser(1);
                }
            }));
        }
        for (View view3 : new View[]{this.binding.secondaryPicker, this.binding.secondaryLabel}) {
            view3.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override
                public final void onClick(View view4) {
                    FriendsPickerTabsView.this.selectTabFromUser(2);
                }
            }));
        }
    }

    private final void setAnimateAll(boolean animate) {
        this.binding.tertiaryPicker.setAnimate(animate);
        this.binding.primaryPicker.setAnimate(animate);
        this.binding.secondaryPicker.setAnimate(animate);
    }

    /**
     * Ignores a tap on the tab already selected, so the listener never fires twice in a row for
     * the same index; a null count, before any selection, always passes. Animation is switched on
     * for all three pickers before the count changes, so FriendsPickerView.setSelected, which
     * reads that flag, animates. The listener is told before the binding updates. Example: with
     * count 1, tapping the tertiary label sends 0 to the listener and count becomes 0; tapping it
     * again does nothing.
     */
    private final void selectTabFromUser(int i) {
        Integer count = this.binding.getCount();
        if (count == null || count.intValue() != i) {
            setAnimateAll(true);
            Function1 function1 = this.onTabSelectListener;
            if (function1 != null) {
                function1.invoke(i);
            }
            this.binding.setCount(i);
        }
    }

    /**
     * For changes made in code: the pickers switch without animation and onTabSelectListener is
     * not called. The animate flag stays off until the next user tap.
     */
    public final void selectTabSilently(int i) {
        Integer count = this.binding.getCount();
        if (count == null || count.intValue() != i) {
            setAnimateAll(false);
            this.binding.setCount(i);
        }
    }

    public final Function1 getOnTabSelectListener() {
        return this.onTabSelectListener;
    }

    /** selectTabSilently under the name the people picker calls. */
    public final void selectTab(int i) {
        selectTabSilently(i);
    }

    public final void setOnTabSelectListener(Function1<? super Integer, kotlin.Unit> function1) {
        this.onTabSelectListener = function1;
    }

    public final void setPrivateThread(boolean privateThread) {
        this.privateThread = privateThread;
        // Tab 0 shows the private label for private threads and the friends label otherwise; its
        // picker and its label both get the same text.
        String string = privateThread ? getResources().getString(StringResources.PRIVATE_TAB_LABEL) : getResources().getString(StringResources.FRIENDS_TAB_LABEL);
        Intrinsics.checkNotNull(string);
        this.binding.tertiaryPicker.setText(string);
        this.binding.tertiaryLabel.setText(string);
    }
}
