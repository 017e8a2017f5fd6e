/*
 * Concrete binding for a notification panel. The constructor locates a toolbar, title and message
 * texts, four notification views, a content container and a progress bar through mapBindings.
 * executeBindings switches the content and progress visibility from the superclass's enabled
 * value. Pending work is tracked in mDirtyFlags under the object's lock: invalidateAll marks all
 * of it dirty and requests a rebind, and executeBindings takes and clears the flags before writing
 * views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

public class NotificationPanelBinding extends NotificationBinding {

    private static final android.util.SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new android.util.SparseIntArray();
        // Id-mapped views take slots 3 to 9; slot 0 is the root, and slots 1 and 2 are the content
        // and progress views found by their binding tags.
        viewIdToIndex.put(ViewIds.toolbar, 3);
        viewIdToIndex.put(ViewIds.messageText, 4);
        viewIdToIndex.put(ViewIds.titleText, 5);
        viewIdToIndex.put(ViewIds.firstNotification, 6);
        viewIdToIndex.put(ViewIds.secondNotification, 7);
        viewIdToIndex.put(ViewIds.thirdNotification, 8);
        viewIdToIndex.put(ViewIds.fourthNotification, 9);
    }
    private final android.widget.FrameLayout rootFrame;

    public NotificationPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, two tagged views and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdToIndex));
    }
    private NotificationPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, which is not slot
        // order. The four NotificationView slots share one type, as do the two TextView slots, so
        // reordering these lines would swap views without any cast error.
        super(bindingComponent, root, 0
            , (telvirix.hello.ui.groups.NotificationView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (telvirix.hello.ui.groups.NotificationView) bindings[9]
            , (telvirix.hello.ui.groups.NotificationView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (telvirix.hello.ui.groups.NotificationView) bindings[8]
            , (telvirix.hello.ui.base.customview.TrueToolbarView) bindings[3]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Only the root and the tagged views carry binding tags, so only they are cleared.
        this.rootFrame.setTag(null);
        this.content.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within the 0x3 mask checked by executeBindings, so it forces both
                // visibilities to be written.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one value.
        java.lang.Boolean enabled = this.enabled;
        int contentVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxNotificationEnabledViewProgressVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read safeUnbox(enabled)
                boolean notificationEnabled = false;
                // safeUnbox turns a null enabled into false.
                notificationEnabled = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(notificationEnabled) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            // Worked case: enabled true hides the content (GONE) and shows the progress bar
            // (VISIBLE). False or null keeps contentVisibility at 0, which is View.VISIBLE, and
            // hides the progress bar.
            if(notificationEnabled) {
                contentVisibility = android.view.View.GONE;
            }
            // read enabled ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxNotificationEnabledViewProgressVisibility = notificationEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.content.setVisibility(contentVisibility);
            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNotificationEnabledViewProgressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
