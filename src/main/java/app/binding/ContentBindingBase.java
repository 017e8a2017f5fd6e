/*
 * Abstract data-binding base that keeps eighteen view references from a layout in final fields and
 * declares the bound variables. ViewDataBinding, from the AndroidX data binding library, receives
 * the binding component, the root and the local field count. A concrete subclass supplies every
 * constructor argument and implements the setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import telvirix.hello.core.ui.base.customview.RoundedFrameLayout;
import telvirix.hello.ui.base.customview.TrueToolbarView;

/**
 * Data binding base of layout fragment_about: the views its generated subclass CommentItemBinding passes up
 * (in that order) and the bound variables (title, subtitle, expanded).
 */
public abstract class ContentBindingBase extends ViewDataBinding {
    public final RoundedFrameLayout contentFrame;
    public final Space spacer;
    public final TextView captionText;
    public final ImageView detailImage;
    public final TextView detailText;
    public final View detailDivider;
    public final TextView subtitleText;
    public final Space firstSpace;
    public final Space secondSpace;
    public final Space detailSpace;
    public final ImageView secondImage;
    public final View secondImageOverlay;
    public final ImageView firstImage;
    public final View firstImageOverlay;
    public final TrueToolbarView toolbar;
    public final ImageView thirdImage;
    public final View thirdImageOverlay;
    public final TextView titleText;
    /**
     * A boxed Boolean, so it can be null until a value is bound. mExpanded, mTitle and mSubtitle
     * are protected so the subclass can read and write them.
     */
    protected Boolean mExpanded;
    protected String mTitle;
    protected String mSubtitle;

    /**
     * Arguments arrive in the same order the fields are declared. Because there are four each of
     * Space, ImageView, View and TextView, swapping two same-typed arguments in the subclass call
     * still compiles but wires the wrong view.
     */
    protected ContentBindingBase(Object bindingComponent, View root, int localFieldCount,
            RoundedFrameLayout contentFrame, Space spacer, TextView captionText, ImageView detailImage,
            TextView detailText, View detailDivider, TextView subtitleText, Space firstSpace, Space secondSpace,
            Space detailSpace, ImageView secondImage, View secondImageOverlay, ImageView firstImage,
            View firstImageOverlay, TrueToolbarView toolbar, ImageView thirdImage, View thirdImageOverlay,
            TextView titleText) {
        // localFieldCount is passed through unchanged to ViewDataBinding, which uses it for the
        // local fields it observes.
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.spacer = spacer;
        this.captionText = captionText;
        this.detailImage = detailImage;
        this.detailText = detailText;
        this.detailDivider = detailDivider;
        this.subtitleText = subtitleText;
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.detailSpace = detailSpace;
        this.secondImage = secondImage;
        this.secondImageOverlay = secondImageOverlay;
        this.firstImage = firstImage;
        this.firstImageOverlay = firstImageOverlay;
        this.toolbar = toolbar;
        this.thirdImage = thirdImage;
        this.thirdImageOverlay = thirdImageOverlay;
        this.titleText = titleText;
    }

    /**
     * How a new value reaches the views is left to the subclass; null is a legal argument because
     * the parameter is a Boolean.
     */
    public abstract void setExpanded(Boolean expanded);

    public abstract void setTitle(String title);
}
