/*
 * Binds a comment layout through data binding. The constructor maps 19 views into an array, passes
 * them to ContentBindingBase and schedules a first full rebind. setTitle and setExpanded store a
 * value, set a dirty bit under the object lock and request a rebind; executeBindings later takes
 * and clears the bits and updates only the views those bits touch. The expanded flag shows or
 * hides five detail views, and title and subtitle text go to their TextViews. dirtyFlags is shared
 * between the setters and executeBindings, so every access to it goes through synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import telvirix.hello.core.ui.base.customview.RoundedFrameLayout;
import telvirix.hello.ui.base.customview.TrueToolbarView;
import resources.ResourceIds;

public class CommentItemBinding extends ContentBindingBase {

    // Views without bound expressions, by their index in the mapped view array
    @Nullable
    private static final SparseIntArray indexByViewId;
    /**
     * Starts with every bit set; the constructor replaces this with the full-rebind bit 8 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;

    static {
        // Only slots 7 to 18 are keyed by ID here; slot 0 is the root, which the constructor casts
        // further down.
        SparseIntArray s = new SparseIntArray();
        s.put(ResourceIds.toolbar, 7);
        s.put(ResourceIds.contentFrame, 8);
        s.put(ResourceIds.firstImage, 9);
        s.put(ResourceIds.firstImageOverlay, 10);
        s.put(ResourceIds.firstSpace, 11);
        s.put(ResourceIds.secondImage, 12);
        s.put(ResourceIds.secondImageOverlay, 13);
        s.put(ResourceIds.secondSpace, 14);
        s.put(ResourceIds.thirdImage, 15);
        s.put(ResourceIds.thirdImageOverlay, 16);
        s.put(ResourceIds.spacer, 17);
        s.put(ResourceIds.captionText, 18);
        indexByViewId = s;
    }

    private final ConstraintLayout rootLayout;

    public CommentItemBinding(DataBindingComponent bindingComponent, View view) {
        // 19 is the length of the array mapBindings returns, one slot for each index 0 to 18 read
        // below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, indexByViewId));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 0 is the count of observable fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent,
                view,
                0,
                (RoundedFrameLayout) objects[8],
                (Space) objects[17],
                (TextView) objects[18],
                (ImageView) objects[3],
                (TextView) objects[4],
                (View) objects[6],
                (TextView) objects[5],
                (Space) objects[11],
                (Space) objects[14],
                (Space) objects[2],
                (ImageView) objects[12],
                (View) objects[13],
                (ImageView) objects[9],
                (View) objects[10],
                (TrueToolbarView) objects[7],
                (ImageView) objects[15],
                (View) objects[16],
                (TextView) objects[1]);

        // Once mapping is done, the tags are cleared on the views executeBindings writes to and on
        // the root.
        detailImage.setTag(null);
        detailText.setTag(null);
        detailDivider.setTag(null);
        subtitleText.setTag(null);
        detailSpace.setTag(null);

        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        titleText.setTag(null);

        // setRootTag stores this binding on the root view. markAllDirty comes after it, so the
        // first executeBindings sees bit 8 and fills every bound view.
        setRootTag(view);
        markAllDirty();
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        // The field is written before the dirty bit is set, so a pass that picks up bit 2 reads
        // the new value.
        mExpanded = expanded;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // 7 is the same ID that setVariable routes to this setter, as 20 is for setTitle.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        mTitle = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void markAllDirty() {
        synchronized (this) {
            // This assigns rather than ORs: bit 8 alone is enough, because every update test in
            // executeBindings includes it.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown IDs return false and leave the state unchanged; a value of the wrong type throws
        // ClassCastException at the cast.
        if (variableId == 7) {
            setExpanded((Boolean) variable);
        } else if (variableId == 20) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long local;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that runs during the
            // updates sets fresh bits for the next pass instead of having them wiped.
            local = dirtyFlags;
            dirtyFlags = 0L;
        }

        String title = mTitle;
        Boolean expanded = mExpanded;
        String subtitle = mSubtitle;

        // Flag bits: 1 title, 2 expanded, 4 subtitle, 8 full rebind
        int visibilityValue = 0;
        // Mask 10 is bits 2 and 8. After setExpanded(false), local is 2, safeUnbox gives false and
        // visibilityValue becomes 8 (View.GONE). A null Boolean also unboxes to false and hides
        // the views; true leaves 0, View.VISIBLE.
        long expandedBits = local & 10L;
        if (expandedBits != 0L) {
            boolean isExpanded = ViewDataBinding.safeUnbox(expanded);
            if (expandedBits != 0L) {
                local |= isExpanded ? 32L : 16L;
            }
            if (!isExpanded) {
                visibilityValue = 8;
            }
        }

        // Mask 12 is bits 4 and 8, so the subtitle is written on a full rebind; neither setter in
        // this class sets bit 4.
        long subtitleBits = local & 12L;

        if ((local & 10L) != 0L) {
            detailImage.setVisibility(visibilityValue);
            detailText.setVisibility(visibilityValue);
            detailDivider.setVisibility(visibilityValue);
            subtitleText.setVisibility(visibilityValue);
            detailSpace.setVisibility(visibilityValue);
        }

        if (subtitleBits != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }

        // Mask 9 is bits 1 and 8: after setTitle alone, only the title text is written, and the
        // visibility and subtitle are left untouched.
        if ((local & 9L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and true again after
            // any setter call.
            return dirtyFlags != 0L;
        }
    }
}
