/*
 * Holds typed references to every view with an id in the post_detail layout, so callers reach them
 * without their own lookups. A binding comes from bind, which takes an already inflated
 * ConstraintLayout root, or from inflate, which inflates the layout and then calls bind. bind
 * looks up each required child in a fixed order and stops at the first absent one, throwing an
 * exception that names its resource id, so a returned binding never holds a null view. All
 * references are final and set once in the private constructor; the root is reachable both through
 * getRoot and through the public contentLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import telvirix.hello.core.ui.base.customview.RoundedFrameLayout;
import telvirix.hello.core.ui.base.customview.mention.SafeMentionEditText;
import telvirix.hello.ui.base.customview.SmallTextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * ViewBinding requires only getRoot; every other view is exposed as a public final field that
 * callers read directly, so renaming a field changes every caller.
 */
public final class PostDetailBinding implements ViewBinding {
    /**
     * The inflated layout's top view, the same object as contentLayout; kept private and handed
     * out through getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * A Space draws nothing; it only takes up room in the layout, so it is looked up like any
     * other view but has nothing to configure.
     */
    public final Space spacer;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    /**
     * Not looked up by id: bind passes the root view here, so contentLayout and getRoot() are one
     * object, and changing padding, visibility or constraints through either affects the whole
     * layout.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    /**
     * bind casts the view with this id to RoundedFrameLayout, so the layout must declare that
     * class or a subclass for the id, or binding fails with ClassCastException.
     */
    public final RoundedFrameLayout roundedContainer;
    /**
     * Five fields share the SmallTextButton type; each is found by its own id, so every one needs
     * a distinct id bearing that class in the layout.
     */
    public final SmallTextButton primaryButton;
    public final SmallTextButton secondaryButton;
    public final ImageView closeIcon;
    public final TextView titleText;
    public final FrameLayout bottomSheet;
    public final TextView subtitleText;
    /**
     * A Guideline is never drawn; it only gives other ConstraintLayout children a line to
     * constrain to, so moving it moves every view anchored to it.
     */
    public final Guideline startGuideline;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView captionText;
    public final TextView countText;
    /**
     * Held as a plain View with no cast, so any view class may carry the separator id in the
     * layout.
     */
    public final View separator;
    /**
     * Hosts Jetpack Compose content inside this view hierarchy and shows nothing until a caller
     * sets its content.
     */
    public final ComposeView composeView;
    public final ConstraintLayout footerLayout;
    /**
     * Shows no items until a caller attaches both an adapter and a layout manager.
     */
    public final RecyclerView itemsList;
    public final TextView emptyText;
    public final Button submitButton;
    /**
     * The view with the message_input id must be SafeMentionEditText or a subclass; a plain
     * EditText there fails the cast in bind.
     */
    public final SafeMentionEditText messageInput;
    /**
     * A ConstraintLayout Group draws nothing; the visibility and elevation set on it are applied
     * to every view it references, so setting a member's visibility directly can be overridden on
     * the next layout pass.
     */
    public final Group contentGroup;
    public final ConstraintLayout infoLayout;
    public final FrameLayout overlayContainer;
    public final TextView errorText;
    /**
     * Like startGuideline, an invisible anchor that still needs its id in the layout, because bind
     * treats it as required.
     */
    public final Guideline endGuideline;
    public final ImageView thumbnailImage;
    public final ImageView badgeIcon;
    public final TextView dateText;
    public final SmallTextButton tertiaryButton;
    public final ImageView arrowIcon;
    public final SmallTextButton cancelButton;
    public final TextView hintText;
    public final SmallTextButton confirmButton;

