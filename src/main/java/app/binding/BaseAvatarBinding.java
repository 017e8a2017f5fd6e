package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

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
    /** The status image under the name the picked-people row (InviteRows.PhotoItemAdapter) reads: its pending badge. */
    public final ImageView pendingImageView;

    protected BaseAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AvatarView avatar
        , ImageView statusImage
        , TextAvatarView textAvatar
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.statusImage = statusImage;
        this.textAvatar = textAvatar;
        this.pendingImageView = statusImage;
    }

    /** The row's person (the layout's bound model). */
    public abstract void setModel(AvatarModel model);

    /** Inflates the picked-people row (item_picked_user) through the data-binding mapper. */
    public static BaseAvatarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.itemPickedUser, root, attachToRoot, null);
    }
}
