/*
 * Abstract data-binding base for a selectable profile row: it exposes the avatar, check box,
 * divider, name and status views and the bound ProfileItem model, and BaseItemBindingImpl supplies
 * the views and fills them from that model.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import telvirix.hello.ui.base.customview.AvatarView;
import app.user.ProfileItem;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final AvatarView avatar;
    public final CheckBox checkBox;
    public final View divider;
    public final TextView nameText;
    public final TextView statusText;
    /**
     * Read by the subclass's executeBindings; a null model leaves every bound view cleared or
     * hidden.
     */
    protected ProfileItem mViewModel;

    protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar
        , CheckBox checkBox
        , View divider
        , TextView nameText
        , TextView statusText
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.divider = divider;
        this.nameText = nameText;
        this.statusText = statusText;
    }
}
