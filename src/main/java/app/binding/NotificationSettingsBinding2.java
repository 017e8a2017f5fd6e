/*
 * Data-binding implementation for a notification settings screen. Three variables, a preferences
 * model and two Booleans, drive the checked state of five NotificationView switches and the
 * visibility of several rows, the scroll content and a progress bar. Each setter stores its value,
 * marks a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views tied to them. Bit 1 is the preferences, bit 2 the
 * field written by setPushEnabled, bit 4 the field written by setNotificationsEnabled, and bit 8 a
 * full rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIds2;

public class NotificationSettingsBinding2 extends NotificationSettingsBinding {

    /**
     * Holds the ids of the views that carry no binding tag, mapped to slots 10 to 12 in the array
     * mapBindings fills. The remaining slots come from the views' binding tags.
     */
    private static final android.util.SparseIntArray VIEW_ID_MAP;

    private final android.widget.ScrollView mboundView1;
    private final android.widget.LinearLayout mboundView2;
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work from construction until the first executeBindings
     * pass clears it.
     */
    private long mDirtyFlags = -1;
    static {
        VIEW_ID_MAP = new android.util.SparseIntArray();
        VIEW_ID_MAP.put(ResourceIds2.toolbar, 10);
        VIEW_ID_MAP.put(ResourceIds2.background, 11);
        VIEW_ID_MAP.put(ResourceIds2.infoText, 12);
    }


    public NotificationSettingsBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 covers slots 0 to 12, the highest index read below and in VIEW_ID_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_ID_MAP));
    }
    private NotificationSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (telvirix.hello.ui.groups.NotificationView) bindings[7]
            , (telvirix.hello.core.ui.base.customview.RoundedFrameLayout) bindings[11]
            , (telvirix.hello.ui.groups.NotificationView) bindings[5]
            , (telvirix.hello.core.ui.base.customview.RoundedFrameLayout) bindings[2]
            , (telvirix.hello.ui.groups.NotificationView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (telvirix.hello.ui.groups.NotificationView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (telvirix.hello.ui.groups.NotificationView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (telvirix.hello.ui.base.customview.TrueToolbarView) bindings[10]
            );
        // The tags are cleared after mapBindings has read them, leaving only the root tag, which
        // is set just below.
        this.messagesNotification.setTag(null);
        this.mentionsNotification.setTag(null);
        this.mentionsFrame.setTag(null);
        this.repliesNotification.setTag(null);
        this.repliesLabel.setTag(null);
        this.repliesFrame.setTag(null);
        // Slots 0 and 1 are not passed to the base constructor and are held here instead.
        // mboundView1 is the ScrollView whose visibility follows bit 2.
        this.mboundView2 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mutedNotification.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit, so the first executeBindings pass sets
        // every view.
        forceRebind();
    }

    @Override
    public void setNotificationsEnabled(@Nullable java.lang.Boolean notificationsEnabled) {


        // Stores into the pushEnabled field under bit 4, while setPushEnabled stores into the
        // other field under bit 2. The masks in executeBindings follow the bits, not the setter names.
        this.pushEnabled = notificationsEnabled;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPreferences(@Nullable telvirix.hello.core.model.settings.NotificationPreferencesModel Preferences) {


        // Marks bit 1 but notifies property id 12, the same id that setVariable routes to this
        // setter.
        this.preferences = Preferences;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setPushEnabled(@Nullable java.lang.Boolean pushEnabled) {


        // Notifies id 14. The Boolean lands in notificationsEnabled, which executeBindings reads
        // into pushEnabled1 to switch the scroll view and the progress bar.
        this.notificationsEnabled = pushEnabled;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        forceRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // leaves every field untouched and returns false.
        if (variableId == 4) {
            setNotificationsEnabled((java.lang.Boolean) variable);
        } else if (variableId == 12) {
            setPreferences((telvirix.hello.core.model.settings.NotificationPreferencesModel) variable);
        } else if (variableId == 14) {
            setPushEnabled((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks anything dirty in this binding.
        return false;
    }

    public void forceRebind() {
        // Assignment rather than OR is enough because bit 8 falls inside every mask
        // executeBindings tests (0x9, 0xa and 0xc), so all views are refreshed anyway.
        synchronized(this) {
            mDirtyFlags = 8;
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
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean preferencesAddedToThread = false;
        boolean preferencesMessages = false;
        boolean preferencesFriendRequests = false;
        java.lang.Boolean pushEnabled = null;
        int pushEnabledViewGONEViewVISIBLE = 0;
        int pushEnabledViewVISIBLEViewGONE = 0;
        java.lang.Boolean notificationsEnabled = null;
        int notificationsEnabledViewVISIBLEViewGONE = 0;
        boolean preferencesEmailFriendRequests = false;
        boolean preferencesEmailAddedToThread = false;
        // All three fields are read once up front, so every view in this pass sees the same values
        // even if a setter runs meanwhile.
        telvirix.hello.core.model.settings.NotificationPreferencesModel Preferences = this.preferences;
        java.lang.Boolean pushEnabled1 = this.notificationsEnabled;
        java.lang.Boolean notificationsEnabled1 = this.pushEnabled;

        // 0x9 is bit 1 or the rebind bit. A null model leaves all five flags false, so every
        // switch is shown unchecked.
        if ((dirtyFlags & 0x9L) != 0) {



                if (Preferences != null) {
                    // read Preferences.addedToThread
                    preferencesAddedToThread = Preferences.getAddedToThread();
                    // read Preferences.messages
                    preferencesMessages = Preferences.getMessages();
                    // read Preferences.friendRequests
                    preferencesFriendRequests = Preferences.getFriendRequests();
                    // read Preferences.emailFriendRequests
                    preferencesEmailFriendRequests = Preferences.getEmailFriendRequests();
                    // read Preferences.emailAddedToThread
                    preferencesEmailAddedToThread = Preferences.getEmailAddedToThread();
                }
        }
        // 0xa is bit 2 or the rebind bit. safeUnbox turns a null Boolean into false, so before
        // setPushEnabled is called the scroll view is visible and the progress bar is gone.
        if ((dirtyFlags & 0xaL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(pushEnabled)
                pushEnabled = androidx.databinding.ViewDataBinding.safeUnbox(pushEnabled1);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(pushEnabled)) {
                        // These extra bits go into the local copy only and are discarded when the
                        // method returns.
                        dirtyFlags |= 0x80L;

                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x40L;

                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(pushEnabled) ? View.GONE : View.VISIBLE
                pushEnabledViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(pushEnabled)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(pushEnabled) ? View.VISIBLE : View.GONE
                pushEnabledViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(pushEnabled)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc is bit 4 or the rebind bit. For example, setNotificationsEnabled(TRUE) sets only bit
        // 4. This block and its visibility block below then run, making the four mentions and
        // replies views VISIBLE, while the preferences and scroll blocks are skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(notificationsEnabled)
                notificationsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(notificationsEnabled1);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(notificationsEnabled)) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(notificationsEnabled) ? View.VISIBLE : View.GONE
                notificationsEnabledViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(notificationsEnabled)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // The pairing of preferences to views is fixed here. For example,
                // messagesNotification shows addedToThread and mutedNotification shows messages.
                telvirix.hello.ui.groups.NotificationView.setChecked(this.messagesNotification, preferencesAddedToThread);
                telvirix.hello.ui.groups.NotificationView.setChecked(this.mentionsNotification, preferencesEmailAddedToThread);
                telvirix.hello.ui.groups.NotificationView.setChecked(this.repliesNotification, preferencesEmailFriendRequests);
                telvirix.hello.ui.groups.NotificationView.setChecked(this.repliesFrame, preferencesFriendRequests);
                telvirix.hello.ui.groups.NotificationView.setChecked(this.mutedNotification, preferencesMessages);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mentionsNotification.setVisibility(notificationsEnabledViewVISIBLEViewGONE);
            this.mentionsFrame.setVisibility(notificationsEnabledViewVISIBLEViewGONE);
            this.repliesNotification.setVisibility(notificationsEnabledViewVISIBLEViewGONE);
            this.repliesLabel.setVisibility(notificationsEnabledViewVISIBLEViewGONE);
        }
        // Both views use the same Boolean with opposite results, so exactly one of the scroll view
        // and the progress bar is visible after the pass.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setVisibility(pushEnabledViewGONEViewVISIBLE);
            this.progressBar.setVisibility(pushEnabledViewVISIBLEViewGONE);
        }
    }

}
