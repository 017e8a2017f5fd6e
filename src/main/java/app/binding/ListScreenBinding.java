/*
 * Finds the content area, retry button, loading bar, list and toolbar of a list screen with a
 * ConstraintLayout root. bind walks the five IDs in a fixed order through nested checks, each
 * reached only when the one before found its view. On the first miss it throws a
 * NullPointerException naming that ID. inflate builds the tree and returns bind's result, and the
 * binding keeps the root and the five views for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import telvirix.hello.ui.base.customview.TrueToolbarView;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TrueToolbarView toolbar;

    private ListScreenBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull LinearLayout contentLayout,
                              @NonNull Button retryButton,
                              @NonNull ProgressBar loadingBar,
                              @NonNull RecyclerView list,
                              @NonNull TrueToolbarView toolbar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.retryButton = retryButton;
        this.loadingBar = loadingBar;
        this.list = list;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // The order is content, retry, loading, list, toolbar; when two views are missing, only
        // the earlier one in this order is reported.
        int resId = ResourceIds.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, resId);
        if (contentLayout != null) {
            resId = ResourceIds.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, resId);
            if (retryButton != null) {
                resId = ResourceIds.loadingBar;
                ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, resId);
                if (loadingBar != null) {
                    resId = ResourceIds.list;
                    RecyclerView list = ViewBindings.findChildViewById(rootView, resId);
                    if (list != null) {
                        resId = ResourceIds.toolbar;
                        TrueToolbarView toolbar = ViewBindings.findChildViewById(rootView, resId);
                        if (toolbar != null) {
                            // All five lookups succeeded; the root is cast, not looked up, and
                            // must be a ConstraintLayout or this throws ClassCastException.
                            return new ListScreenBinding(
                                    (ConstraintLayout) rootView,
                                    contentLayout,
                                    retryButton,
                                    loadingBar,
                                    list,
                                    toolbar
                            );
                        }
                    }
                }
            }
        }

        // resId here is always the ID of the lookup that returned null, since each branch
        // reassigns it just before searching.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // parent only lends layout parameters here; adding happens next, and only when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(LayoutIds.listScreen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
