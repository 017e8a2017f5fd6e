/*
 * Binds the media item layout's ten child views and its ConstraintLayout root to typed fields.
 * inflate creates the layout detached, adds it to the parent on request and passes it to bind.
 * bind looks up each child in a fixed order and throws on the first one absent, so a returned
 * binding never holds a null view. Here container is a child found by its own id, distinct from
 * the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * View binding for {@link LayoutIds#mediaItem}.
 */
public final class MediaItemBinding implements ViewBinding {

    /**
     * The inflated root, returned by getRoot; bind casts rootView to ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView image;

    /**
     * A nested ConstraintLayout found by the mediaContainer id, not the root itself.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Called only from bind once all ten lookups have succeeded.
     */
    private MediaItemBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView icon,
                             @NonNull TextView title,
                             @NonNull TextView subtitle,
                             @NonNull Space spacer,
                             @NonNull ImageView thumbnail,
                             @NonNull ImageView arrow,
                             @NonNull TextView label,
                             @NonNull TextView caption,
                             @NonNull ImageView image,
                             @NonNull ConstraintLayout container) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.spacer = spacer;
        this.thumbnail = thumbnail;
        this.arrow = arrow;
        this.label = label;
        this.caption = caption;
        this.image = image;
        this.container = container;
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; when a null result ends the chain it names the missing
        // view, e.g. with icon through spacer present and no thumbnail, the exception names
        // mediaThumbnail.
        int id = ViewIds.mediaIcon;

        // findChildViewById searches the views under the root; each cast fails with
        // ClassCastException if the view with that id has another type.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.mediaTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.mediaSubtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = ViewIds.mediaSpacer;
                    Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                    if (spacer != null) {
                        id = ViewIds.mediaThumbnail;
                        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (thumbnail != null) {
                            id = ViewIds.mediaArrow;
                            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (arrow != null) {
                                id = ViewIds.mediaLabel;
                                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (label != null) {
                                    id = ViewIds.mediaCaption;
                                    TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (caption != null) {
                                        id = ViewIds.mediaImage;
                                        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (image != null) {
                                            id = ViewIds.mediaContainer;
                                            // The last required view; the binding is built only
                                            // when it is also found.
                                            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (container != null) {
                                                // The root is cast here, after all lookups, so a
                                                // root of the wrong type fails only once every child
                                                // has been found.
                                                return new MediaItemBinding(
                                                    (ConstraintLayout) rootView,
                                                    icon,
                                                    title,
                                                    subtitle,
                                                    spacer,
                                                    thumbnail,
                                                    arrow,
                                                    label,
                                                    caption,
                                                    image,
                                                    container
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
        }

        // Reached only through a null lookup; getResourceName converts the id to its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutId = LayoutIds.mediaItem;
        // The parent, if any, supplies layout params only; adding to it is a separate step that
        // needs a non-null parent when attachToParent is true.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