    /**
     * Private, so bind is the only way to build a binding, which is what keeps every argument
     * non-null. Parameters follow the field order; the first and fifth both receive the same root
     * instance from bind.
     */
    private PostDetailBinding(ConstraintLayout rootView, Space spacer, ImageView avatarImage, ImageView coverImage,
            ConstraintLayout contentLayout, ConstraintLayout headerLayout, RoundedFrameLayout roundedContainer,
            SmallTextButton primaryButton, SmallTextButton secondaryButton, ImageView closeIcon, TextView titleText,
            FrameLayout bottomSheet, TextView subtitleText, Guideline startGuideline, ImageView leftIcon,
            ImageView rightIcon, TextView captionText, TextView countText, View separator, ComposeView composeView,
            ConstraintLayout footerLayout, RecyclerView itemsList, TextView emptyText, Button submitButton,
            SafeMentionEditText messageInput, Group contentGroup, ConstraintLayout infoLayout,
            FrameLayout overlayContainer, TextView errorText, Guideline endGuideline, ImageView thumbnailImage,
            ImageView badgeIcon, TextView dateText, SmallTextButton tertiaryButton, ImageView arrowIcon,
            SmallTextButton cancelButton, TextView hintText, SmallTextButton confirmButton) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.roundedContainer = roundedContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.bottomSheet = bottomSheet;
        this.subtitleText = subtitleText;
        this.startGuideline = startGuideline;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.captionText = captionText;
        this.countText = countText;
        this.separator = separator;
        this.composeView = composeView;
        this.footerLayout = footerLayout;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
        this.submitButton = submitButton;
        this.messageInput = messageInput;
        this.contentGroup = contentGroup;
        this.infoLayout = infoLayout;
        this.overlayContainer = overlayContainer;
        this.errorText = errorText;
        this.endGuideline = endGuideline;
        this.thumbnailImage = thumbnailImage;
        this.badgeIcon = badgeIcon;
        this.dateText = dateText;
        this.tertiaryButton = tertiaryButton;
        this.arrowIcon = arrowIcon;
        this.cancelButton = cancelButton;
        this.hintText = hintText;
        this.confirmButton = confirmButton;
    }

    public static PostDetailBinding bind(View view) {
        // i always holds the id of the lookup in progress and is reassigned before each one, so
        // when a check fails, the exception at the end reports exactly that id.
        int i = ViewIds.spacer;
        // ViewBindings.findChildViewById searches the descendants of view rather than matching
        // view itself, and returns null when none has the id. A view that exists but has another
        // class fails the cast with ClassCastException instead of reaching the missing-view
        // exception.
        Space spacer = (Space) ViewBindings.findChildViewById(view, i);
        // Each successful check nests the next lookup, so lookups stop at the first missing view;
        // if both title_text and hint_text were absent, only title_text would be named in the
        // exception.
        if (spacer != null) {
            i = ViewIds.avatar_image;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, i);
            if (avatarImage != null) {
                i = ViewIds.cover_image;
                ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, i);
                if (coverImage != null) {
                    // The root is cast only after three lookups have succeeded. A root that is not
                    // a ConstraintLayout throws ClassCastException here, and there is no separate
                    // lookup for contentLayout because this root fills it.
                    ConstraintLayout root = (ConstraintLayout) view;
                    i = ViewIds.header_layout;
                    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (headerLayout != null) {
                        i = ViewIds.rounded_container;
                        RoundedFrameLayout roundedContainer = (RoundedFrameLayout) ViewBindings.findChildViewById(view, i);
                        if (roundedContainer != null) {
                            i = ViewIds.primary_button;
                            SmallTextButton primaryButton = (SmallTextButton) ViewBindings.findChildViewById(view, i);
                            if (primaryButton != null) {
                                i = ViewIds.secondary_button;
                                SmallTextButton secondaryButton = (SmallTextButton) ViewBindings.findChildViewById(view, i);
                                if (secondaryButton != null) {
                                    i = ViewIds.close_icon;
                                    ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (closeIcon != null) {
                                        i = ViewIds.title_text;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (titleText != null) {
                                            i = ViewIds.bottom_sheet;
                                            FrameLayout bottomSheet = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                            if (bottomSheet != null) {
                                                i = ViewIds.subtitle_text;
                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (subtitleText != null) {
                                                    i = ViewIds.start_guideline;
                                                    // Required even though it draws nothing; removing
                                                    // the start_guideline id from the layout makes every
                                                    // bind call throw.
                                                    Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                                    if (startGuideline != null) {
                                                        i = ViewIds.left_icon;
                                                        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (leftIcon != null) {
                                                            i = ViewIds.right_icon;
                                                            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (rightIcon != null) {
                                                                i = ViewIds.caption_text;
                                                                TextView captionText = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (captionText != null) {
                                                                    i = ViewIds.count_text;
                                                                    TextView countText = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (countText != null) {
                                                                        i = ViewIds.separator;
                                                                        // No cast is needed because the field type is plain
                                                                        // View.
                                                                        View separator = ViewBindings.findChildViewById(view, i);
                                                                        if (separator != null) {
                                                                            i = ViewIds.compose_view;
                                                                            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
                                                                            if (composeView != null) {
                                                                                i = ViewIds.footer_layout;
                                                                                ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (footerLayout != null) {
                                                                                    i = ViewIds.items_list;
                                                                                    RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                                                    if (itemsList != null) {
                                                                                        i = ViewIds.empty_text;
                                                                                        TextView emptyText = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (emptyText != null) {
                                                                                            i = ViewIds.submit_button;
                                                                                            Button submitButton = (Button) ViewBindings.findChildViewById(view, i);
                                                                                            if (submitButton != null) {
                                                                                                i = ViewIds.message_input;
                                                                                                // SafeMentionEditText is a project class; the cast
                                                                                                // succeeds for it or any subclass.
                                                                                                SafeMentionEditText messageInput = (SafeMentionEditText) ViewBindings.findChildViewById(view, i);
                                                                                                if (messageInput != null) {
                                                                                                    i = ViewIds.content_group;
                                                                                                    // A Group is looked up like a visible view, so the
                                                                                                    // content_group id must stay in the layout.
                                                                                                    Group contentGroup = (Group) ViewBindings.findChildViewById(view, i);
                                                                                                    if (contentGroup != null) {
                                                                                                        i = ViewIds.info_layout;
                                                                                                        ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                        if (infoLayout != null) {
                                                                                                            i = ViewIds.overlay_container;
                                                                                                            FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                                            if (overlayContainer != null) {
                                                                                                                i = ViewIds.error_text;
                                                                                                                TextView errorText = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (errorText != null) {
                                                                                                                    i = ViewIds.end_guideline;
                                                                                                                    Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (endGuideline != null) {
                                                                                                                        i = ViewIds.thumbnail_image;
                                                                                                                        ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (thumbnailImage != null) {
                                                                                                                            i = ViewIds.badge_icon;
                                                                                                                            ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (badgeIcon != null) {
                                                                                                                                i = ViewIds.date_text;
                                                                                                                                TextView dateText = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (dateText != null) {
                                                                                                                                    i = ViewIds.tertiary_button;
                                                                                                                                    SmallTextButton tertiaryButton = (SmallTextButton) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (tertiaryButton != null) {
                                                                                                                                        i = ViewIds.arrow_icon;
                                                                                                                                        ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (arrowIcon != null) {
                                                                                                                                            i = ViewIds.cancel_button;
                                                                                                                                            SmallTextButton cancelButton = (SmallTextButton) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (cancelButton != null) {
                                                                                                                                                i = ViewIds.hint_text;
                                                                                                                                                TextView hintText = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (hintText != null) {
                                                                                                                                                    i = ViewIds.confirm_button;
                                                                                                                                                    SmallTextButton confirmButton = (SmallTextButton) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (confirmButton != null) {
                                                                                                                                                        // Reached only when all 36 lookups succeeded. root
                                                                                                                                                        // is passed twice, filling both rootView and
                                                                                                                                                        // contentLayout, and the remaining arguments follow
                                                                                                                                                        // the constructor's order.
                                                                                                                                                        return new PostDetailBinding(root, spacer, avatarImage, coverImage, root, headerLayout, roundedContainer, primaryButton, secondaryButton, closeIcon, titleText, bottomSheet, subtitleText, startGuideline, leftIcon, rightIcon, captionText, countText, separator, composeView, footerLayout, itemsList, emptyText, submitButton, messageInput, contentGroup, infoLayout, overlayContainer, errorText, endGuideline, thumbnailImage, badgeIcon, dateText, tertiaryButton, arrowIcon, cancelButton, hintText, confirmButton);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with i still naming the view that was missing.
        // getResourceName turns i into the full resource name for the message, and it throws
        // Resources.NotFoundException if view's resources have no entry for i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters to the new root;
     * when addViewInParent is true the root is then added as parent's last child, which needs a
     * non-null parent.
     */
    public static PostDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addViewInParent) {
        View root = inflater.inflate(LayoutIds.post_detail, parent, false);
        if (addViewInParent) {
            // The view is added before bind runs, so if bind throws, the inflated view stays
            // attached to parent.
            parent.addView(root);
        }
        return PostDetailBinding.bind(root);
    }

    /**
     * Returns the same object as the public contentLayout field.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
