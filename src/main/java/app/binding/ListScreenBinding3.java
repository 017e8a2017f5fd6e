/*
 * Wraps an inflated list-screen layout, holding its root ConstraintLayout, a loading view and a
 * RecyclerView found by ID. Callers either go through inflate or inflateInto, both of which end in
 * bind, or call bind directly on a view that is already inflated; bind is where each required
 * child is looked up and checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View loadingView;

    public final RecyclerView recyclerView;

    private ListScreenBinding3(ConstraintLayout rootView, View loadingView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the children up in order, loading view first. id always holds the ID searched last, so
     * when a lookup fails the exception names exactly the missing view. The root is cast to
     * ConstraintLayout, so the view passed in must be one.
     */
    public static ListScreenBinding3 bind(View rootView) {
        int id = ResourceIds2.loadingView;
        View loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            id = ResourceIds2.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new ListScreenBinding3((ConstraintLayout) rootView, loadingView, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListScreenBinding3 inflate(LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    public static ListScreenBinding3 inflateInto(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false uses the parent only for layout parameters; the view
        // is added by hand below when the caller asks for it.
        View output = layoutInflater.inflate(LayoutIds.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(output);
        }
        return bind(output);
    }
}
