/*
 * One tab of the picker. It has a background image that appears through a circular reveal,
 * selected and unselected images that cross-fade, and a label whose colour switches between
 * TAB_TEXT and white. setSelected drives all of these, either animated with 250L durations or set
 * at once, depending on the animate flag that FriendsPickerTabsView toggles. The static setters
 * and Companion.setSelectedIfChanged skip the call when the state already matches, so bindings
 * don't replay the animation. Images and label come from XML attributes, and the images have
 * default drawables.
 */
package telvirix.hello.ui.base.customview.picker;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.IconRowBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import resources.ColorIds;
import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds;
import app.resources.LayoutIds;

import app.loading.ViewExtensionsKt;

import app.textfield.PathOutlineProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import animations.ViewAnimations;

public final class FriendsPickerView extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Chooses between animated and instant transitions in setSelected; starts as true.
     */
    private boolean animate;
    private final Lazy bindingLazy;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Calls setSelected only when the value differs from isSelected, so binding the same value
         * again neither restarts the reveal nor resets the colours.
         */
        public final void setSelectedIfChanged(FriendsPickerView friendsPickerView, boolean selected) {
            Intrinsics.checkNotNullParameter(friendsPickerView, "friendsPickerView");
            if (friendsPickerView.isSelected() != selected) {
                friendsPickerView.setSelected(selected);
            }
        }
    }

    public FriendsPickerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public FriendsPickerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.bindingLazy = LazyKt.lazy(new Function0<IconRowBinding>() {
            @Override
            public final IconRowBinding invoke() {
                return IconRowBinding.bind(FriendsPickerView.this);
            }
        });
        this.animate = true;
        // Inflate must run before getBinding, because the lazy binding looks up the children that
        // inflate adds.
        inflate(context, LayoutIds.FRIENDS_PICKER, this);
        IconRowBinding binding = getBinding();
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ReactionStyleableAttrs.FRIENDS_PICKER, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // Each image falls back to a picker resource when its attribute is absent; the label has
        // no default text.
        binding.imageFirst.setImageResource(typedArrayObtainStyledAttributes.getResourceId(ReactionStyleableAttrs.FIRST_IMAGE, ResourceIds.PICKER_BACKGROUND));
        binding.selectedImageView.setImageResource(typedArrayObtainStyledAttributes.getResourceId(ReactionStyleableAttrs.SECOND_IMAGE, ResourceIds.PICKER_SELECTED));
        binding.unselectedImageView.setImageResource(typedArrayObtainStyledAttributes.getResourceId(ReactionStyleableAttrs.THIRD_IMAGE, ResourceIds.PICKER_UNSELECTED));
        binding.tabNameTextView.setText(typedArrayObtainStyledAttributes.getString(ReactionStyleableAttrs.LABEL));
        typedArrayObtainStyledAttributes.recycle();
        // The view and both state images each get a PathOutlineProvider built from 2dp converted
        // to whole pixels.
        setOutlineProvider(new PathOutlineProvider((int) ViewExtensionsKt.dpToPx(this, 2.0f)));
        binding.unselectedImageView.setOutlineProvider(new PathOutlineProvider((int) ViewExtensionsKt.dpToPx(this, 2.0f)));
        binding.selectedImageView.setOutlineProvider(new PathOutlineProvider((int) ViewExtensionsKt.dpToPx(this, 2.0f)));
    }

    /**
     * Static entry point that hands over to the Companion's changed-value check.
     */
    public static final void setTabSelected(FriendsPickerView friendsPickerView, boolean selected) {
        Companion.setSelectedIfChanged(friendsPickerView, selected);
    }

    /** The same setter under the name the data binding (FriendsPickerBindingImpl) calls. */
    public static void bindSelected(FriendsPickerView friendsPickerView, boolean selected) {
        setTabSelected(friendsPickerView, selected);
    }

    public final boolean getAnimate() {
        return this.animate;
    }

    public final void setAnimate(boolean animate) {
        this.animate = animate;
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls super first, so isSelected already reports the new state while the transition
        // runs.
        super.setSelected(selected);
        final IconRowBinding binding = getBinding();
        if (this.animate) {
            // The reveal is centred in imageFirst and its radius reaches a corner. For example, a
            // 40 by 30 view gives centre (20, 15) and radius 25.
            int centerX = binding.imageFirst.getWidth() / 2;
            int centerY = binding.imageFirst.getHeight() / 2;
            float fHypot = (float) Math.hypot(centerX, centerY);
            if (selected) {
                ImageView imageView = binding.selectedImageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "selectedImageView");
                ViewAnimations.fadeIn(imageView, 250L);
                ImageView imageView2 = binding.unselectedImageView;
                Intrinsics.checkNotNullExpressionValue(imageView2, "unselectedImageView");
                ViewAnimations.fadeOut(imageView2, 250L);
                // The reveal grows from radius 0 to the corner distance; imageFirst is made
                // visible before start so that the growing circle can be seen.
                Animator animatorCreateCircularReveal = ViewAnimationUtils.createCircularReveal(binding.imageFirst, centerX, centerY, 0.0f, fHypot);
                animatorCreateCircularReveal.setDuration(250L);
                binding.imageFirst.setVisibility(0);
                animatorCreateCircularReveal.start();
                TextView textView = binding.tabNameTextView;
                Intrinsics.checkNotNullExpressionValue(textView, "tabNameTextView");
                ViewAnimations.animateTextColor(textView, ViewExtensionsKt.getColor(this, ColorIds.TAB_TEXT), ViewExtensionsKt.getColor(this, android.R.color.white), 250L);
                return;
            }
            ImageView imageView3 = binding.selectedImageView;
            Intrinsics.checkNotNullExpressionValue(imageView3, "selectedImageView");
            ViewAnimations.fadeOut(imageView3, 250L);
            ImageView imageView4 = binding.unselectedImageView;
            Intrinsics.checkNotNullExpressionValue(imageView4, "unselectedImageView");
            ViewAnimations.fadeIn(imageView4, 250L);
            TextView textView2 = binding.tabNameTextView;
            Intrinsics.checkNotNullExpressionValue(textView2, "tabNameTextView");
            ViewAnimations.animateTextColor(textView2, ViewExtensionsKt.getColor(this, android.R.color.white), ViewExtensionsKt.getColor(this, ColorIds.TAB_TEXT), 250L);
            // The reverse reveal shrinks to 0. imageFirst stays visible until
            // HideOnAnimationEndListener hides it, because hiding it now would cut the animation
            // off.
            Animator animatorCreateCircularReveal2 = ViewAnimationUtils.createCircularReveal(binding.imageFirst, centerX, centerY, fHypot, 0.0f);
            animatorCreateCircularReveal2.setDuration(250L);
            Intrinsics.checkNotNull(animatorCreateCircularReveal2);
            animatorCreateCircularReveal2.addListener(new HideOnAnimationEndListener(binding));
            animatorCreateCircularReveal2.start();
            return;
        }
        // Without animation the same end states are set directly: opacity 1 or 0 on the two
        // images, imageFirst VISIBLE (0) or INVISIBLE (4), and the label colour.
        if (selected) {
            binding.selectedImageView.setAlpha(1.0f);
            binding.unselectedImageView.setAlpha(0.0f);
            binding.imageFirst.setVisibility(0);
            binding.tabNameTextView.setTextColor(ViewExtensionsKt.getColor(this, android.R.color.white));
            return;
        }
        binding.selectedImageView.setAlpha(0.0f);
        binding.unselectedImageView.setAlpha(1.0f);
        binding.imageFirst.setVisibility(4);
        binding.tabNameTextView.setTextColor(ViewExtensionsKt.getColor(this, ColorIds.TAB_TEXT));
    }

    /**
     * Sets only the label text; a null string fails the check.
     */
    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        getBinding().tabNameTextView.setText(str);
    }

    private final IconRowBinding getBinding() {
        Object value = this.bindingLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (IconRowBinding) value;
    }

    public FriendsPickerView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 set means attributeSet was omitted and becomes null; bit 4 set means defStyleAttr
        // was omitted and becomes 0. The two-argument constructor passes 4.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
