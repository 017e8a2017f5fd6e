/*
 * Abstract data-binding base for a contact row: it holds seven child views and the UserItem the
 * row shows, and leaves binding logic to subclasses. A subclass maps the views from the inflated
 * root and passes them into the constructor. The constructor forwards the root and local field
 * count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.user.UserItem;

public abstract class ContactBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final telvirix.hello.ui.base.customview.AvatarView avatar;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final telvirix.hello.ui.base.customview.SmallTextButton actionButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final telvirix.hello.ui.base.customview.TextAvatarView textAvatar;
    @NonNull
    public final android.widget.TextView subtitleView;
    /**
     * The row's UserItem; protected so subclass setters and executeBindings can read and replace
     * it.
     */
    protected UserItem mViewModel;
    protected ContactBaseBinding(@NonNull final Object bindingComponent, @NonNull final View root,
        final int localFieldCount, @NonNull final androidx.constraintlayout.widget.Barrier barrier,
        @NonNull final telvirix.hello.ui.base.customview.AvatarView avatar,
        @NonNull final android.view.View divider,
        @NonNull final telvirix.hello.ui.base.customview.SmallTextButton actionButton,
        @NonNull final android.widget.TextView titleView,
        @NonNull final telvirix.hello.ui.base.customview.TextAvatarView textAvatar,
        @NonNull final android.widget.TextView subtitleView) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.avatar = avatar;
        this.divider = divider;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.textAvatar = textAvatar;
        this.subtitleView = subtitleView;
    }
}
