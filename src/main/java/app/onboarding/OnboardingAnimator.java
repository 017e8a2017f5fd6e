/*
 * Drives the onboarding screen's animations on a FragmentStartBinding through one shared object
 * that holds no state of its own. All state lives in the bound views' translation, alpha and layer
 * type. prepareSplash must run first: it parks the logo near the screen centre, pushes both
 * buttons down, and zeroes the alpha of the buttons, terms text and four content views.
 * playOnboardingAnimation then animates those properties back to rest, and for the Invited type it
 * chains animateIntro to bring the content in. animateIn, animateSheetUp and animateTextChange
 * move the bottom sheet between zero, a small offset and the peek height, and report completion
 * through listener callbacks.
 */
package app.onboarding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import animation.AnimationUtils2;

import app.binding.FragmentStartBinding;

import telvirix.hello.core.onboarding.OnboardingType;

import kotlin.jvm.functions.Function0;

import app.resources.StringResources;

import app.loading.ViewExtensionsKt;

public final class OnboardingAnimator {
    /**
     * The single shared instance; the private constructor stops other code from making more.
     */
    public static final OnboardingAnimator instance = new OnboardingAnimator();

    private OnboardingAnimator() {
    }

    // Lets the animation listeners reset the layer type of the animated views.
    public static final void applyLayerType(OnboardingAnimator onboardingAnimator, int layerType, View... views) {
        onboardingAnimator.setLayerType(layerType, views);
    }

    /**
     * Applies one layer type to each view with no Paint. Callers pass 2 (View.LAYER_TYPE_HARDWARE)
     * before starting a set and 0 (View.LAYER_TYPE_NONE) when it ends, so the views hold an
     * off-screen layer only while animating.
     */
    private final void setLayerType(int layerType, View... views) {
        for (View view : views) {
            view.setLayerType(layerType, null);
        }
    }

    /**
     * Returns three quarters of the screen height from getScreenSize; for example, a height of
     * 2400 gives 2400 / 4 * 3 = 1800. animateIn and animateSheetUp both use it as the bottom
     * sheet's translation target.
     */
    public final float getPeekHeight(Context context) {
        Point screenSize = ViewExtensionsKt.getScreenSize(context);
        return (((float) screenSize.y) / 4.0f) * ((float) 3);
    }

    /**
     * Starts four animators at once: the sheet moves down to the peek height, the logo moves up by
     * dpToPx(64), and both the logo and the whole root fade to 0. actionOnEnd runs from
     * onAnimationEnd after the last child finishes, and Android also calls that after a cancel.
     */
    public final void animateIn(FragmentStartBinding contactDetailsBinding, Function0 actionOnEnd) {
        AnimatorSet animatorSet = new AnimatorSet();
        ConstraintLayout constraintLayout = contactDetailsBinding.bottomSheetContainer;
        Context context = contactDetailsBinding.getRoot().getContext();
        ImageView imageView = contactDetailsBinding.logoImageView;
        ConstraintLayout root = contactDetailsBinding.getRoot();
        // Mask 6 keeps the default duration and start delay.
        animatorSet.playTogether(new Animator[]{AnimationUtils2.animateTranslationY(constraintLayout, getPeekHeight(context)), AnimationUtils2.animateTranslationY(imageView, -ViewExtensionsKt.dpToPx(root, 64.0f)), AnimationUtils2.animateAlpha(imageView, 0.0f), AnimationUtils2.animateAlpha(root, 0.0f)});
        // An interpolator set on an AnimatorSet is applied to every child, replacing their own.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new ActionOnEndListener(actionOnEnd));
        animatorSet.start();
    }

    /**
     * Acts only when the sheet's translation is at most dpToPx(24), meaning at zero or at the
     * offset animateTextChange leaves it at. A sheet that is already lower, such as at the peek
     * height, is left alone, so a repeated call does not restart the move.
     */
    public final void animateSheetUp(FragmentStartBinding contactDetailsBinding) {
        float translationY = contactDetailsBinding.bottomSheetContainer.getTranslationY();
        ConstraintLayout root = contactDetailsBinding.getRoot();
        if (translationY <= ViewExtensionsKt.dpToPx(root, 24.0f)) {
            ConstraintLayout constraintLayout = contactDetailsBinding.bottomSheetContainer;
            Context context = contactDetailsBinding.getRoot().getContext();
            AnimationUtils2.animateTranslationY(constraintLayout, getPeekHeight(context), 300).start();
        }
    }

