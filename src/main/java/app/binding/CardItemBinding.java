/*
 * Binds the title, subtitle and icon of a card layout whose root is a ConstraintLayout. bind looks
 * up the three children in that order and stops at the first one that is missing. It then reports
 * that view's resource name in a NullPointerException. inflate builds the layout and returns
 * bind's result, and getRoot returns the same root view the binding was created with.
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

import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    private CardItemBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText,
                            @NonNull ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // The lookup order (title, subtitle, icon) decides which ID is reported when several are
        // missing: only the first one in that order is named.
        int resId = ResourceIds.cardTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, resId);
        if (titleText != null) {
            resId = ResourceIds.cardSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, resId);
            if (subtitleText != null) {
                resId = ResourceIds.cardIcon;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, resId);
                if (iconImage != null) {
                    // The root itself is cast rather than looked up; a root that is not a
                    // ConstraintLayout throws ClassCastException.
                    return new CardItemBinding(
                            (ConstraintLayout) rootView,
                            titleText,
                            subtitleText,
                            iconImage
                    );
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters without adding
        // the view; the addView below does the adding and needs parent to be non-null.
        View view = inflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
