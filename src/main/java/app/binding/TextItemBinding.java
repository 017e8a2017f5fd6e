/*
 * Wraps a layout made of a single TextView, which serves both as the root and as the textView
 * field. bind only checks for null and casts; there are no children to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {

    @NonNull
    private final TextView rootText;

    @NonNull
    public final TextView textView;

    private TextItemBinding(@NonNull TextView rootText,
                            @NonNull TextView textView) {
        this.rootText = rootText;
        this.textView = textView;
    }

    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        // An explicit check, because @NonNull is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView textView = (TextView) rootView;

        return new TextItemBinding(
                textView,
                textView
        );
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The view is created detached and added only when attachToParent is true, which needs a
        // non-null parent.
        View view = inflater.inflate(LayoutIds.textItem, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
