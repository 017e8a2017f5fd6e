/*
 * Gives typed access to the retry button, list and toolbar of a chat list screen rooted in a
 * ConstraintLayout. bind checks each of the three IDs in turn and throws a NullPointerException
 * with the resource name of the first one not found. inflate is the entry point that builds the
 * tree and funnels into bind. The references never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import telvirix.hello.ui.base.customview.TrueToolbarView;
import app.resources.LayoutIds;
import resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TrueToolbarView toolbar;

    private ChatListBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull Button retryButton,
                            @NonNull RecyclerView itemList,
                            @NonNull TrueToolbarView toolbar) {
        this.rootLayout = rootLayout;
        this.retryButton = retryButton;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChatListBinding bind(@NonNull View rootView) {
        int resId = ResourceIds.actionButton;
        Button retryButton = ViewBindings.findChildViewById(rootView, resId);
        if (retryButton != null) {
            resId = ResourceIds.list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, resId);
            if (itemList != null) {
                resId = ResourceIds.toolbar;
                // findChildViewById is generic, so a view with this ID that is not a
                // TrueToolbarView fails with ClassCastException on assignment rather than yielding
                // null.
                TrueToolbarView toolbar = ViewBindings.findChildViewById(rootView, resId);
                if (toolbar != null) {
                    // All three children were found; the root is cast to ConstraintLayout, which
                    // throws ClassCastException for any other root type.
                    return new ChatListBinding(
                            (ConstraintLayout) rootView,
                            retryButton,
                            itemList,
                            toolbar
                    );
                }
            }
        }

        // Only reached after a null lookup; resId then names that view, for example the toolbar ID
        // when the button and list were both found.
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // parent, when given, only lends layout parameters here; attaching happens on the next
        // line and needs parent to be non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.chatList, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
