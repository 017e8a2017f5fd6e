/*
 * Binds the contact row layout's four child views and its ConstraintLayout root to typed fields.
 * inflate builds the layout without attaching it, adds it to the parent on request, then hands it
 * to bind, which looks up each required child by id and builds an immutable holder. If any child
 * is absent, bind throws instead of returning a partly filled binding, so every public field of an
 * existing instance holds a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.TextAvatarView;
import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * View binding for {@link LayoutIds#contactRow}.
 */
public final class ContactRowBinding implements ViewBinding {

    /**
     * The inflated layout itself; bind casts the root view to ConstraintLayout, so a layout with a
     * different root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextAvatarView textAvatar;

    private ContactRowBinding(@NonNull ConstraintLayout root,
                              @NonNull AvatarView avatar,
                              @NonNull TextView title,
                              @NonNull ImageView icon,
                              @NonNull TextAvatarView textAvatar) {
        this.root = root;
        this.avatar = avatar;
        this.title = title;
        this.icon = icon;
        this.textAvatar = textAvatar;
    }

    @NonNull
    public static ContactRowBinding bind(@NonNull View rootView) {
        // id always holds the id looked up last, so when a lookup returns null the exception below
        // names that view; e.g. with the avatar and title found but no icon, the message names the
        // contactIcon resource.
        int id = ViewIds.avatar;

        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.contactTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.contactIcon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ViewIds.textAvatar;
                    TextAvatarView textAvatar = (TextAvatarView) ViewBindings.findChildViewById(rootView, id);
                    if (textAvatar != null) {
                        return new ContactRowBinding(
                            (ConstraintLayout) rootView,
                            avatar,
                            title,
                            icon,
                            textAvatar
                        );
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutIds.contactRow;
        // Inflates with attachToParent false so the parent only supplies layout params, and
        // attaching is done separately below; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
