/*
 * Wraps a layout whose root is itself a TextView, so the single text field and getRoot return one
 * object; bind only checks for null and casts, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class SimpleTextBinding implements ViewBinding {
    public final TextView text;

    private SimpleTextBinding(TextView rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    private final TextView rootView;

    public static SimpleTextBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other class throws ClassCastException; passing root twice makes text and
        // rootView the same instance.
        TextView root = (TextView) view;
        return new SimpleTextBinding(root, root);
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addViewInParent) {
        View root = inflater.inflate(LayoutIds.simple_text, parent, false);
        if (addViewInParent) {
            parent.addView(root);
        }
        return SimpleTextBinding.bind(root);
    }

    public TextView getRoot() {
        return this.rootView;
    }
}
