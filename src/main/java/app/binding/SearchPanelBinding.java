/*
 * Gives typed access to the views of the search_panel layout: a ConstraintLayout root holding a
 * text input, two RecyclerViews, a ProgressBar and two plain views. bind checks six children in a
 * fixed order and throws an exception that names the first missing id; inflate inflates the
 * layout, optionally attaches it, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import telvirix.hello.core.ui.base.customview.SafeEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class SearchPanelBinding implements ViewBinding {
    public final View divider;
    public final View emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView resultsList;
    private final ConstraintLayout rootView;
    public final SafeEditText searchInput;
    public final RecyclerView suggestionsList;

    /**
     * Parameter order differs from field declaration order; bind passes arguments in this
     * constructor's order, so reordering either one needs care.
     */
    private SearchPanelBinding(ConstraintLayout rootView, View divider, SafeEditText searchInput, View emptyView, ProgressBar progressBar, RecyclerView resultsList, RecyclerView suggestionsList) {
        this.rootView = rootView;
        this.divider = divider;
        this.searchInput = searchInput;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.resultsList = resultsList;
        this.suggestionsList = suggestionsList;
    }

    public static SearchPanelBinding bind(View view) {
        // i keeps the id of the current lookup, so the exception can name whichever child was
        // missing.
        int i = ViewIds.divider;
        // divider and emptyView are held as plain View, so any view class may carry those ids.
        View divider = ViewBindings.findChildViewById(view, i);
        if (divider != null) {
            i = ViewIds.search_input;
            SafeEditText searchInput = (SafeEditText) ViewBindings.findChildViewById(view, i);
            if (searchInput != null) {
                i = ViewIds.empty_view;
                View emptyView = ViewBindings.findChildViewById(view, i);
                if (emptyView != null) {
                    i = ViewIds.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        i = ViewIds.results_list;
                        RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (resultsList != null) {
                            i = ViewIds.suggestions_list;
                            RecyclerView suggestionsList = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (suggestionsList != null) {
                                // view is cast only after every child is found, so a root that is
                                // not a ConstraintLayout throws ClassCastException here rather
                                // than the missing-view exception.
                                return new SearchPanelBinding((ConstraintLayout) view, divider, searchInput, emptyView, progressBar, resultsList, suggestionsList);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SearchPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addViewInParent) {
        // attachToRoot is false and addView follows only when asked, so parent must be non-null
        // whenever addViewInParent is true.
        View root = inflater.inflate(LayoutIds.search_panel, parent, false);
        if (addViewInParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
