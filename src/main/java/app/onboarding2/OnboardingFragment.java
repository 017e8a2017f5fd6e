/*
 * Shows an animated screen with two choices, going back to the login flow or creating a new
 * account, and sends the user to a fresh splash root for either one. The factory stores an
 * OnboardingComponent in a field, onCreateView inflates the binding, and onViewCreated logs the
 * open event, wires both buttons through debounced listeners and starts the staggered entrance
 * animation. A back press and the go-back button both rebuild the splash with login options, while
 * the create button uses sign-up options. All three read the onboarding type from the stored
 * component, so the fragment must come from create or newInstance before any of them runs.
 */
package app.onboarding2;

import app.onboarding.OnboardingEntry;
import app.onboarding.SplashFragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.binding.OnboardingSlideBinding;

import analytics2.OnboardingAnalytics;

import app.di3.AppContainer;
import app.loading.DebouncedClickListener;
import app.resources.ResourceIds;
import app.viewmodel.BaseFragment;

import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.core.ui.navigation.OnBackPressable;

import invitation.OnboardingComponent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.KeyboardHideHelper;

public final class OnboardingFragment extends BaseFragment implements OnBackPressable {

    /**
     * Single holder of the create factory; newInstance and other callers reach the fragment
     * through it.
     */
    public static final Companion COMPANION = new Companion(null);
    public static final int STAGGER_COUNT = 8;

    /** The factory under the name the phone screen calls. */
    public static OnboardingFragment newInstance(OnboardingComponent component) {
        return COMPANION.create(component);
    }

