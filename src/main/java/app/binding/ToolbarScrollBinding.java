/*
 * Gives typed access to a ConstraintLayout screen with 48 required child views, among them a
 * ScrollView, a toolbar view, three barriers and nested ConstraintLayouts. Both inflate overloads
 * build the layout and pass its root to bind. bind searches for each child by resource id in a
 * fixed order, casts it to its field type and, once all are found, passes them to the private
 * constructor in that same order. The first child not found stops the search and becomes a
 * NullPointerException naming its resource, so a binding either holds every view or is not
 * created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import resources.ResourceIds;

import telvirix.hello.ui.base.customview.TrueToolbarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarScrollBinding implements ViewBinding {

    /**
     * Holds the root given to bind, cast to ConstraintLayout in bind's final return; getRoot hands
     * back this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled by the 40th lookup, ResourceIds.actionRow. The view under that id must be a
     * LinearLayout, or the cast in bind throws ClassCastException instead of the missing-view
     * error.
     */
    @NonNull
    public final LinearLayout actionRow;

    /**
     * Filled by the 42nd lookup, ResourceIds.actionButton, cast to Button. It is searched after
     * scrollView, so a layout missing both reports scrollView.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Filled by the 43rd lookup, ResourceIds.actionLabel, cast to TextView; it is the last lookup
     * before the toolbar group.
     */
    @NonNull
    public final TextView actionLabel;

    /**
     * Filled by the 6th lookup, ResourceIds.barrier. A ConstraintLayout Barrier is itself a View,
     * so the descendant search returns it like any widget.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Filled by the 22nd lookup, ResourceIds.bottomSpacer, cast to Space. It is one of five Space
     * fields, all required even though a Space draws nothing.
     */
    @NonNull
    public final Space bottomSpacer;

    /**
     * Filled by the 33rd lookup, ResourceIds.captionBarrier; it is one of three Barrier fields,
     * with barrier and detailBarrier.
     */
    @NonNull
    public final Barrier captionBarrier;

    /**
     * Filled by the 31st lookup, ResourceIds.captionDivider. It is stored as a plain View with no
     * cast, so any widget type under that id is accepted.
     */
    @NonNull
    public final View captionDivider;

    /**
     * Filled by the 32nd lookup, ResourceIds.captionLabel, cast to TextView, between
     * captionDivider and captionBarrier.
     */
    @NonNull
    public final TextView captionLabel;

    /**
     * Filled by the 30th lookup, ResourceIds.captionText, cast to TextView. It opens the five
     * caption lookups that end with captionLayout.
     */
    @NonNull
    public final TextView captionText;

    /**
     * Filled by the 15th lookup, ResourceIds.buttonRow, cast to LinearLayout. The other
     * LinearLayout, actionRow, is looked up much later, at position 40.
     */
    @NonNull
    public final LinearLayout buttonRow;

    /**
     * Filled by the 34th lookup, ResourceIds.captionLayout, cast to ConstraintLayout. It is the
     * last caption lookup, after which the extra lookups begin.
     */
    @NonNull
    public final ConstraintLayout captionLayout;

    /**
     * Filled by the 7th lookup, ResourceIds.contentLayout, cast to ConstraintLayout. It is bound
     * separately from rootView, which bind receives rather than looks up.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Filled by the 25th lookup, ResourceIds.detailBarrier, cast to Barrier, right after
     * detailText.
     */
    @NonNull
    public final Barrier detailBarrier;

    /**
     * Filled by the 18th lookup, ResourceIds.bottomDivider. It is kept as an uncast View, one of
     * eight such fields.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Filled by the 38th lookup, ResourceIds.extraDivider, as an uncast View, so changing that
     * widget's type in the layout needs no change here.
     */
    @NonNull
    public final View extraDivider;

    /**
     * Filled by the 39th lookup, ResourceIds.extraLabel, cast to TextView; it is the last of the
     * extra lookups.
     */
    @NonNull
    public final TextView extraLabel;

    /**
     * Filled by the 35th lookup, ResourceIds.extraText, cast to TextView. It is the first of five
     * extra lookups that run to extraLabel.
     */
    @NonNull
    public final TextView extraText;

    /**
     * Filled by the 37th lookup, ResourceIds.extraSpacer, cast to Space; it is the fifth and last
     * Space bound.
     */
    @NonNull
    public final Space extraSpacer;

    /**
     * Filled by the 36th lookup, ResourceIds.extraImage, cast to ImageView.
     */
    @NonNull
    public final ImageView extraImage;

    /**
     * Filled by the 19th lookup, ResourceIds.footerText, cast to TextView.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Filled by the 23rd lookup, ResourceIds.footerDivider, as an uncast View.
     */
    @NonNull
    public final View footerDivider;

    /**
     * Filled by the 14th lookup, ResourceIds.labelText, cast to TextView.
     */
    @NonNull
    public final TextView labelText;

    /**
     * Filled by the 8th lookup, ResourceIds.middleSpacer, cast to Space; it is the second Space,
     * after topSpacer.
     */
    @NonNull
    public final Space middleSpacer;

    /**
     * Filled by the 24th lookup, ResourceIds.detailText, cast to TextView.
     */
    @NonNull
    public final TextView detailText;

    /**
     * Filled by the 10th lookup, ResourceIds.nameText, cast to TextView.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Filled by the 20th lookup, ResourceIds.noteText, cast to TextView.
     */
    @NonNull
    public final TextView noteText;

    /**
     * Filled by the 12th lookup, ResourceIds.separatorView, as an uncast View.
     */
    @NonNull
    public final View separatorView;

    /**
     * Filled by the 41st lookup, ResourceIds.scrollView, cast to ScrollView. Its absence is
     * reported only when the first 40 lookups all succeed.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Filled by the 3rd lookup, ResourceIds.topSpacer, cast to Space.
     */
    @NonNull
    public final Space topSpacer;

    /**
     * Filled by the 4th lookup, ResourceIds.topDivider; it is the first of the eight uncast View
     * fields.
     */
    @NonNull
    public final View topDivider;

    /**
     * Filled by the 26th lookup, ResourceIds.statusImage, cast to ImageView. It opens the four
     * status lookups that end with statusText.
     */
    @NonNull
    public final ImageView statusImage;

    /**
     * Filled by the 21st lookup, ResourceIds.thumbImage, cast to ImageView.
     */
    @NonNull
    public final ImageView thumbImage;

    /**
     * Filled by the 47th lookup, ResourceIds.toolbarDivider, as an uncast View; it is the last of
     * the eight.
     */
    @NonNull
    public final View toolbarDivider;

    /**
     * Filled by the 46th lookup, ResourceIds.toolbarIcon, cast to ImageView.
     */
    @NonNull
    public final ImageView toolbarIcon;

    /**
     * Filled by the final lookup, ResourceIds.toolbarSubtitle, cast to TextView.
     */
    @NonNull
    public final TextView toolbarSubtitle;

    /**
     * Filled by the 45th lookup, ResourceIds.toolbarTitle, cast to TextView. Like every other view
     * it is searched from rootView, not from the toolbar field.
     */
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Filled by the 27th lookup, ResourceIds.statusSpacer, cast to Space.
     */
    @NonNull
    public final Space statusSpacer;

    /**
     * Filled by the 29th lookup, ResourceIds.statusText, cast to TextView.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Filled by the 5th lookup, ResourceIds.subtitleText, cast to TextView.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Filled by the 28th lookup, ResourceIds.statusDivider, as an uncast View.
     */
    @NonNull
    public final View statusDivider;

    /**
     * Filled by the 44th lookup, ResourceIds.toolbar, cast to TrueToolbarView.
     * RecyclerScreenBinding and RecyclerToolbarBinding2 use the same id name for their toolbar.
     */
    @NonNull
    public final TrueToolbarView toolbar;

    /**
     * Filled by the 1st lookup, ResourceIds.titleText. If the root has no such child, bind fails
     * naming this id before any other view is searched.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled by the 13th lookup, ResourceIds.valueText, cast to TextView.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Filled by the 2nd lookup, ResourceIds.iconImage, cast to ImageView. Its id name differs from
     * the ResourceIds.itemIcon and ResourceIds.leadingIcon used by the icon bindings.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Filled by the 17th lookup, ResourceIds.arrowImage, cast to ImageView.
     */
    @NonNull
    public final ImageView arrowImage;

    /**
     * Filled by the 11th lookup, ResourceIds.badgeImage, cast to ImageView.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Filled by the 9th lookup, ResourceIds.photoImage, cast to ImageView.
     */
    @NonNull
    public final ImageView photoImage;

    /**
     * Filled by the 16th lookup, ResourceIds.hintText, cast to TextView.
     */
    @NonNull
    public final TextView hintText;

    /**
     * Called only from bind, after every lookup has succeeded, so each argument is non-null.
     * Parameters follow the lookup order in bind, not the field declaration order. Adding a view
     * needs a new parameter, a matching assignment and an argument at the same position in the
     * return call. Many parameters share a type, so a misplaced argument still compiles and binds
     * a view to the wrong field.
     */
    private ToolbarScrollBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull Space topSpacer, @NonNull View topDivider,
            @NonNull TextView subtitleText, @NonNull Barrier barrier,
            @NonNull ConstraintLayout contentLayout, @NonNull Space middleSpacer,
            @NonNull ImageView photoImage, @NonNull TextView nameText,
            @NonNull ImageView badgeImage, @NonNull View separatorView,
            @NonNull TextView valueText, @NonNull TextView labelText,
            @NonNull LinearLayout buttonRow, @NonNull TextView hintText,
            @NonNull ImageView arrowImage, @NonNull View bottomDivider, @NonNull TextView footerText,
            @NonNull TextView noteText, @NonNull ImageView thumbImage, @NonNull Space bottomSpacer,
            @NonNull View footerDivider, @NonNull TextView detailText,
            @NonNull Barrier detailBarrier, @NonNull ImageView statusImage,
            @NonNull Space statusSpacer, @NonNull View statusDivider, @NonNull TextView statusText,
            @NonNull TextView captionText, @NonNull View captionDivider,
            @NonNull TextView captionLabel, @NonNull Barrier captionBarrier,
            @NonNull ConstraintLayout captionLayout, @NonNull TextView extraText,
            @NonNull ImageView extraImage, @NonNull Space extraSpacer, @NonNull View extraDivider,
            @NonNull TextView extraLabel, @NonNull LinearLayout actionRow,
            @NonNull ScrollView scrollView, @NonNull Button actionButton,
            @NonNull TextView actionLabel, @NonNull TrueToolbarView toolbar,
            @NonNull TextView toolbarTitle, @NonNull ImageView toolbarIcon,
            @NonNull View toolbarDivider, @NonNull TextView toolbarSubtitle) {
        // These are plain field copies. No view is read or changed here, so building the binding
        // has no effect on the layout.
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.topSpacer = topSpacer;
        this.topDivider = topDivider;
        this.subtitleText = subtitleText;
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.middleSpacer = middleSpacer;
        this.photoImage = photoImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.separatorView = separatorView;
        this.valueText = valueText;
        this.labelText = labelText;
        this.buttonRow = buttonRow;
        this.hintText = hintText;
        this.arrowImage = arrowImage;
        this.bottomDivider = bottomDivider;
        this.footerText = footerText;
        this.noteText = noteText;
        this.thumbImage = thumbImage;
        this.bottomSpacer = bottomSpacer;
        this.footerDivider = footerDivider;
        this.detailText = detailText;
        this.detailBarrier = detailBarrier;
        this.statusImage = statusImage;
        this.statusSpacer = statusSpacer;
        this.statusDivider = statusDivider;
        this.statusText = statusText;
        this.captionText = captionText;
        this.captionDivider = captionDivider;
        this.captionLabel = captionLabel;
        this.captionBarrier = captionBarrier;
        this.captionLayout = captionLayout;
        this.extraText = extraText;
        this.extraImage = extraImage;
        this.extraSpacer = extraSpacer;
        this.extraDivider = extraDivider;
        this.extraLabel = extraLabel;
        this.actionRow = actionRow;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toolbarIcon = toolbarIcon;
        this.toolbarDivider = toolbarDivider;
        this.toolbarSubtitle = toolbarSubtitle;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout, so callers can add it
     * to a window or parent without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
     * creates no layout params for the root, so it gets its params when the caller adds it
     * somewhere.
     */
    @NonNull
    public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from that
        // parent and leaves the adding to the next step. When attachToParent is true, the parent
        // must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.toolbarScrollLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a layout lacking a required child throws only after its
        // root is already in the parent.
        return bind(root);
    }

    /**
     * Accepts any already-inflated view, whether from inflate or elsewhere. It runs up to 48
     * searches, one per child, each through ViewBindings.findChildViewById starting at rootView.
     */
    @NonNull
    public static ToolbarScrollBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        // The labeled block sends every failed check to one error path. After a null result,
        // control falls out to the break below with id still holding the id that failed. The label
        // and the String variable below share a name, but they live in separate Java namespaces.
        missingId: {
            // id is set immediately before each lookup, so at a break it is always the id whose
            // view came back null.
            id = ResourceIds.titleText;
            // A child that exists under the id but has another type throws ClassCastException at
            // this cast, not the missing-view error; a null result casts without error.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIds.iconImage;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    // Space children are required like any other. A layout without topSpacer fails
                    // here even though titleText and iconImage were found, and the message names
                    // ResourceIds.topSpacer.
                    id = ResourceIds.topSpacer;
                    Space topSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
                    if (topSpacer != null) {
                        id = ResourceIds.topDivider;
                        // There is no cast here: topDivider is kept as a plain View, so only
                        // absence can fail this step.
                        View topDivider = ViewBindings.findChildViewById(rootView, id);
                        if (topDivider != null) {
                            id = ResourceIds.subtitleText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = ResourceIds.barrier;
                                // For example, if five views are found and the barrier is not, id
                                // equals ResourceIds.barrier at the break and the message ends
                                // with that resource's package:type/entry name.
                                Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                if (barrier != null) {
                                    id = ResourceIds.contentLayout;
                                    // contentLayout is found below the root, but the lookups that
                                    // follow still search from rootView, not from inside
                                    // contentLayout.
                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = ResourceIds.middleSpacer;
                                        Space middleSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                        if (middleSpacer != null) {
                                            id = ResourceIds.photoImage;
                                            // This is the ninth lookup. With eight views found and
                                            // this one null, id holds ResourceIds.photoImage at
                                            // the break.
                                            ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (photoImage != null) {
                                                id = ResourceIds.nameText;
                                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (nameText != null) {
                                                    id = ResourceIds.badgeImage;
                                                    ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (badgeImage != null) {
                                                        id = ResourceIds.separatorView;
                                                        // Like topDivider, separatorView is taken as a plain
                                                        // View, so absence is its only failure.
                                                        View separatorView = ViewBindings.findChildViewById(rootView, id);
                                                        if (separatorView != null) {
                                                            id = ResourceIds.valueText;
                                                            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (valueText != null) {
                                                                id = ResourceIds.labelText;
                                                                TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (labelText != null) {
                                                                    id = ResourceIds.buttonRow;
                                                                    // buttonRow is the 15th lookup. If it is missing,
                                                                    // the 14 views already found are local variables and
                                                                    // are simply dropped.
                                                                    LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (buttonRow != null) {
                                                                        id = ResourceIds.hintText;
                                                                        TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (hintText != null) {
                                                                            id = ResourceIds.arrowImage;
                                                                            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (arrowImage != null) {
                                                                                id = ResourceIds.bottomDivider;
                                                                                View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                if (bottomDivider != null) {
                                                                                    id = ResourceIds.footerText;
                                                                                    // Lookups continue only while each result is
                                                                                    // non-null and nothing after a failure is searched,
                                                                                    // so a layout missing both footerText and noteText
                                                                                    // reports footerText alone.
                                                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (footerText != null) {
                                                                                        id = ResourceIds.noteText;
                                                                                        TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (noteText != null) {
                                                                                            id = ResourceIds.thumbImage;
                                                                                            ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (thumbImage != null) {
                                                                                                id = ResourceIds.bottomSpacer;
                                                                                                // bottomSpacer, the 22nd lookup, is the third Space.
                                                                                                // Removing any Space from the layout makes bind fail
                                                                                                // at its step.
                                                                                                Space bottomSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomSpacer != null) {
                                                                                                    id = ResourceIds.footerDivider;
                                                                                                    View footerDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (footerDivider != null) {
                                                                                                        id = ResourceIds.detailText;
                                                                                                        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (detailText != null) {
                                                                                                            id = ResourceIds.detailBarrier;
                                                                                                            // Barriers are cast like widgets: a view under
                                                                                                            // ResourceIds.detailBarrier that is not a Barrier
                                                                                                            // fails with ClassCastException.
                                                                                                            Barrier detailBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (detailBarrier != null) {
                                                                                                                id = ResourceIds.statusImage;
                                                                                                                ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (statusImage != null) {
                                                                                                                    id = ResourceIds.statusSpacer;
                                                                                                                    // statusSpacer, the 27th lookup, is the fourth of
                                                                                                                    // the five Space views the binding requires.
                                                                                                                    Space statusSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (statusSpacer != null) {
                                                                                                                        id = ResourceIds.statusDivider;
                                                                                                                        View statusDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (statusDivider != null) {
                                                                                                                            id = ResourceIds.statusText;
                                                                                                                            // statusText closes the status lookups at position
                                                                                                                            // 29. By this point 29 separate searches have each
                                                                                                                            // walked the tree from rootView.
                                                                                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (statusText != null) {
                                                                                                                                id = ResourceIds.captionText;
                                                                                                                                TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (captionText != null) {
                                                                                                                                    id = ResourceIds.captionDivider;
                                                                                                                                    View captionDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (captionDivider != null) {
                                                                                                                                        id = ResourceIds.captionLabel;
                                                                                                                                        TextView captionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (captionLabel != null) {
                                                                                                                                            id = ResourceIds.captionBarrier;
                                                                                                                                            Barrier captionBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (captionBarrier != null) {
                                                                                                                                                id = ResourceIds.captionLayout;
                                                                                                                                                // captionLayout is the second ConstraintLayout bound
                                                                                                                                                // by id. rootView itself is never looked up and goes
                                                                                                                                                // straight to the constructor.
                                                                                                                                                ConstraintLayout captionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (captionLayout != null) {
                                                                                                                                                    id = ResourceIds.extraText;
                                                                                                                                                    TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (extraText != null) {
                                                                                                                                                        id = ResourceIds.extraImage;
                                                                                                                                                        ImageView extraImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (extraImage != null) {
                                                                                                                                                            id = ResourceIds.extraSpacer;
                                                                                                                                                            // extraSpacer, at position 37, is the last Space
                                                                                                                                                            // lookup.
                                                                                                                                                            Space extraSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (extraSpacer != null) {
                                                                                                                                                                id = ResourceIds.extraDivider;
                                                                                                                                                                View extraDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (extraDivider != null) {
                                                                                                                                                                    id = ResourceIds.extraLabel;
                                                                                                                                                                    TextView extraLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (extraLabel != null) {
                                                                                                                                                                        id = ResourceIds.actionRow;
                                                                                                                                                                        // actionRow is the second LinearLayout. A view under
                                                                                                                                                                        // this id of another ViewGroup type fails at the
                                                                                                                                                                        // cast.
                                                                                                                                                                        LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (actionRow != null) {
                                                                                                                                                                            id = ResourceIds.scrollView;
                                                                                                                                                                            // This is the ScrollView lookup, at position 41. As
                                                                                                                                                                            // at every step, a failure here discards the 40
                                                                                                                                                                            // views already found.
                                                                                                                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (scrollView != null) {
                                                                                                                                                                                id = ResourceIds.actionButton;
                                                                                                                                                                                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (actionButton != null) {
                                                                                                                                                                                    id = ResourceIds.actionLabel;
                                                                                                                                                                                    TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (actionLabel != null) {
                                                                                                                                                                                        id = ResourceIds.toolbar;
                                                                                                                                                                                        // toolbar is a TrueToolbarView. The four lookups
                                                                                                                                                                                        // after it still search from rootView, not from
                                                                                                                                                                                        // inside toolbar.
                                                                                                                                                                                        TrueToolbarView toolbar = (TrueToolbarView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (toolbar != null) {
                                                                                                                                                                                            id = ResourceIds.toolbarTitle;
                                                                                                                                                                                            TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (toolbarTitle != null) {
                                                                                                                                                                                                id = ResourceIds.toolbarIcon;
                                                                                                                                                                                                // toolbarIcon, like toolbarTitle before it, is found
                                                                                                                                                                                                // by searching below rootView.
                                                                                                                                                                                                ImageView toolbarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (toolbarIcon != null) {
                                                                                                                                                                                                    id = ResourceIds.toolbarDivider;
                                                                                                                                                                                                    View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (toolbarDivider != null) {
                                                                                                                                                                                                        id = ResourceIds.toolbarSubtitle;
                                                                                                                                                                                                        // This is the 48th and last lookup. Reaching the
                                                                                                                                                                                                        // return below means all 48 locals are non-null.
                                                                                                                                                                                                        TextView toolbarSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (toolbarSubtitle != null) {
                                                                                                                                                                                                            // Arguments follow the lookup order, matching the
                                                                                                                                                                                                            // constructor parameters. rootView is cast to
                                                                                                                                                                                                            // ConstraintLayout only here, so a root of another
                                                                                                                                                                                                            // type throws ClassCastException after every search
                                                                                                                                                                                                            // has succeeded.
                                                                                                                                                                                                            return new ToolbarScrollBinding((ConstraintLayout) rootView, titleText, iconImage, topSpacer, topDivider, subtitleText, barrier, contentLayout, middleSpacer, photoImage, nameText, badgeImage, separatorView, valueText, labelText, buttonRow, hintText, arrowImage, bottomDivider, footerText, noteText, thumbImage, bottomSpacer, footerDivider, detailText, detailBarrier, statusImage, statusSpacer, statusDivider, statusText, captionText, captionDivider, captionLabel, captionBarrier, captionLayout, extraText, extraImage, extraSpacer, extraDivider, extraLabel, actionRow, scrollView, actionButton, actionLabel, toolbar, toolbarTitle, toolbarIcon, toolbarDivider, toolbarSubtitle);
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
            // Reached by falling out of the nested ifs after the first null result; a successful
            // bind has already returned above.
            break missingId;
        }
        // getResourceName turns the numeric id into a package:type/entry name, and throws
        // Resources.NotFoundException if no resource has that id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException with the resource name appended, so callers never
        // receive a partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
