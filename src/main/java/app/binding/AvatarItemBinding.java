/*
 * Finds and keeps the avatar and name views of a list item layout rooted in a LinearLayout. bind
 * checks the two children in order and throws a NullPointerException naming the first missing ID.
 * inflate creates the tree first and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import telvirix.hello.ui.base.customview.AvatarView;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    private AvatarItemBinding(@NonNull LinearLayout rootLayout,
                              @NonNull AvatarView avatar,
                              @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        // The avatar is looked up first; if it is absent, resId still holds the avatar ID and the
        // name view is never searched.
        int resId = ResourceIds.avatar;
        AvatarView avatar = ViewBindings.findChildViewById(rootView, resId);
        if (avatar != null) {
            resId = ResourceIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, resId);
            if (nameText != null) {
                return new AvatarItemBinding(
                        (LinearLayout) rootView,
                        avatar,
                        nameText
                );
            }
        }

        // Reached only when a lookup returned null; resId is the last ID tried, for example the
        // name ID when the avatar was found but the name was not.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The view is inflated unattached and added to parent only when attachToParent is true, so
        // parent may be null only when that flag is false.
        View view = inflater.inflate(LayoutIds.avatarItem, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
