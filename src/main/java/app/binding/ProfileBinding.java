/*
 * Holds ten references for a profile screen: the LinearLayout root and nine children found by ID.
 * bind looks up each child in sequence and throws a NullPointerException as soon as one is
 * missing, with that ID's resource name in the message. When all nine are present, it builds the
 * binding in a single constructor call. inflate creates the layout and passes it to bind,
 * attaching it to the parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import telvirix.hello.ui.base.customview.TrueToolbarView;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TrueToolbarView toolbar;

    private ProfileBinding(@NonNull LinearLayout rootLayout,
                           @NonNull Space spacer,
                           @NonNull RecyclerView list,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull TextView countText,
                           @NonNull View divider,
                           @NonNull ImageView avatarImage,
                           @NonNull TextView actionText,
                           @NonNull TrueToolbarView toolbar) {
        this.rootLayout = rootLayout;
        this.spacer = spacer;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.actionText = actionText;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileBinding bind(@NonNull View rootView) {
        // Declared without a value and set before each lookup; the same variable feeds both the
        // search and the error message.
        int resId;

        // The spacer is checked first, so when it and later views are missing, the message names
        // the spacer.
        resId = ResourceIds.spacer;
        Space spacer = ViewBindings.findChildViewById(rootView, resId);
        if (spacer == null) {
            // Throws at once, so views later in the order are never searched when this one fails.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        // The list is found under the profileList ID, while the toolbar below uses the shared
        // toolbar ID.
        resId = ResourceIds.profileList;
        RecyclerView list = ViewBindings.findChildViewById(rootView, resId);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        resId = ResourceIds.profileTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, resId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        resId = ResourceIds.profileSubtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, resId);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        resId = ResourceIds.profileCount;
        TextView countText = ViewBindings.findChildViewById(rootView, resId);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        // divider is typed as plain View, so a view of any type with this ID is accepted.
        resId = ResourceIds.profileDivider;
        View divider = ViewBindings.findChildViewById(rootView, resId);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        resId = ResourceIds.profileAvatar;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, resId);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        resId = ResourceIds.profileAction;
        TextView actionText = ViewBindings.findChildViewById(rootView, resId);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        // The toolbar is checked last; reaching the constructor call means all nine lookups
        // returned views.
        resId = ResourceIds.toolbar;
        TrueToolbarView toolbar = ViewBindings.findChildViewById(rootView, resId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(resId));
        }

        // The root is cast and must be a LinearLayout. Four arguments are TextViews, so their
        // order must match the constructor's parameters, because a swap still compiles.
        return new ProfileBinding(
                (LinearLayout) rootView,
                spacer,
                list,
                titleText,
                subtitleText,
                countText,
                divider,
                avatarImage,
                actionText,
                toolbar
        );
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // parent only supplies layout parameters here; attaching happens next, and only when
        // attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.profile, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