    /**
     * Set in onCreateView and read by the entrance animation, the click wiring and the exit
     * animator, so none of them may run before the view is inflated.
     */
    private OnboardingSlideBinding binding;
    /**
     * Set only by Companion.create and kept in memory, not in fragment arguments; while it is
     * null, all three navigation paths throw UninitializedPropertyAccessException.
     */
    private OnboardingComponent component;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final OnboardingFragment create(OnboardingComponent component) {
            // Rejects a null component with a NullPointerException before the fragment is built.
            Intrinsics.checkNotNullParameter(component, "component");
            OnboardingFragment fragment = new OnboardingFragment();
            fragment.component = component;
            return fragment;
        }
    }

    private final ObjectAnimator fadeIn(View target, long duration, long delay) {
        // Fades from fully transparent to opaque; the caller picks duration and start delay so
        // views appear one after another.
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        return anim;
    }

    private final ObjectAnimator slideUp(View target, long duration, long delay) {
        // Moves the view from 10 pixels above its laid-out position (negative Y is up) down to 0.
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -10f, 0f);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        return anim;
    }

    private final void playEntranceAnimations() {
        OnboardingSlideBinding b = binding;
        AnimatorSet set = new AnimatorSet();

        // Each row starts about 100 ms after the one above it: the title slides at 200 ms and
        // fades at 230 ms, the description at 300 and 330 ms, and so on. With the set delay of 100
        // ms, the create-account button begins fading at 630 ms and is opaque at 930 ms, while its
        // slide runs from 600 to 1000 ms.
        set.playTogether(
                fadeIn(b.backgroundImage, 200L, 0L),
                fadeIn(b.iconImageView, 400L, 0L),
                fadeIn(b.titleTextView, 300L, 230L),
                fadeIn(b.descriptionTextView, 300L, 330L),
                fadeIn(b.goBackButton, 300L, 430L),
                fadeIn(b.createNewAccountButton, 300L, 530L),
                slideUp(b.titleTextView, 400L, 200L),
                slideUp(b.descriptionTextView, 400L, 300L),
                slideUp(b.goBackButton, 400L, 400L),
                slideUp(b.createNewAccountButton, 400L, 500L)
        );

        set.setStartDelay(100L);
        set.start();
    }

    @Override
    public boolean onBackPressed() {
        AppRouter appRouter = AppRouter.INSTANCE;
        SplashFragment.Companion companion = SplashFragment.Companion2;
        // The 450 ms value here matches the one both button listeners pass.
        OnboardingEntry.LoginOptions options = new OnboardingEntry.LoginOptions(450L);
        OnboardingComponent component = this.component;
        // Throws when the fragment was not built through create, since the component was then
        // never assigned.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            component = null;
        }
        appRouter.resetWithNewRoot(companion.create(component.getOnboardingTypeHolder().getType(), options), true);
        // Returning true reports the back press as handled here, so no default back behaviour
        // follows.
        return true;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // Only the exit transition is customised: the root fades out over 200 ms, and entering
        // falls back to the base class.
        if (!enter) {
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(this.binding.getRoot(), View.ALPHA, 1f, 0f);
            fadeOutAnimator.setDuration(200L);
            fadeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            return fadeOutAnimator;
        }
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without the container, so the root is not attached here; the fragment manager
        // attaches the returned view.
        binding = OnboardingSlideBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // The keyboard is hidden before the base onStart runs, so one left open by the previous
        // screen does not cover this one.
        KeyboardHideHelper.hideKeyboard(this);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Resets the activity window background each time the view is created.
        requireActivity().getWindow().setBackgroundDrawableResource(ResourceIds.windowBackground);
        OnboardingAnalytics accountNotFoundAnalytics = AppContainer.getAppComponent().getOnboardingAnalytics();
        // Logs the open event each time the view is created, before any button can log a result.
        accountNotFoundAnalytics.logAccountNotFoundOpen();

        OnboardingSlideBinding b = binding;

        b.goBackButton.updateLayout();

        // Each handler is wrapped in a DebouncedClickListener with a 300 ms interval, and both
        // share the analytics instance fetched above.
        b.goBackButton.setOnClickListener(new DebouncedClickListener(300L,
                new GoBackClickListener(accountNotFoundAnalytics, this)));

        b.createNewAccountButton.setOnClickListener(new DebouncedClickListener(300L,
                new CreateAccountClickListener(accountNotFoundAnalytics, this)));

        // Runs after the listeners are set, so the buttons respond to taps even while they are
        // still fading in.
        playEntranceAnimations();
    }

    /**
     * Logs the go-back result, then performs the same splash reset as onBackPressed, reading the
     * fragment's private component field directly.
     */
    public static final class GoBackClickListener implements android.view.View.OnClickListener {
        final OnboardingAnalytics analytics;
        final OnboardingFragment fragment;

        public GoBackClickListener(OnboardingAnalytics analytics, OnboardingFragment fragment) {
            this.analytics = analytics;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            analytics.logAccountNotFoundResult("Go_back");
            AppRouter appRouter = AppRouter.INSTANCE;
            SplashFragment.Companion companion = SplashFragment.Companion2;
            OnboardingEntry.LoginOptions options = new OnboardingEntry.LoginOptions(450L);
            OnboardingComponent component = fragment.component;
            if (component == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                component = null;
            }
            appRouter.resetWithNewRoot(companion.create(component.getOnboardingTypeHolder().getType(), options), true);
        }
    }

    /**
     * Same route as the go-back listener, but it logs create_new_account and passes SignUpOptions
     * instead of LoginOptions.
     */
    public static final class CreateAccountClickListener implements android.view.View.OnClickListener {
        final OnboardingAnalytics analytics;
        final OnboardingFragment fragment;

        public CreateAccountClickListener(OnboardingAnalytics analytics, OnboardingFragment fragment) {
            this.analytics = analytics;
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View v) {
            analytics.logAccountNotFoundResult("create_new_account");
            AppRouter appRouter = AppRouter.INSTANCE;
            SplashFragment.Companion companion = SplashFragment.Companion2;
            OnboardingEntry.SignUpOptions options = new OnboardingEntry.SignUpOptions(450L);
            OnboardingComponent component = fragment.component;
            if (component == null) {
                Intrinsics.throwUninitializedPropertyAccessException("component");
                component = null;
            }
            appRouter.resetWithNewRoot(companion.create(component.getOnboardingTypeHolder().getType(), options), true);
        }
    }
}
