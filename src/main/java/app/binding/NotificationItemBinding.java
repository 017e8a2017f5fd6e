/*
 * Binds the title, time and icon views of a notification row rooted in a ConstraintLayout, and
 * exposes the icon a second time as editImageView. bind finds the three children in order and
 * throws a NullPointerException with the name of the first missing ID. inflate creates the row and
 * delegates to bind.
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

public final class NotificationItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView iconImage;

  /** The icon under the name the bio row (EditBioAdapter) reads. */
  public final ImageView editImageView;


    private NotificationItemBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull TextView titleText,
                                    @NonNull TextView timeText,
                                    @NonNull ImageView iconImage) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.timeText = timeText;
        this.iconImage = iconImage;
        // Same object as iconImage, not a separate lookup, so any change made through one field
        // shows on the other.
        this.editImageView = iconImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View rootView) {
        int resId = ResourceIds.notificationTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, resId);
        if (titleText != null) {
            resId = ResourceIds.notificationTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, resId);
            if (timeText != null) {
                // If the icon is missing, bind fails here, so no binding is ever built with a null
                // iconImage or editImageView.
                resId = ResourceIds.notificationIcon;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, resId);
                if (iconImage != null) {
                    return new NotificationItemBinding(
                            (ConstraintLayout) rootView,
                            titleText,
                            timeText,
                            iconImage
                    );
                }
            }
        }

        // resId names whichever of the three lookups returned null first.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The row is inflated detached and added to parent only when attachToParent is true, which
        // then needs parent to be non-null.
        View view = inflater.inflate(LayoutIds.notificationItem, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
