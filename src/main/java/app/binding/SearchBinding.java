/*
 * Data binding for a picker screen, extending MainPickerBinding, with a search bar, two
 * list-and-tab pairs, a ViewPager2 and a bottom bar. Seventeen views are mapped from the root:
 * fifteen through the static ID table and two through their binding tags. One String variable, the
 * title, is bound to a text view. setTitle and setVariable(17, …) record bit 0x1, markDirty
 * records bit 0x2, and executeBindings pushes the title whenever either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources.ResourceIds2;

public class SearchBinding extends MainPickerBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child ID to its slot in the bindings array. Slots 0 and 1 have no entry and
        // are filled from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.searchView , 2);
        sViewsWithIds.put(ResourceIds2.searchIcon , 3);
        sViewsWithIds.put(ResourceIds2.coordinator , 4);
        sViewsWithIds.put(ResourceIds2.appBar , 5);
        sViewsWithIds.put(ResourceIds2.pickerList , 6);
        sViewsWithIds.put(ResourceIds2.pickerTabs , 7);
        sViewsWithIds.put(ResourceIds2.viewPager , 8);
        sViewsWithIds.put(ResourceIds2.pickerContainer , 9);
        sViewsWithIds.put(ResourceIds2.secondaryPickerList , 10);
        sViewsWithIds.put(ResourceIds2.secondaryPickerTabs , 11);
        sViewsWithIds.put(ResourceIds2.pickerDivider , 12);
        sViewsWithIds.put(ResourceIds2.pickerImage , 13);
        sViewsWithIds.put(ResourceIds2.pickerButton , 14);
        sViewsWithIds.put(ResourceIds2.pickerText , 15);
        sViewsWithIds.put(ResourceIds2.pickerBottomView , 16);
    }

    // constructor
    public SearchBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 17 slots, indexes 0 to 16, matching the largest table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private SearchBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (telvirix.hello.ui.base.customview.picker.FriendsPickerTabsView) bindings[11]
            , (telvirix.hello.ui.base.customview.picker.FriendsPickerTabsView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (telvirix.hello.ui.base.customview.picker.UpdatableRecyclerView) bindings[10]
            , (telvirix.hello.ui.base.customview.picker.UpdatableRecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (telvirix.hello.ui.base.customview.SearchView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Only the two tag-mapped views have tags to clear.
        this.rootLayout.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the title even if none was given; with no title
        // set, it writes null.
        markDirty();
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

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 17 is the only variable ID accepted. Anything else returns false, so the caller can tell
        // the variable is not part of this layout. A non-String value with ID 17 throws
        // ClassCastException in the cast.
        if (variableId != 17) {
            return false;
        }
        setTitle((String) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized(this) {
            // Assignment drops a pending 0x1 bit. That is harmless, because executeBindings also
            // acts on 0x2 alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setTitle(@Nullable final String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0 is 0x1, the title's own dirty bit.
            mDirtyFlags |= (1L << 0);
        }
        // Notifies listeners of property 17, the same ID setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a title set during the pass marks a new bit
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        // 0x3 covers both a title change and a full invalidation. For example, flags of 0x1, 0x2
        // or 0x3 all rewrite the text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
