/*
 * Binds the photo item layout, a FrameLayout root holding an image and an image button, to typed
 * fields. inflate creates it detached, adds it to the parent on request and passes it to bind,
 * which requires both children and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * View binding for {@link LayoutIds#photoItem}.
 */
public final class PhotoItemBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageButton button;

    private PhotoItemBinding(@NonNull FrameLayout root,
                             @NonNull ImageView image,
                             @NonNull ImageButton button) {
        this.root = root;
        this.image = image;
        this.button = button;
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so if the image is found but the button is not, the
        // exception reports photoButton.
        int id = ViewIds.photoImage;

        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ViewIds.photoButton;
            ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                // The root cast fails with ClassCastException if the layout root is not a
                // FrameLayout.
                return new PhotoItemBinding((FrameLayout) rootView, image, button);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        int layoutId = LayoutIds.photoItem;
        // Attaching is done by hand below; when attachToParent is true, parent must be non-null.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
