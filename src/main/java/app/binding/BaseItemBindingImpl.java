/*
 * Concrete binding for the profile row. The constructor locates the row's views once through
 * mapBindings, and executeBindings copies the ProfileItem's checked state, name, status and
 * selectable flag onto them. Pending work is tracked in mDirtyFlags under the object's lock:
 * invalidateAll marks everything dirty and schedules a rebind, hasPendingBindings reports whether
 * any bit is set, and executeBindings takes and clears the flags before touching views.
 * onFieldChange reports no handled change, so invalidation is what triggers a rebind.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import resources.ViewIds;
import app.user.ProfileItem;

public class BaseItemBindingImpl extends BaseItemBinding {

    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new android.util.SparseIntArray();
        // Only the avatar is found by id, at slot 5; the root (slot 0) and the four other views
        // (slots 1 to 4) are found through their layout binding tags.
        viewIdToIndex.put(ViewIds.avatar, 5);
    }
    private final ConstraintLayout rootLayout;

    public BaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
    }
    private BaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (telvirix.hello.ui.base.customview.AvatarView) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings only needed these binding tags to locate the views, so they are cleared
        // here; the avatar, found by id, has none to clear.
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask tested in executeBindings, so it forces every view
                // to be rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id and reports false for every one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step, so a request made while views are being
        // written marks new work instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileItem viewModel = this.mViewModel;
        int viewModelSelectableViewVisibleViewGone = 0;
        java.lang.String viewModelName = null;
        java.lang.String viewModelStatus = null;
        boolean viewModelChecked = false;
        int viewModelNameNullViewGoneViewVisible = 0;

        // Worked case: a null model leaves selectable false and name null, so the check box and
        // divider become GONE, the name text becomes GONE, and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean viewModelSelectable = false;

                if (viewModel != null) {
                    viewModelSelectable = viewModel.isSelectable();
                    viewModelName = viewModel.getName();
                    viewModelStatus = viewModel.getStatus();
                    viewModelChecked = viewModel.isChecked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSelectable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read viewModel.selectable ? View.VISIBLE : View.GONE
            viewModelSelectableViewVisibleViewGone = viewModelSelectable ? android.view.View.VISIBLE : android.view.View.GONE;
            // Only a null name hides the name text; an empty string still shows it.
            boolean viewModelNameNull = viewModelName == null;
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= viewModelNameNull ? 0x20L : 0x10L;
            }
            // read viewModel.name == null ? View.GONE : View.VISIBLE
            viewModelNameNullViewGoneViewVisible = viewModelNameNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The check box and divider share one visibility: both show only when the model is
            // selectable.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
            this.checkBox.setVisibility(viewModelSelectableViewVisibleViewGone);
            this.divider.setVisibility(viewModelSelectableViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
            this.nameText.setVisibility(viewModelNameNullViewGoneViewVisible);
            TextViewBindingAdapter.setText(this.statusText, viewModelStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
