/*
 * Wraps a layout whose root is a single ImageView: inflate creates it detached, adds it to the
 * parent on request and passes it to bind, which only checks and casts the root because there are
 * no child views to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

/**
 * View binding for {@link LayoutIds#image}.
 */
public final class ImageBinding implements ViewBinding {

    @NonNull
    private final ImageView root;

    private ImageBinding(@NonNull ImageView root) {
        this.root = root;
    }

    @NonNull
    public static ImageBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming the parameter; a root of
        // another type fails on the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ImageBinding((ImageView) rootView);
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutIds.image;
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
