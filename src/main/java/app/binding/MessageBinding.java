/*
 * Binds a layout whose root is the text view itself, so rootView and messageText are the same
 * object. inflate builds LayoutIds.messageLayout and bind casts its root; no child lookup happens.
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

/**
 * Binding for a layout whose root is a single {@code <TextView>}.
 */
public final class MessageBinding implements ViewBinding {
    @NonNull private final TextView rootView;

    @NonNull public final TextView messageText;

    private MessageBinding(@NonNull TextView rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null for the addView below.
        View root = inflater.inflate(LayoutIds.messageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        TextView view = (TextView) rootView;
        return new MessageBinding(view, view);
    }
}
