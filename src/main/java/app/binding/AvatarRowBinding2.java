/*
 * Binds an avatar row to an AvatarModel: a photo view, a text-initials view, a name label and a
 * status image. Writes are recorded as bits in dirtyFlags under the instance lock and applied
 * later by executeBindings, which takes and clears the bits, reads the model once, and pushes text
 * and visibilities to the views. The constructor maps five views from the inflated root, clears
 * their tags and marks everything dirty, so the first pass always fills every view. After that,
 * only setModel or invalidateAll schedule another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class AvatarRowBinding2 extends BaseAvatarBinding  {

    /**
     * Null, so mapBindings has no ID table and places all five views through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.TextView nameView;

    // constructor
    public AvatarRowBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: 0 container, 1 initials view, 2 avatar, 3 name, 4 status image. The private
        // constructor below reads them back by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AvatarRowBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (telvirix.hello.ui.base.customview.AvatarView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (telvirix.hello.ui.base.customview.TextAvatarView) bindings[1]
            );
        // Clears the tag each bound view carried for mapBindings.
        this.avatar.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.statusImage.setTag(null);
        this.textAvatar.setTag(null);

        setRootTag(root);
        // Replaces the all-ones start value with bit 0x4 and requests a rebind, so the first
        // executeBindings pass takes the 0x6 branch even when no model has been set.
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from setModel and 0x4 from invalidation.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(app.user.AvatarModel model) {
        // Bit 0x2 marks the model as changed. executeBindings treats it like 0x4, because both
        // fall inside the 0x6 mask.
        this.mViewModel = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable IDs, so the model can only be supplied through setModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void markAllDirty() {
        synchronized(this) {
            // Assignment, not OR: any earlier bits are replaced. Nothing is lost, since 0x4 alone
            // triggers a full pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a write made during the pass sets fresh bits
            // and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.user.AvatarModel viewModel = this.mViewModel;
        int textAvatarVisibility = 0;
        int avatarVisibility = 0;
        int statusVisibility = 0;
        java.lang.String viewModelInitials = null;
        java.lang.String viewModelDisplayName = null;
        boolean viewModelHasAvatar = false;
        boolean viewModelOnline = false;

        // Runs for either a model change (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model the defaults stay: no text, and online and hasAvatar both
                // false. So the status image goes GONE, the photo INVISIBLE and the initials view
                // VISIBLE.
                if (viewModel != null) {
                    // read viewModel.initials
                    viewModelInitials = viewModel.getInitials();
                    // read viewModel.online
                    viewModelOnline = viewModel.isOnline();
                    // read viewModel.hasAvatar
                    viewModelHasAvatar = viewModel.hasAvatar();
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelOnline) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelHasAvatar) {
                        dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.online ? 0 : 8
                statusVisibility = ((viewModelOnline) ? (0) : (8));
                // read viewModel.hasAvatar ? View.VISIBLE : View.INVISIBLE
                avatarVisibility = ((viewModelHasAvatar) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.hasAvatar ? View.GONE : View.VISIBLE
                textAvatarVisibility = ((viewModelHasAvatar) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatar.setVisibility(avatarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelDisplayName);
            this.statusImage.setVisibility(statusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAvatar, viewModelInitials);
            this.textAvatar.setVisibility(textAvatarVisibility);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
