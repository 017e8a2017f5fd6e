/*
 * Wraps the root of the LayoutIds.threadListRow layout, a ConstraintLayout, and resolves eight
 * child views by IDs from ViewIds into public final fields. The single inflate overload inflates
 * with no parent and hands the result to bind; no overload accepts a container. bind walks the IDs
 * through nested null checks rather than a labeled block, with the same outcome: either a complete
 * binding or a NullPointerException naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

/** View binding of the thread list's row (ThreadItemDelegate): lock badge, title, creator, counts, pin, new-activity dot and "new" badge, cover/avatar grid. */
public final class ProfileHeaderBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView badge;
    public final TextView label;
    public final TextView subtitle;
    public final TextView title;
    public final ImageView pinImageView;
    public final ImageView newActivityImageView;
    public final TextView newBadgeTextView;
    public final ImageView avatarImageView;

    private ProfileHeaderBinding3(ConstraintLayout rootView, ImageView badge, TextView label, TextView subtitle, TextView title,
            ImageView pinImageView, ImageView newActivityImageView, TextView newBadgeTextView, ImageView avatarImageView) {
        this.rootView = rootView;
        this.badge = badge;
        this.label = label;
        this.subtitle = subtitle;
        this.title = title;
        this.pinImageView = pinImageView;
        this.newActivityImageView = newActivityImageView;
        this.newBadgeTextView = newBadgeTextView;
        this.avatarImageView = avatarImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater gives the root no layout params from a container, and the
     * root is not attached anywhere.
     */
    public static ProfileHeaderBinding3 inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutIds.threadListRow, null, false));
    }

    /**
     * Each lookup is tried only after the previous one succeeded, so at most one null is met
     * before the throw.
     */
    public static ProfileHeaderBinding3 bind(View rootView) {
        // id is reassigned before every lookup. When a check fails, control drops out of every
        // enclosing if to the throw, with id still set to the missing view's ID.
        int id = ViewIds.badge;
        ImageView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge != null) {
            id = ViewIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = ViewIds.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = ViewIds.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = ViewIds.pinImageView;
                        ImageView pinImageView = ViewBindings.findChildViewById(rootView, id);
                        if (pinImageView != null) {
                            id = ViewIds.newActivityImageView;
                            ImageView newActivityImageView = ViewBindings.findChildViewById(rootView, id);
                            if (newActivityImageView != null) {
                                id = ViewIds.newBadgeTextView;
                                TextView newBadgeTextView = ViewBindings.findChildViewById(rootView, id);
                                if (newBadgeTextView != null) {
                                    id = ViewIds.avatarImageView;
                                    ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
                                    if (avatarImageView != null) {
                                        // Reached only when all eight views were found; the root
                                        // cast throws ClassCastException if threadListRow's root
                                        // is not a ConstraintLayout.
                                        return new ProfileHeaderBinding3((ConstraintLayout) rootView, badge, label, subtitle, title,
                                                pinImageView, newActivityImageView, newBadgeTextView, avatarImageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if badge, label and subtitle are found but title is not, id equals
        // ViewIds.title, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
