/*
 * Holds typed references to the avatar, name and subtitle views of one header layout whose root is
 * a LinearLayout. inflate builds the view tree and passes it to bind, which finds each required
 * child by ID in a fixed order. On the first child it cannot find, bind throws a
 * NullPointerException naming that ID. The fields are final and set once in the private
 * constructor, so a binding always points at the views of the tree it was built from.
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

public final class AvatarHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    private AvatarHeaderBinding(@NonNull LinearLayout rootLayout,
                                @NonNull AvatarView avatar,
                                @NonNull TextView nameText,
                                @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AvatarHeaderBinding bind(@NonNull View rootView) {
        // resId is reassigned before each lookup, so after any failed check it still holds the ID
        // that was not found, and the message below names it.
        int resId = ResourceIds.headerAvatar;
        AvatarView avatar = ViewBindings.findChildViewById(rootView, resId);
        if (avatar != null) {
            resId = ResourceIds.headerName;
            TextView nameText = ViewBindings.findChildViewById(rootView, resId);
            if (nameText != null) {
                resId = ResourceIds.headerSubtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, resId);
                if (subtitleText != null) {
                    // The root is cast, not looked up; a root that is not a LinearLayout throws
                    // ClassCastException here.
                    return new AvatarHeaderBinding(
                            (LinearLayout) rootView,
                            avatar,
                            nameText,
                            subtitleText
                    );
                }
            }
        }

        // getResourceName turns the integer ID into its full resource name, so the message names
        // the view instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while a non-null parent still
        // supplies layout parameters; the next line attaches by hand and needs a non-null parent
        // when attachToParent is true.
        View view = inflater.inflate(LayoutIds.avatarHeader, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
