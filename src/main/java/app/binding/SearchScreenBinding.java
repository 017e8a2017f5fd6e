/*
 * Binds a search screen whose root is a CoordinatorLayout holding an app bar, content area,
 * loading bar, retry button, list and SearchToolbar. bind checks five children in a fixed order,
 * reuses the root itself as the coordinatorLayout field and checks the toolbar last. It throws a
 * NullPointerException naming the first ID it cannot find. inflate creates the screen from the
 * searchScreen layout and calls bind; inflateDefault is inflate with no parent and no attaching.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import telvirix.hello.ui.layout.SearchToolbar;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final RecyclerView list;

    /**
     * Same object as the root returned by getRoot, not a separate child view.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final SearchToolbar toolbar;

    private SearchScreenBinding(@NonNull CoordinatorLayout rootLayout,
                                @NonNull AppBarLayout appBar,
                                @NonNull LinearLayout contentLayout,
                                @NonNull ProgressBar loadingBar,
                                @NonNull Button retryButton,
                                @NonNull RecyclerView list,
                                @NonNull CoordinatorLayout coordinatorLayout,
                                @NonNull SearchToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.retryButton = retryButton;
        this.list = list;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchScreenBinding bind(@NonNull View rootView) {
        // Order is app bar, content, loading bar, retry button, list, then toolbar; the first
        // missing one in this order is the one reported.
        int resId = ResourceIds.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, resId);
        if (appBar != null) {
            resId = ResourceIds.searchContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, resId);
            if (contentLayout != null) {
                resId = ResourceIds.searchLoadingBar;
                ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, resId);
                if (loadingBar != null) {
                    resId = ResourceIds.searchRetryButton;
                    Button retryButton = ViewBindings.findChildViewById(rootView, resId);
                    if (retryButton != null) {
                        resId = ResourceIds.searchList;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, resId);
                        if (list != null) {
                            // The cast comes before the toolbar lookup, so a root of the wrong
                            // type throws ClassCastException even if the toolbar would also be
                            // missing.
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                            resId = ResourceIds.searchToolbar;
                            SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, resId);
                            if (toolbar != null) {
                                // coordinatorLayout is passed twice, once as the private root and
                                // once as the public field.
                                return new SearchScreenBinding(
                                        coordinatorLayout,
                                        appBar,
                                        contentLayout,
                                        loadingBar,
                                        retryButton,
                                        list,
                                        coordinatorLayout,
                                        toolbar
                                );
                            }
                        }
                    }
                }
            }
        }

        // resId holds the ID of the lookup that returned null; the cast above never changes it.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static SearchScreenBinding inflateDefault(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent layout parameters and stays detached; the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated detached; addView runs only when attachToParent is true and then needs a
        // non-null parent.
        View view = inflater.inflate(LayoutIds.searchScreen, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