    /**
     * Sets one alpha on all four content views; prepareSplash passes 0, so animateIntro's fades to
     * 1 have something to reveal.
     */
    public final void setContentAlpha(FragmentStartBinding contactDetailsBinding, float alpha) {
        contactDetailsBinding.firstContentView.setAlpha(alpha);
        contactDetailsBinding.secondContentView.setAlpha(alpha);
        contactDetailsBinding.thirdContentView.setAlpha(alpha);
        contactDetailsBinding.fourthContentView.setAlpha(alpha);
    }

    /**
     * Puts the views into their pre-animation pose. Each value set here is a start point that
     * playOnboardingAnimation and animateIntro animate back to translation 0 and alpha 1, so this
     * must run before them. extraOffset only adds to the buttons' downward shift.
     */
    public final void prepareSplash(FragmentStartBinding contactDetailsBinding, int extraOffset) {
        View view = contactDetailsBinding.splashBackground;
        // 0 is View.VISIBLE; playOnboardingAnimation later fades this background to alpha 0.
        view.setVisibility(0);
        // Measures the logo with unspecified width and height specs, so getMeasuredHeight is
        // usable before layout. The terms text is not measured here, so its height below is
        // whatever its last measure gave, or 0 if there was none.
        contactDetailsBinding.logoImageView.measure(0, 0);
        ImageView imageView = contactDetailsBinding.logoImageView;
        Context context = contactDetailsBinding.getRoot().getContext();
        float y = ((float) ViewExtensionsKt.getScreenSize(context).y) / 2.0f;
        ImageView imageView2 = contactDetailsBinding.logoImageView;
        ViewGroup.LayoutParams layoutParams = imageView2.getLayoutParams();
        // Centers the logo vertically on the screen.
        float centeredTop = y - ((float) (contactDetailsBinding.logoImageView.getMeasuredHeight() / 2));
        // Layout params without margins count as a zero margin instead of failing the cast.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams = null;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // Subtracts the top margin because translation applies on top of the laid-out position,
        // then lifts by dpToPx(30). For example, a screen height of 2000 and a logo 201 tall
        // (integer half 100) give 900; with margin 120 and 90 for the 30, the result is 900 - 120
        // - 90 = 690.
        imageView.setTranslationY((centeredTop - ((float) (marginLayoutParams != null ? marginLayoutParams.topMargin : 0))) - ViewExtensionsKt.dpToPx(contactDetailsBinding.getRoot(), 30.0f));
        contactDetailsBinding.primaryButton.setAlpha(0.0f);
        View button = contactDetailsBinding.primaryButton;
        // The shift is the terms height plus twice dpToPx(50) plus dpToPx(32). For example, terms
        // 60, 150 per 50 and 96 per 32 give 60 + 300 + 96 = 456; with a terms bottom margin of 24
        // and extraOffset 0, the button moves down 480.
        float buttonOffset = ((((float) contactDetailsBinding.termsTextView.getMeasuredHeight()) + (ViewExtensionsKt.dpToPx(contactDetailsBinding.getRoot(), 50.0f) * ((float) 2))) + ViewExtensionsKt.dpToPx(contactDetailsBinding.getRoot(), 32.0f));
        View textView = contactDetailsBinding.termsTextView;
        ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
        if (!(layoutParams2 instanceof ViewGroup.MarginLayoutParams)) {
            layoutParams2 = null;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
        button.setTranslationY(buttonOffset + ((float) (marginLayoutParams2 != null ? marginLayoutParams2.bottomMargin : 0)) + ((float) extraOffset));
        contactDetailsBinding.secondaryButton.setAlpha(0.0f);
        // Copies the primary button's translation, so this must follow the line that sets it; both
        // buttons start from the same offset.
        contactDetailsBinding.secondaryButton.setTranslationY(contactDetailsBinding.primaryButton.getTranslationY());
        contactDetailsBinding.termsTextView.setAlpha(0.0f);
        // Content starts hidden; only animateIntro brings it back, and playOnboardingAnimation
        // calls that only for the Invited type.
        setContentAlpha(contactDetailsBinding, 0.0f);
    }

    /**
     * Runs only while the sheet's translation is above 0. Otherwise it changes no text, starts
     * nothing and never invokes actionOnEnd, so a caller waiting on that callback gets no call.
     * alternate picks which StringResources title and text pair is shown, and the text changes at
     * once, before any start delay.
     */
    public final void animateTextChange(FragmentStartBinding contactDetailsBinding, boolean alternate, long startDelay, Function0 actionOnEnd) {
        if (contactDetailsBinding.bottomSheetContainer.getTranslationY() > 0.0f) {
            if (alternate) {
                contactDetailsBinding.sheetTitleView.setText(StringResources.alternateSheetTitle);
                contactDetailsBinding.sheetTextView.setText(StringResources.alternateSheetText);
            } else {
                contactDetailsBinding.sheetTitleView.setText(StringResources.defaultSheetTitle);
                contactDetailsBinding.sheetTextView.setText(StringResources.defaultSheetText);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // The start delay holds back the whole set: the sheet moves and the logo animators
            // alike.
            animatorSet.setStartDelay(startDelay);
            ConstraintLayout constraintLayout = contactDetailsBinding.bottomSheetContainer;
            Animator slideUp = AnimationUtils2.animateTranslationY(constraintLayout, 0.0f, 300);
            ConstraintLayout constraintLayout2 = contactDetailsBinding.bottomSheetContainer;
            ConstraintLayout root = contactDetailsBinding.getRoot();
            // The sheet goes to 0 and, only after that finishes, moves to dpToPx(24), the offset
            // animateSheetUp accepts as resting.
            animatorSet.playSequentially(slideUp, AnimationUtils2.animateTranslationY(constraintLayout2, ViewExtensionsKt.dpToPx(root, 24.0f), 280));
            ImageView imageView = contactDetailsBinding.logoImageView;
            Animator logoFadeIn = AnimationUtils2.animateAlpha(imageView, 1.0f, 250, 300);
            ImageView imageView2 = contactDetailsBinding.logoImageView;
            // playTogether links the two logo animators only to each other, not to the sheet
            // chain, so they begin when the set begins, alongside the move to 0.
            animatorSet.playTogether(logoFadeIn, AnimationUtils2.animateTranslationY(imageView2, 0.0f, 250, 300));
            // The listener fires once every child, including the second sheet move, has ended.
            animatorSet.addListener(new SequenceActionListener(actionOnEnd));
            animatorSet.start();
        }
    }

    /**
     * Shifts the four content views up by dpToPxInt(3), then slides them back to 0 over 600 ms.
     * Meanwhile they fade to alpha 1 over 400 ms after a 200 ms wait, so both finish at 600 ms.
     * withDelay adds a 2000 ms start delay to the whole set.
     */
    public final void animateIntro(final FragmentStartBinding contactDetailsBinding, boolean withDelay) {
        Context context = contactDetailsBinding.getRoot().getContext();
        float offset = -(float) ViewExtensionsKt.dpToPxInt(context, 3.0f);
        contactDetailsBinding.firstContentView.setTranslationY(offset);
        contactDetailsBinding.secondContentView.setTranslationY(offset);
        contactDetailsBinding.thirdContentView.setTranslationY(offset);
        contactDetailsBinding.fourthContentView.setTranslationY(offset);
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] animatorArr = new Animator[8];
        // ofFloat with a single value animates from the view's current value, so these run from
        // the offset set just above and the zero alpha set by prepareSplash.
        ObjectAnimator firstTranslation = ObjectAnimator.ofFloat(contactDetailsBinding.firstContentView, View.TRANSLATION_Y, 0.0f).setDuration(600L);
        animatorArr[0] = firstTranslation;
        ObjectAnimator secondTranslation = ObjectAnimator.ofFloat(contactDetailsBinding.secondContentView, View.TRANSLATION_Y, 0.0f).setDuration(600L);
        animatorArr[1] = secondTranslation;
        ObjectAnimator thirdTranslation = ObjectAnimator.ofFloat(contactDetailsBinding.thirdContentView, View.TRANSLATION_Y, 0.0f).setDuration(600L);
        animatorArr[2] = thirdTranslation;
        ObjectAnimator fourthTranslation = ObjectAnimator.ofFloat(contactDetailsBinding.fourthContentView, View.TRANSLATION_Y, 0.0f).setDuration(600L);
        animatorArr[3] = fourthTranslation;
        ObjectAnimator firstFade = ObjectAnimator.ofFloat(contactDetailsBinding.firstContentView, View.ALPHA, 1.0f).setDuration(400L);
        firstFade.setStartDelay(200L);
        animatorArr[4] = firstFade;
        ObjectAnimator secondFade = ObjectAnimator.ofFloat(contactDetailsBinding.secondContentView, View.ALPHA, 1.0f).setDuration(400L);
        secondFade.setStartDelay(200L);
        animatorArr[5] = secondFade;
        ObjectAnimator thirdFade = ObjectAnimator.ofFloat(contactDetailsBinding.thirdContentView, View.ALPHA, 1.0f).setDuration(400L);
        thirdFade.setStartDelay(200L);
        animatorArr[6] = thirdFade;
        ObjectAnimator fourthFade = ObjectAnimator.ofFloat(contactDetailsBinding.fourthContentView, View.ALPHA, 1.0f).setDuration(400L);
        fourthFade.setStartDelay(200L);
        animatorArr[7] = fourthFade;
        animatorSet.playTogether(animatorArr);
        if (withDelay) {
            // With both sets started together, 2000 ms puts the intro after the 1900 ms that
            // playOnboardingAnimation's last fade needs.
            animatorSet.setStartDelay(2000);
        }
        // Hardware layers go only on the four content views, and the end listener below clears
        // them again.
        setLayerType(2, contactDetailsBinding.firstContentView, contactDetailsBinding.secondContentView, contactDetailsBinding.thirdContentView, contactDetailsBinding.fourthContentView);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                OnboardingAnimator.applyLayerType(OnboardingAnimator.this, 0, contactDetailsBinding.firstContentView, contactDetailsBinding.secondContentView, contactDetailsBinding.thirdContentView, contactDetailsBinding.fourthContentView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        animatorSet.start();
    }

    /**
     * Plays seven animators at once with staggered delays. The background fades out over 0-200 ms
     * and the logo returns to 0 over 100-1300 ms. The primary button slides over 900-1600 and
     * fades over 1000-1250, the secondary slides over 1100-1800 and fades over 1200-1450, and the
     * terms fade over 1500-1900. Each targets a rest value, so the visible motion depends on the
     * pose prepareSplash set.
     */
    public final void playOnboardingAnimation(final FragmentStartBinding contactDetailsBinding, OnboardingType onboardingType) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] animatorArr = new Animator[7];
        ObjectAnimator backgroundFade = ObjectAnimator.ofFloat(contactDetailsBinding.splashBackground, View.ALPHA, 0.0f).setDuration(200L);
        backgroundFade.setInterpolator(new LinearInterpolator());
        animatorArr[0] = backgroundFade;
        ObjectAnimator logoTranslation = ObjectAnimator.ofFloat(contactDetailsBinding.logoImageView, View.TRANSLATION_Y, 0.0f).setDuration(1200L);
        logoTranslation.setStartDelay(100L);
        logoTranslation.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorArr[1] = logoTranslation;
        ObjectAnimator primaryTranslation = ObjectAnimator.ofFloat(contactDetailsBinding.primaryButton, View.TRANSLATION_Y, 0.0f).setDuration(700L);
        primaryTranslation.setStartDelay(900L);
        primaryTranslation.setInterpolator(new DecelerateInterpolator());
        animatorArr[2] = primaryTranslation;
        ObjectAnimator primaryFade = ObjectAnimator.ofFloat(contactDetailsBinding.primaryButton, View.ALPHA, 1.0f).setDuration(250L);
        primaryFade.setStartDelay(1000L);
        primaryFade.setInterpolator(new LinearInterpolator());
        animatorArr[3] = primaryFade;
        ObjectAnimator secondaryTranslation = ObjectAnimator.ofFloat(contactDetailsBinding.secondaryButton, View.TRANSLATION_Y, 0.0f).setDuration(700L);
        secondaryTranslation.setStartDelay(1100L);
        secondaryTranslation.setInterpolator(new DecelerateInterpolator());
        animatorArr[4] = secondaryTranslation;
        ObjectAnimator secondaryFade = ObjectAnimator.ofFloat(contactDetailsBinding.secondaryButton, View.ALPHA, 1.0f).setDuration(250L);
        secondaryFade.setStartDelay(1200L);
        secondaryFade.setInterpolator(new LinearInterpolator());
        animatorArr[5] = secondaryFade;
        ObjectAnimator termsFade = ObjectAnimator.ofFloat(contactDetailsBinding.termsTextView, View.ALPHA, 1.0f).setDuration(400L);
        termsFade.setStartDelay(1500L);
        termsFade.setInterpolator(new LinearInterpolator());
        animatorArr[6] = termsFade;
        animatorSet.playTogether(animatorArr);
        // The splash background is left out; only the four views that move get a hardware layer,
        // and the end listener clears it.
        setLayerType(2, contactDetailsBinding.logoImageView, contactDetailsBinding.primaryButton, contactDetailsBinding.secondaryButton, contactDetailsBinding.termsTextView);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                OnboardingAnimator.applyLayerType(OnboardingAnimator.this, 0, contactDetailsBinding.logoImageView, contactDetailsBinding.primaryButton, contactDetailsBinding.secondaryButton, contactDetailsBinding.termsTextView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        animatorSet.start();
        // Started right after this set, with its 2000 ms delay; animateIntro owns its own listener
        // and layers, so the two sets run independently.
        if (onboardingType instanceof OnboardingType.Invited) {
            animateIntro(contactDetailsBinding, true);
        }
    }
}
