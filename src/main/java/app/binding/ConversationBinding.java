/*
 * Binds the conversation screen layout's nine child views and its ConstraintLayout root to typed
 * fields. inflate creates the layout detached, adds it to the parent on request and passes it to
 * bind. bind checks the required children one by one in a fixed order and throws on the first that
 * is missing, so a returned binding holds no null view. The root is exposed twice, through getRoot
 * and through the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import telvirix.hello.core.ui.base.customview.RoundedFrameLayout;
import telvirix.hello.ui.base.customview.AvatarView;
import telvirix.hello.ui.base.customview.TrueToolbarView;
import telvirix.hello.ui.messenger.conversation.MessageInputView;
import app.resources.LayoutIds;
import resources.ViewIds;

/**
 * View binding for {@link LayoutIds#conversation}.
 */
public final class ConversationBinding implements ViewBinding {

    /**
     * Returned by getRoot; the constructor receives the same object for this field and for
     * container.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final Space spacer;
    /**
     * Not a separate child: bind fills it with the root view itself, so container and getRoot()
     * refer to one view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MessageInputView inputView;
    @NonNull
    public final RoundedFrameLayout roundedFrame;
    @NonNull
    public final OfficialTitleView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TrueToolbarView toolbar;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
     */
    private ConversationBinding(@NonNull ConstraintLayout root,
                                @NonNull AvatarView avatar,
                                @NonNull Space spacer,
                                @NonNull ConstraintLayout container,
                                @NonNull ProgressBar progressBar,
                                @NonNull MessageInputView inputView,
                                @NonNull RoundedFrameLayout roundedFrame,
                                @NonNull OfficialTitleView titleView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull ImageView icon,
                                @NonNull TrueToolbarView toolbar) {
        this.root = root;
        this.avatar = avatar;
        this.spacer = spacer;
        this.container = container;
        this.progressBar = progressBar;
        this.inputView = inputView;
        this.roundedFrame = roundedFrame;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.icon = icon;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ConversationBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, when the chain stops, it still names the view
        // that was not found; e.g. if the avatar and spacer exist but the progress bar does not,
        // id equals progressBar at the throw.
        int id = ViewIds.avatar;

        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = ViewIds.conversationSpacer;
            Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spacer != null) {
                // The container is taken from the root rather than looked up, so it needs no null
                // check; a root that is not a ConstraintLayout fails here with ClassCastException,
                // before the progress bar and later views are looked up.
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ViewIds.messageInput;
                    MessageInputView inputView = (MessageInputView) ViewBindings.findChildViewById(rootView, id);
                    if (inputView != null) {
                        id = ViewIds.roundedFrame;
                        RoundedFrameLayout roundedFrame =
                            (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (roundedFrame != null) {
                            id = ViewIds.officialTitle;
                            OfficialTitleView titleView =
                                (OfficialTitleView) ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = ViewIds.recyclerView;
                                RecyclerView recyclerView =
                                    (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = ViewIds.conversationIcon;
                                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (icon != null) {
                                        id = ViewIds.toolbar;
                                        TrueToolbarView toolbar =
                                            (TrueToolbarView) ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // The root view is passed twice, once as root and once
                                            // as container.
                                            return new ConversationBinding(
                                                container,
                                                avatar,
                                                spacer,
                                                container,
                                                progressBar,
                                                inputView,
                                                roundedFrame,
                                                titleView,
                                                recyclerView,
                                                icon,
                                                toolbar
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

        // Reached only when a lookup returned null; the resource name of that id goes into the
        // message, so the first missing view in lookup order is reported even if later ones are
        // missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        int layoutId = LayoutIds.conversation;
        // The parent, when given, only supplies layout params here; the view is added afterwards
        // only if attachToParent is true, in which case parent must not be null.
        View inflated = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        // Binding runs after any attach, so a missing child throws with the inflated view already
        // added to the parent.
        return bind(inflated);
    }
}
