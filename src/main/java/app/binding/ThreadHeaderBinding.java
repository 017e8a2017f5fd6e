/*
 * Data-binding class for a thread header. It takes a locked flag and a ThreadModel, and on each
 * rebind writes a locked or unlocked label on the lock button plus the thread's title, member
 * count text and icon background. Each setter stores the value in the parent's field, sets a dirty
 * bit and requests a rebind. executeBindings later reads and clears the bits under the object's
 * lock and updates only the views whose inputs changed. Bit 0x1 stands for locked, 0x2 for thread
 * and 0x4 for everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import telvirix.hello.core.model.thread.ThreadModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.R;
import androidx.appcompat.content.res.AppCompatResources;

public class ThreadHeaderBinding extends ThreadLeaveBinding {
  /**
   * Maps view ids to slots 5 to 9 of the array that mapBindings fills. Slots 0 to 4 are not listed
   * here; the constructor reads them as the root, icon, title, member count and lock button.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.threadDivider, 5);
    viewIds.put(R.id.membersAvatars, 6);
    viewIds.put(R.id.threadSubtitle, 7);
    viewIds.put(R.id.secondaryButton, 8);
    viewIds.put(R.id.primaryButton, 9);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the value to 0x4.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final ImageView threadIcon;

  @NonNull
  private final TextView titleText;

  @NonNull
  private final TextView membersCountText;

  public ThreadHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the size of the bindings array, one slot for each index from 0 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
  }

  private ThreadHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[5]
        , (telvirix.hello.ui.feed.newfeed.common.ThreadMembersAvatarsView) bindings[6]
        );
    // Clearing these tags removes the markers that mapBindings used to find the bound views, which
    // leaves each view's tag free.
    this.lockButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.threadIcon = (android.widget.ImageView) bindings[1];
    this.threadIcon.setTag(null);
    this.titleText = (android.widget.TextView) bindings[2];
    this.titleText.setTag(null);
    this.membersCountText = (android.widget.TextView) bindings[3];
    this.membersCountText.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills all four views even if no setter
    // is ever called.
    invalidateAll();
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
  public void setLocked(@Nullable Boolean Locked) {
    // The id 1 sent to notifyPropertyChanged is the same id that setVariable routes to setLocked;
    // setThread likewise uses 16.
    this.locked = Locked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setThread(@Nullable ThreadModel Thread) {
    this.thread = Thread;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. 0x4 lies inside both masks 0x5 and 0x6, so every view is
        // still rewritten.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false to tell the caller this binding has no such variable. A value of
    // the wrong type throws ClassCastException.
    if (variableId == 1) {
      setLocked((Boolean) variable);
    } else if (variableId == 16) {
      setThread((ThreadModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setter that runs during binding sets fresh
      // bits and schedules another pass, so its change is kept.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean locked = false;
    java.lang.String threadTitle = null;
    android.graphics.drawable.Drawable threadIconDrawable = null;
    java.lang.Boolean Locked = this.locked;
    java.lang.String locked1 = null;
    boolean locked1thread = false;
    java.lang.String membersQuantityString = null;
    telvirix.hello.core.model.thread.ThreadModel Thread = this.thread;
    int threadMembersCount = 0;

    if ((dirtyFlags & 0x5L) != 0) {


      // safeUnbox turns a null locked into false, so an unset flag shows the unlocked string.
      locked = androidx.databinding.ViewDataBinding.safeUnbox(Locked);
      if((dirtyFlags & 0x5L) != 0) {
        if(locked) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


        locked1 = ((locked) ? (lockButton.getResources().getString(R.string.locked)) : (lockButton.getResources().getString(R.string.unlocked)));
    }
    if ((dirtyFlags & 0x6L) != 0) {



            // With a null thread, the title stays null, the count stays 0 and the thread-locked
            // flag stays false. The title is then cleared, the count text uses the plural form for
            // 0, and the plain background is chosen.
            if (Thread != null) {
                // read thread.title
                threadTitle = Thread.getTitle();
                // read thread.membersCount
                threadMembersCount = Thread.getMembersCount();
                // read thread.locked
                locked1thread = Thread.getLocked();
            }


        if((dirtyFlags & 0x6L) != 0) {
            if(locked1thread) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }

            membersCountText.getResources().getQuantityString(R.plurals.pluralMembers, threadMembersCount, threadMembersCount);
            // The count serves both as the plural selector and as the format argument. For
            // example, a membersCount of 3 picks the quantity form for 3 and fills in 3.
            membersQuantityString = membersCountText.getResources().getQuantityString(R.plurals.pluralMembers, threadMembersCount, threadMembersCount);
            // The icon depends on the thread's own locked value, not on the locked variable that
            // drives the button label.
            threadIconDrawable = AppCompatResources.getDrawable(threadIcon.getContext(), ((locked1thread) ? (R.drawable.group_info_contacts_friends_background) : (R.drawable.group_info_contacts_background)));
    }
    // Views are written only after every value is computed. The lock button changes only when bit
    // 0x1 or 0x4 was set, and the other three views only when bit 0x2 or 0x4 was set.
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.lockButton, locked1);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.threadIcon, threadIconDrawable);
        TextViewBindingAdapter.setText(this.titleText, threadTitle);
        TextViewBindingAdapter.setText(this.membersCountText, membersQuantityString);
    }
  }
}
