/*
 * Abstract data-binding base for the leave-thread dialog. It holds its six views: three buttons,
 * the subtitle, the divider and the member avatars. It also declares the two bound variables,
 * locked and thread, which a subclass sets through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import telvirix.hello.core.model.thread.ThreadModel;
import telvirix.hello.ui.feed.newfeed.common.ThreadMembersAvatarsView;

/**
 * Data binding base of the leave-thread dialog (fragment_dialog_thread_leave_): the views its generated
 * subclass ThreadHeaderBinding passes up, and the two bound variables.
 */
public abstract class ThreadLeaveBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button lockButton;
    public final TextView threadSubtitle;
    public final View threadDivider;
    public final ThreadMembersAvatarsView membersAvatars;
    /**
     * Protected so the subclass's setters and binding code can use them. locked is a boxed
     * Boolean, so it can be null as well as true or false.
     */
    protected Boolean locked;
    protected ThreadModel thread;

    protected ThreadLeaveBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton,
            Button secondaryButton, Button lockButton, TextView threadSubtitle, View threadDivider,
            ThreadMembersAvatarsView membersAvatars) {
        // localFieldCount goes to ViewDataBinding and gives the number of observable fields the
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.lockButton = lockButton;
        this.threadSubtitle = threadSubtitle;
        this.threadDivider = threadDivider;
        this.membersAvatars = membersAvatars;
    }

    public abstract void setLocked(Boolean locked);

    public abstract void setThread(ThreadModel thread);
}
