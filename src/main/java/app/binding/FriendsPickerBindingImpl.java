/*
 * Implements the friends picker binding with a dirty-bit scheme: setters store a value, set its
 * bit under the object lock and request a rebind, and executeBindings later takes and clears the
 * bits, recomputes only the affected values and pushes them to the six views. Visibility follows
 * the selected flag and the highlight follows the count index, while the full-rebind bit covers
 * both. Construction marks the binding fully dirty, so the first pass sets every view.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import telvirix.hello.ui.base.customview.picker.FriendsPickerView;
import resources.ColorIds;
import resources.DrawableIds;

/**
 * Data binding for the friends picker: shows the pickers or their labels depending on
 * {@code selected} and highlights the entry whose index equals {@code count}.
 */
public class FriendsPickerBindingImpl extends FriendsPickerBinding {

    // Property ids notified by the setters.
    private static final int selectedId = 3;

    /**
     * Both ids are matched by setVariable and passed to notifyPropertyChanged so observers of
     * these properties hear of each change.
     */
    private static final int countId = 15;

    /**
     * No id map is given to mapBindings, so the view array holds only the views found through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Bit 0x1: selected changed, 0x2: count changed, 0x4: full rebind.
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings collects six views into an array, which the private constructor below reads by
     * index.
     */
    public FriendsPickerBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View[] _roots) {
        this(_bindingComponent, _roots, mapBindings(_bindingComponent, _roots, 6, null, sViewsWithIds));
    }

    private FriendsPickerBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View[] _roots, @Nullable Object[] _bindings) {
        // Array indices 1, 4, 2, 5, 0 and 3 give the primary picker, primary label, secondary
        // picker, secondary label, tertiary picker and tertiary label; localFieldCount 0 means no
        // observable fields are watched.
        super(_bindingComponent, _roots[0], 0
            , (telvirix.hello.ui.base.customview.picker.FriendsPickerView) _bindings[1]
            , (android.widget.TextView) _bindings[4]
            , (telvirix.hello.ui.base.customview.picker.FriendsPickerView) _bindings[2]
            , (android.widget.TextView) _bindings[5]
            , (telvirix.hello.ui.base.customview.picker.FriendsPickerView) _bindings[0]
            , (android.widget.TextView) _bindings[3]
        );
        // Clears the binding tags left on the views once they have been mapped.
        this.primaryPicker.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryPicker.setTag(null);
        this.secondaryLabel.setTag(null);
        this.tertiaryPicker.setTag(null);
        this.tertiaryLabel.setTag(null);
        this.setRootTag(_roots);
        // Replaces the all-ones start value with the full-rebind bit 0x4 and schedules the first
        // executeBindings.
        this.markDirty();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(selectedId);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(countId);
        super.requestRebind();
    }

    /**
     * Overwrites rather than ORs the flags: 0x4 alone already makes both the visibility and
     * highlight blocks run, so dropping a pending 0x1 or 0x2 loses nothing.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step; a setter that runs after this sets its
        // bit again and schedules another pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        java.lang.Integer count = this.count;

        // 0x5 picks out the selected bit and the full-rebind bit. A null selected unboxes to
        // false, so the pickers become GONE and the labels VISIBLE.
        long selectedDirty = dirtyFlags & 0x5L;
        int labelVisibility;
        int pickerVisibility;
        if (selectedDirty != 0L) {
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0L) {
                if (isSelected) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                }
            }
            // Pickers are shown while selected, their labels otherwise.
            pickerVisibility = isSelected ? View.VISIBLE : View.GONE;
            labelVisibility = isSelected ? View.GONE : View.VISIBLE;
        } else {
            // These zeros are never applied, because visibility is set only under the same 0x5
            // condition that computes the real values.
            labelVisibility = 0;
            pickerVisibility = 0;
        }

        long countDirty = dirtyFlags & 0x6L;
        boolean primarySelected;
        boolean secondarySelected;
        boolean tertiarySelected;
        Drawable primaryBackground;
        Drawable secondaryBackground;
        Drawable tertiaryBackground;
        int primaryTextColor;
        int secondaryTextColor;
        int tertiaryTextColor;
        if (countDirty != 0L) {
            // A null count unboxes to 0 and so selects the tertiary entry; any value other than 0,
            // 1 or 2 highlights none.
            int index = ViewDataBinding.safeUnbox(count);
            // The tertiary entry stands for index 0, the primary for 1 and the secondary for 2.
            primarySelected = index == 1;
            secondarySelected = index == 2;
            tertiarySelected = index == 0;
            if (countDirty != 0L) {
                if (secondarySelected) {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (tertiarySelected) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (primarySelected) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x200L;
                }
            }
            // Worked case: count 2 gives the secondary label the selected drawable and black text,
            // while the primary and tertiary labels get a null background and the unselected
            // color.
            secondaryBackground = secondarySelected
                ? AppCompatResources.getDrawable(this.secondaryLabel.getContext(), DrawableIds.labelSelected) : null;
            secondaryTextColor = secondarySelected
                ? ViewDataBinding.getColorFromResource(this.secondaryLabel, android.R.color.black)
                : ViewDataBinding.getColorFromResource(this.secondaryLabel, ColorIds.labelUnselected);
            tertiaryBackground = tertiarySelected
                ? AppCompatResources.getDrawable(this.tertiaryLabel.getContext(), DrawableIds.labelSelected) : null;
            tertiaryTextColor = tertiarySelected
                ? ViewDataBinding.getColorFromResource(this.tertiaryLabel, android.R.color.black)
                : ViewDataBinding.getColorFromResource(this.tertiaryLabel, ColorIds.labelUnselected);
            primaryTextColor = ViewDataBinding.getColorFromResource(this.primaryLabel,
                !primarySelected ? ColorIds.labelUnselected : android.R.color.black);
            primaryBackground = primarySelected
                ? AppCompatResources.getDrawable(this.primaryLabel.getContext(), DrawableIds.labelSelected) : null;
        } else {
            // Defaults that are never applied, since the highlight block below runs only under the
            // same 0x6 condition.
            tertiarySelected = false;
            tertiaryTextColor = 0;
            primaryTextColor = 0;
            secondaryBackground = null;
            primarySelected = false;
            secondaryTextColor = 0;
            tertiaryBackground = null;
            primaryBackground = null;
            secondarySelected = false;
        }

        // Pickers and labels share one pair of values, so all three entries are shown or hidden
        // together.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.primaryPicker.setVisibility(pickerVisibility);
            this.primaryLabel.setVisibility(labelVisibility);
            this.secondaryPicker.setVisibility(pickerVisibility);
            this.secondaryLabel.setVisibility(labelVisibility);
            this.tertiaryPicker.setVisibility(pickerVisibility);
            this.tertiaryLabel.setVisibility(labelVisibility);
        }
        // Each picker gets its selected state and each label its background and text color; at
        // most one entry is highlighted, since the index can equal only one of 0, 1 and 2.
        if ((dirtyFlags & 0x6L) != 0L) {
            FriendsPickerView.bindSelected(this.primaryPicker, primarySelected);
            BindingAdapters.setDrawable(this.primaryLabel, primaryBackground);
            this.primaryLabel.setTextColor(primaryTextColor);
            FriendsPickerView.bindSelected(this.secondaryPicker, secondarySelected);
            BindingAdapters.setDrawable(this.secondaryLabel, secondaryBackground);
            this.secondaryLabel.setTextColor(secondaryTextColor);
            FriendsPickerView.bindSelected(this.tertiaryPicker, tertiarySelected);
            BindingAdapters.setDrawable(this.tertiaryLabel, tertiaryBackground);
            this.tertiaryLabel.setTextColor(tertiaryTextColor);
        }
    }

    @Override
    public void invalidateAll() {
        // Full rebind through the same path the constructor uses.
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (selectedId == variableId) {
            setSelected((Boolean) variable);
        } else if (countId == variableId) {
            setCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (localFieldCount 0).
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
