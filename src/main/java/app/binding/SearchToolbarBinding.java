/*
 * Binds a toolbar layout whose root is a Toolbar with a navigation button, a search input and a
 * clear button. bind requires the first two by ID and builds the binding. The constructor then
 * sets the aliases and finds the clear button itself on the root. toolbar and rootLayout both hold
 * the root, and searchEditText holds the same view as searchInput.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchToolbarBinding implements ViewBinding {

    @NonNull
    private final Toolbar rootLayout;

    @NonNull
    public final ImageButton navButton;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final Toolbar toolbar;

    /** The search input under the name SearchToolbar and its callers use (same view as searchInput). */
    @NonNull
    public final AppCompatEditText searchEditText;

    /** The button that clears the search input (SearchToolbar shows it while there is text). */
    @NonNull
    public final ImageButton clearButton;

    private SearchToolbarBinding(@NonNull Toolbar rootLayout,
                                 @NonNull ImageButton navButton,
                                 @NonNull AppCompatEditText searchInput,
                                 @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.navButton = navButton;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.searchEditText = searchInput;
        // Looked up with findViewById during construction rather than through bind's checked
        // lookups, so bind raises no error for this view.
        this.clearButton = rootLayout.findViewById(ResourceIds.clearButton);
    }

    @NonNull
    public static SearchToolbarBinding bind(@NonNull View rootView) {
        int resId = ResourceIds.navButton;
        ImageButton navButton = ViewBindings.findChildViewById(rootView, resId);
        if (navButton != null) {
            resId = ResourceIds.searchInput;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, resId);
            if (searchInput != null) {
                // The root is passed twice, as rootLayout and as the public toolbar field, and
                // must be a Toolbar or the cast throws.
                return new SearchToolbarBinding(
                        (Toolbar) rootView,
                        navButton,
                        searchInput,
                        (Toolbar) rootView
                );
            }
        }

        // Only the nav button or the search input can be named here, since those are the only IDs
        // bind checks.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // parent only lends layout parameters; attaching is done next and only when attachToParent
        // is true, which needs parent to be non-null.
        View view = inflater.inflate(LayoutIds.searchToolbar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    @Override
    public Toolbar getRoot() {
        return rootLayout;
    }
}
