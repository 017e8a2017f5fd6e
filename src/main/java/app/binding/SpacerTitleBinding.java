/*
 * Binds a layout of a space and a title text under a ConstraintLayout root. inflate uses no
 * parent, while inflateAndAttach inflates against the given parent and adds the view on request.
 * Both end in bind, which requires both children and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * View binding for {@link LayoutIds#spacerTitle}.
 */
public final class SpacerTitleBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Space space;

    /**
     * Also exposed as textView; both fields hold the same TextView.
     */
    @NonNull
    public final TextView title;

    /** The title under the name ThreadAdapter reads. */
    @NonNull
    public final TextView textView;

    private SpacerTitleBinding(@NonNull ConstraintLayout root,
                               @NonNull Space space,
                               @NonNull TextView title) {
        this.root = root;
        this.space = space;
        this.title = title;
        // An alias of title, so text set through either field lands on the same view.
        this.textView = title;
    }

    @NonNull
    public static SpacerTitleBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress; if the space exists but the title does not, the
        // exception names titleText.
        int id = ViewIds.titleSpace;

        Space space = (Space) ViewBindings.findChildViewById(rootView, id);
        if (space != null) {
            id = ViewIds.titleText;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new SpacerTitleBinding((ConstraintLayout) rootView, space, title);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpacerTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not turned into layout params at
        // inflation.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SpacerTitleBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutIds.spacerTitle;
        // Attaching is a separate step below; when attachToParent is true, parent must be
        // non-null.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
