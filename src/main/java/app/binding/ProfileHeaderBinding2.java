/*
 * Data-binding implementation for a header that shows one ContactModel. setModel stores the model,
 * marks bit 1 and requests a rebind. executeBindings later reads the model's official flag, name
 * and full name to set texts and visibilities. Bit 2 is a full rebind set by forceRebind. Every
 * view update is guarded by the mask 0x3, so either bit refreshes all bound views together.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds2;

public class ProfileHeaderBinding2 extends GroupHeaderBinding {

    /**
     * Maps the avatarView and buttonChangeIcon ids to slots 5 and 6, the two views that
     * mapBindings finds by id rather than by binding tag.
     */
    private static final android.util.SparseIntArray VIEW_ID_MAP;

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The constructor's forceRebind narrows this all-ones start to 2 before any pass runs.
     */
    private long mDirtyFlags = -1;
    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds2.avatarView, 5);
        VIEW_ID_MAP.put(ResourceIds2.buttonChangeIcon, 6);
    }


    public ProfileHeaderBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, cover every index the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }
    private ProfileHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (telvirix.hello.ui.base.customview.AvatarView) bindings[2]
            , (android.view.View) bindings[5]
            , (telvirix.hello.ui.base.customview.SmallTextButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (telvirix.hello.ui.base.customview.TextAvatarView) bindings[1]
            , (telvirix.hello.core.ui.base.customview.OfficialTitleView) bindings[3]
            );
        this.avatar.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is not handed to the base constructor, so it is
        // held here to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.avatarText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        forceRebind();
    }

    @Override
    public void setModel(@Nullable app.user.ContactModel Model) {


        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Property id 12 matches the single id that setVariable accepts.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        forceRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 12) {
            return false;
        }
        setModel((app.user.ContactModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void forceRebind() {
        synchronized(this) {
            // Plain assignment is enough: bit 2 is inside mask 0x3, so a pending bit 1 is covered.
            mDirtyFlags = 2;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together under the lock, so a setModel call during the
            // pass leaves a new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelFullName = null;
        app.user.ContactModel model = this.model;
        java.lang.String modelName = null;
        boolean modelOfficial = false;
        int modelOfficialViewVISIBLEViewINVISIBLE = 0;
        int modelOfficialViewGONEViewVISIBLE = 0;
        int modelNameNullViewGONEViewVISIBLE = 0;
        boolean modelNameNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every read is skipped: official stays false and name stays
                // null.
                if (model != null) {
                    // read model.official
                    modelOfficial = model.getOfficial();
                    // read model.name
                    modelName = model.getName();
                    // read model.fullName
                    modelFullName = model.getFullName();
                }
                // Bits 0x4 to 0x80 record the branches taken on the local copy only and are gone
                // when the method returns.
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelOfficial) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // read model.official ? View.VISIBLE : View.INVISIBLE
                modelOfficialViewVISIBLEViewINVISIBLE = ((modelOfficial) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read model.official ? View.GONE : View.VISIBLE
                modelOfficialViewGONEViewVISIBLE = ((modelOfficial) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read model.name == null
                modelNameNull = (modelName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelNameNull) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read model.name == null ? View.GONE : View.VISIBLE
                modelNameNullViewGONEViewVISIBLE = ((modelNameNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a model with official true and a non-null name makes avatar VISIBLE, avatarText
        // GONE and nameText VISIBLE. A null model gives avatar INVISIBLE, avatarText VISIBLE and
        // nameText GONE, with both texts set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.avatar.setVisibility(modelOfficialViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
            this.nameText.setVisibility(modelNameNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarText, modelFullName);
            this.avatarText.setVisibility(modelOfficialViewGONEViewVISIBLE);
            // titleView gets the full name directly through its own setText, not the binding
            // adapter used for the two TextViews above.
            this.titleView.setText(modelFullName);
        }
    }

}
