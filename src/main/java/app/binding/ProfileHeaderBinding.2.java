/*
 * Binds the profile header layout's nine child views and its ConstraintLayout root to typed
 * fields. inflate passes no parent and does not attach, while inflateAndAttach inflates against
 * the given parent, adds the view on request and then calls bind. bind looks up the children in a
 * fixed order, throws on the first one absent and fills container with the root itself, so
 * container and getRoot() are one view.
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

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * View binding for {@link LayoutIds#profileHeader}.
 */
public final class ProfileHeaderBinding implements ViewBinding {

    /**
     * Same object as container; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView status;
    /**
     * Typed as a plain View, so bind does no cast for it and accepts a view of any type with that
     * id.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView action;
    /**
     * The root view itself, not a separate child.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label;

    /**
     * Called only from bind, after every lookup has succeeded, with the root passed for both root
     * and container.
     */
    private ProfileHeaderBinding(@NonNull ConstraintLayout root,
                                 @NonNull ImageView avatar,
                                 @NonNull TextView title,
                                 @NonNull TextView subtitle,
                                 @NonNull ImageView badge,
                                 @NonNull ImageView icon,
                                 @NonNull TextView status,
                                 @NonNull View divider,
                                 @NonNull ImageView action,
                                 @NonNull ConstraintLayout container,
                                 @NonNull TextView label) {
        this.root = root;
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.icon = icon;
        this.status = status;
        this.divider = divider;
        this.action = action;
        this.container = container;
        this.label = label;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // id always holds the id being searched, so the exception names the first missing view;
        // e.g. with avatar through status found and no divider, it reports headerDivider.
        int id = ViewIds.headerAvatar;

        ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.headerTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.headerSubtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = ViewIds.headerBadge;
                    ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (badge != null) {
                        id = ViewIds.headerIcon;
                        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = ViewIds.headerStatus;
                            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (status != null) {
                                id = ViewIds.headerDivider;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    id = ViewIds.headerAction;
                                    ImageView action = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (action != null) {
                                        // The root is cast only after the first eight lookups, so
                                        // a root of the wrong type fails with ClassCastException
                                        // only when those children all exist; the label lookup
                                        // follows.
                                        ConstraintLayout container = (ConstraintLayout) rootView;
                                        id = ViewIds.headerLabel;
                                        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (label != null) {
                                            return new ProfileHeaderBinding(
                                                container,
                                                avatar,
                                                title,
                                                subtitle,
                                                badge,
                                                icon,
                                                status,
                                                divider,
                                                action,
                                                container,
                                                label
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes cannot be turned into layout params at
        // inflation.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutIds.profileHeader;
        // Inflates detached and attaches below; when attachToParent is true, parent must be
        // non-null since addView is called on it.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        // bind runs after the optional attach, so a missing child throws with the view already in
        // the parent.
        return bind(inflated);
    }
}
