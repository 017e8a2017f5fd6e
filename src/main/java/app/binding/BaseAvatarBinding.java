package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.TextAvatarView;
import app.user.AvatarModel;

/**
 * Base for avatar bindings. It holds three views, supplied by the subclass constructor, and the
 * AvatarModel a subclass binds from.
 */
abstract public class BaseAvatarBinding extends ViewDataBinding {
    public final AvatarView avatar;
    public final ImageView statusImage;
    public final TextAvatarView textAvatar;
    protected AvatarModel mViewModel;

    protected BaseAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar
        , ImageView statusImage
        , TextAvatarView textAvatar
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.statusImage = statusImage;
        this.textAvatar = textAvatar;
    }
}
