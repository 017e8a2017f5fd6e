/*
 * Custom ConstraintLayout that inflates a button and a shadow image, reads its text, initial
 * enabled state and minimum width from XML attributes, and forwards enabled state, text and clicks
 * to the inner button. Enabling or disabling runs a timed TransitionDrawable change on the button
 * background together with a shadow fade, skipped when the state is unchanged. updateLayout sets
 * the button's minimum width and this view's side margins from the real screen width, replacing
 * any width read from XML. The stored minimum width reaches the button only in onFinishInflate and
 * updateLayout.
 */
package telvirix.hello.ui.onboarding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MarginLayoutParamsCompat;

import app.binding.OnboardingButtonBinding;
import app.loading.ViewExtensionsKt;
import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.AnimationUtils2;

public final class OnboardingButton extends ConstraintLayout {
    public static final Companion Companion = new Companion(null);
    public static final int SPACING_DP = 8;
    private final OnboardingButtonBinding binding;
    private String text;
    private int minWidth;

    /**
     * attrs is required, so the view can be built from XML but not from code with a null attribute
     * set.
     */
    public OnboardingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        OnboardingButtonBinding bindingInflate = OnboardingButtonBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(bindingInflate, "inflate(...)");
        this.binding = bindingInflate;
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, ReactionStyleableAttrs.ONBOARDING_BUTTON, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        setText(typedArrayObtainStyledAttributes.getString(ReactionStyleableAttrs.TEXT));
        // Runs without animation; if the XML value matches the button's current state, nothing
        // changes at all, because the method exits when the state is equal.
        setEnabledWithAnimation(typedArrayObtainStyledAttributes.getBoolean(ReactionStyleableAttrs.ENABLED, true), false);
        // The default minimum width is 15% of the real screen width (a 1080 px wide screen gives
        // 162 px), used only when the MIN_WIDTH attribute is absent; recycle must stay after the
        // last attribute read.
        this.minWidth = (int) (ViewExtensionsKt.getRealScreenSize(context).x * 0.15f);
        this.minWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.MIN_WIDTH, this.minWidth);
        typedArrayObtainStyledAttributes.recycle();
    }

    // Default-argument bridge: bit 2 of the mask means "animate" was omitted and defaults to true.
    public static void setEnabledWithAnimation$default(OnboardingButton button, boolean enabled, boolean animate, int mask, Object marker) {
        button.setEnabledWithAnimation(enabled, (mask & 2) != 0 ? true : animate);
    }

    public final void updateLayout() {
        OnboardingButtonBinding onboardingButtonBinding = this.binding;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        float f = ViewExtensionsKt.getRealScreenSize(context).x;
        Button button = onboardingButtonBinding.button;
        Intrinsics.checkNotNullExpressionValue(button, "button");
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        // Screen width minus 70% of it leaves the 30% not given to the view, less the button's
        // start margin when its params carry margins.
        float dimension = (f - (0.7f * f)) - (layoutParams instanceof ViewGroup.MarginLayoutParams ? MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams) : 0);
        Button button2 = onboardingButtonBinding.button;
        Intrinsics.checkNotNullExpressionValue(button2, "button");
        ViewGroup.LayoutParams layoutParams2 = button2.getLayoutParams();
        // Halved after also subtracting the end margin: on a 1080 px screen with zero margins,
        // (1080 - 756) / 2 gives 162 px; with 16 px margins on both sides it gives 146 px.
        int iA = (int) ((dimension - (layoutParams2 instanceof ViewGroup.MarginLayoutParams ? MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) layoutParams2) : 0)) / 2.0f);
        // Resets the minimum width to 15% of the screen, overriding any MIN_WIDTH value read from
        // XML.
        this.minWidth = (int) (0.15f * f);
        Button button3 = onboardingButtonBinding.button;
        Intrinsics.checkNotNullExpressionValue(button3, "button");
        button3.setMinWidth(this.minWidth);
        onboardingButtonBinding.button.setBackgroundResource(ResourceIds.BUTTON_BACKGROUND);
        // Passes the computed value as the first and third margins and null for the other two.
        ViewExtensionsKt.setMargins(this, iA, null, iA, null);
    }

    public final void setEnabledWithAnimation(boolean enabled, boolean animate) {
        OnboardingButtonBinding onboardingButtonBinding = this.binding;
        // Exits when the state already matches, so repeated calls neither restart the background
        // transition nor fade the shadow again.
        if (onboardingButtonBinding.button.isEnabled() != enabled) {
            onboardingButtonBinding.button.setEnabled(enabled);
            // 300 ms when animating, otherwise 0, so the background and shadow switch at once.
            int i = animate ? 300 : 0;
            Drawable background = onboardingButtonBinding.button.getBackground();
            // A background that is not a TransitionDrawable is left untouched; only the shadow
            // changes then.
            TransitionDrawable transitionDrawable = background instanceof TransitionDrawable ? (TransitionDrawable) background : null;
            if (enabled) {
                if (transitionDrawable != null) {
                    // Enabling finishes on the drawable's second layer, reached through
                    // startTransition over the chosen duration.
                    transitionDrawable.reverseTransition(0);
                }
                if (transitionDrawable != null) {
                    transitionDrawable.startTransition(i);
                }
                ImageView shadow = onboardingButtonBinding.shadow;
                Intrinsics.checkNotNullExpressionValue(shadow, "shadow");
                AnimationUtils2.fadeIn(shadow, i);
            } else {
                if (transitionDrawable != null) {
                    // Disabling first jumps to the second layer with a zero-length start, then
                    // reverses to the first layer over the chosen duration.
                    transitionDrawable.startTransition(0);
                }
                if (transitionDrawable != null) {
                    transitionDrawable.reverseTransition(i);
                }
                ImageView shadow2 = onboardingButtonBinding.shadow;
                Intrinsics.checkNotNullExpressionValue(shadow2, "shadow");
                AnimationUtils2.fadeOut(shadow2, i);
            }
        }
    }

    /** The animated form, as the screens call it with the state alone. */
    public final void setEnabledWithAnimation(boolean enabled) { setEnabledWithAnimation(enabled, true); }

    /**
     * These wrappers only forward: the single-argument ones always animate, and updateEnabledState
     * passes its animate flag through.
     */
    public final void setEnabledAnimated(boolean enabled) { setEnabledWithAnimation(enabled, true); }

    public final void updateEnabled(boolean enabled) { setEnabledWithAnimation(enabled, true); }

    /** The screen-wide primary look (layout and background from the screen width). */
    public final void applyPrimaryStyle() { updateLayout(); }

    public final void updateEnabledState(boolean enabled, boolean animate) { setEnabledWithAnimation(enabled, animate); }

    public final String getText() {
        return this.text;
    }

    public final void setText(String str) {
        this.text = str;
        this.binding.button.setText(str);
    }

    @Override // android.view.View
    public boolean isEnabled() {
        return this.binding.button.isEnabled();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Button button = this.binding.button;
        Intrinsics.checkNotNullExpressionValue(button, "button");
        // Applies the minimum width chosen in the constructor once the view hierarchy has been
        // inflated.
        button.setMinWidth(this.minWidth);
    }

    @Override // android.view.View
    public void setOnClickListener(final View.OnClickListener l) {
        // The listener is installed on the inner button and receives that button, not this layout,
        // as its view; a null listener still installs a wrapper whose clicks do nothing.
        this.binding.button.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (l != null) {
                    l.onClick(binding.button);
                }
            }
        });
    }

    /**
     * Has no members; its one instance is the static field above.
     */
    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
