/*
 * Shows the onboarding entry screen and turns the view model's state into animations and enabled
 * controls. A static create builds the fragment with an injected component made from an onboarding
 * type and a start state. That component supplies both the view model factory and the onboarding
 * type read during animations, so it must be set before either is used. onViewCreated wires
 * debounced clicks to view model calls and observes two LiveData streams: invitation data, which
 * fills the invite text, and the entry state (Initial, LoginOptions or SignUpOptions), which moves
 * the sheet and hides, then later restores, the phone and email controls. The viewDestroyed flag,
 * shared by onDestroyView, onViewCreated and restoreButtons, starts a rebuilt view with underGroup
 * hidden until the Initial state or restoreButtons shows it again.
 */
package app.onboarding;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.binding.FragmentStartBinding;
import app.di3.AppContainer;
import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;
import app.navigation.FragmentBindingHelper;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import app.shell.TermsLinks;
import app.util.AnimationUtils2;
import common.CountryCodeResolver;
import app.viewmodel.BaseFragment;
import app.viewmodel.LiveDataExt;

import telvirix.hello.core.onboarding.OnboardingType;
import telvirix.hello.core.ui.navigation.OnBackPressable;
import telvirix.hello.ui.base.FragmentBindingDelegate;
import telvirix.hello.ui.base.customview.PhoneInputView;

import invitation.OnboardingComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import logging.Logger;

/**
 * Relies on BaseFragment for runDelayed, getBottomInset, ObserverWrapper and the applyBottomInset
 * hook overridden at the end of the class.
 */
public final class SplashFragment extends BaseFragment implements OnBackPressable {
    /**
     * Holds the one property reference that getBinding hands to the binding delegate; index 0
     * describes the binding property and is the only entry read.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(SplashFragment.class, "binding", "getBinding()Lhellomobile/hello/databinding/FragmentStartBinding;", 0))};
    public static final Companion Companion = new Companion(null);
    /** The companion under the name the account-not-found screen reads. */
    public static final Companion Companion2 = Companion;
    public static final int BOTTOM_INSET_DP;
    /**
     * Delegate that turns the fragment's root view into a FragmentStartBinding through
     * BindingFactory, so getBinding only works while a view exists.
     */
    private final FragmentBindingDelegate binding = FragmentBindingHelper.bind(this, BindingFactory.INSTANCE);
    /**
     * Set only by Companion.create. The view model factory, the delayed splash animation and the
     * state handler each throw UninitializedPropertyAccessException if they read it while it is
     * still null.
     */
    private OnboardingComponent component;
    /**
     * Created lazily by createViewModelLazy in the constructor; nothing is built until
     * getViewModel first reads it.
     */
    private final Lazy viewModel;
    /**
     * Set in onDestroyView and never cleared, so every view built after the first one has been
     * destroyed takes the "rebuilt" path in onViewCreated and restoreButtons.
     */
    private boolean viewDestroyed;

    static {
        BOTTOM_INSET_DP = 8;
    }

    public SplashFragment() {

        // The view model factory comes from the injected component.
        final Function0 function0 = new Function0() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                OnboardingComponent component = SplashFragment.this.component;
                // Reading component before Companion.create has set it throws here, so the view
                // model can only be created on an instance made by create; the null assignment
                // after the throw is never reached.
                if (component == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("component");
                    component = null;
                }
                return component.getEventSink();
            }
        };

        // This producer and the lazy below make the fragment itself the ViewModelStoreOwner, so
        // the view model is scoped to this fragment and not to its activity.
        final Function0 function02 = new Function0() {
            @Override
            public final Fragment invoke() {
                return SplashFragment.this;
            }
        };
        // NONE skips locking, so this lazy relies on being read from a single thread, as fragment
        // lifecycle callbacks are.
        final Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public final ViewModelStoreOwner invoke() {
                return (ViewModelStoreOwner) function02.invoke();
            }
        });
        // The store, extras and factory producers passed here run only when the view model is
        // first requested, not during construction.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingEntryViewModel.class), new Function0() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
                return viewModelStore;
            }
        }, new Function0() {
            @Override
            public final CreationExtras invoke() {
                CreationExtras creationExtras;
                // No extras producer is supplied, so the owner's defaults are used.
                Function0 function03 = null;
                if (function03 != null && (creationExtras = (CreationExtras) function03.invoke()) != null) {
                    return creationExtras;
                }
                ViewModelStoreOwner a1 = (ViewModelStoreOwner) lazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = a1 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) a1 : null;
                CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
                return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
            }
        }, function0);
    }

    /**
     * Disables the phone input and email button and fades the invite text out. The state observer
     * calls it through onBackPressedInternal before a text change; restoreButtons undoes the
     * enabling.
     */
    private final void hideButtons() {
        getBinding().phoneInputView.setEnabled(false);
        getBinding().emailButton.setEnabled(false);
        // Only a visible invite text is faded; at alpha 0 the fade is skipped so it is not run
        // twice.
        if (getBinding().inviteTextView.getAlpha() > 0.0f) {
            TextView k = getBinding().inviteTextView;
            AnimationUtils2.fadeText(k, false);
        }
    }

    /**
     * Reading the delegate once makes it bind the view now, before the rest of onViewCreated uses
     * it; the returned binding is discarded.
     */
    private final void initBinding() {
        getBinding();
    }

    /**
     * Called by the state observer for LoginOptions and SignUpOptions, not by onBackPressed; all
     * it does is hide the buttons.
     */
    public static final void onBackPressedInternal(SplashFragment splashFragment) {
        splashFragment.hideButtons();
    }

    /**
     * Passed into animateTextChange callbacks so the controls are re-enabled once the text change
     * reports completion.
     */
    public static final void showButtons(SplashFragment splashFragment) {
        splashFragment.restoreButtons();
    }

    /**
     * Re-enables the phone input and email button. It runs from an animation callback, so any
     * exception from the view or binding is logged and not rethrown.
     */
    private final void restoreButtons() {
        try {
            FragmentStartBinding viewBinding = getBinding();
            // A rebuilt view starts with underGroup hidden (see the end of onViewCreated), so it
            // is shown again here.
            if (this.viewDestroyed) {
                View s = viewBinding.underGroup;
                s.setVisibility(0);
            }
            viewBinding.phoneInputView.setEnabled(true);
            viewBinding.emailButton.setEnabled(true);
        } catch (Exception e) {
            Logger.INSTANCE.logError(e);
        }
    }

    /**
     * Resolves the binding through the delegate with the stored property reference; each call goes
     * through the delegate and does not cache anything locally.
     */
    private final FragmentStartBinding getBinding() {
        return (FragmentStartBinding) this.binding.getValue(this, properties[0]);
    }

    private final OnboardingEntryViewModel getViewModel() {
        return (OnboardingEntryViewModel) this.viewModel.getValue();
    }

    /**
     * The view model decides whether the back press is consumed; the returned boolean is passed
     * straight back to the host.
     */
    @Override
    public boolean onBackPressed() {
        return getViewModel().handleBackPress();
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (enter) {
            // The entering animation depends on the current state: Initial plays the full splash
            // sequence, and any other state gets a short fade-in.
            if (LiveDataExt.currentValue(getViewModel().getState()) instanceof OnboardingEntry.Initial) {
                // Puts the views into their splash start positions at once, using the bottom inset
                // from BaseFragment, before the delayed animation below starts.
                OnboardingAnimator.instance.prepareSplash(getBinding(), getBottomInset());
                // After a 100 ms delay, plays the onboarding animation for the component's
                // onboarding type; this branch then falls through and returns the default animator
                // from super.
                runDelayed(new Function0() {
                    @Override
                    public Object invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        OnboardingAnimator onboardingAnimator = OnboardingAnimator.instance;
                        FragmentStartBinding binding = SplashFragment.this.getBinding();
                        OnboardingComponent onboardingComponent = SplashFragment.this.component;
                        if (onboardingComponent == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("component");
                            onboardingComponent = null;
                        }
                        // The component is read again inside the delayed block, so it must still
                        // be set when the delay ends.
                        onboardingAnimator.playOnboardingAnimation(binding, onboardingComponent.getOnboardingTypeHolder().getType());
                    }
                }, 100L);
            } else {
                // For a non-Initial state the root and icon are hidden, and the icon is moved 200
                // px up so the view model's entry animation can bring them in.
                FragmentStartBinding viewBinding = getBinding();
                viewBinding.getRoot().setAlpha(0.0f);
                viewBinding.iconImage.setTranslationY(-200.0f);
                viewBinding.iconImage.setAlpha(0.0f);
                getViewModel().playEntryAnimation();
                ConstraintLayout root = viewBinding.getRoot();
                // Returns the fade of the root to full opacity, with the two timing values 200 and
                // 250, as this fragment's enter animator.
                return AnimationUtils2.fadeTo(root, 1.0f, 200L, 250L);
            }
        }
        // Exit transitions, and the Initial enter branch above, use the default animator.
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(LayoutIds.fragment_start, container, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Set before super so the flag is already true when this fragment next builds a view.
        this.viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the window the splash background; the phone and email clicks later change it to
        // white.
        requireActivity().getWindow().setBackgroundDrawableResource(ResourceIds.splash_background);
        initBinding();
        final FragmentStartBinding viewBinding = getBinding();
        TermsLinks.Linker linker = TermsLinks.DEFAULT;
        TextView textView = viewBinding.termsTextView;
        // Each link key is paired with a tracker that reports the click under the same label,
        // Splash_screen here and Login_signup_modal for the bottom sheet text.
        linker.link(textView, "Splash_screen", TuplesKt.to("privacy", SplashPrivacyTracker.INSTANCE), TuplesKt.to("terms", SplashTermsTracker.INSTANCE), TuplesKt.to("guidelines", SplashGuidelinesTracker.INSTANCE));
        TextView textView2 = viewBinding.bottomSheetTermsTextView;
        linker.link(textView2, "Login_signup_modal", TuplesKt.to("privacy", LoginSignupPrivacyTracker.INSTANCE), TuplesKt.to("terms", LoginSignupTermsTracker.INSTANCE), TuplesKt.to("guidelines", LoginSignupGuidelinesTracker.INSTANCE));
        View bottomSheetContainer = viewBinding.bottomSheetContainer;
        OnboardingAnimator onboardingAnimator = OnboardingAnimator.instance;
        Context requireContext = requireContext();
        // Starts the bottom sheet shifted down by the peek height; animateSheetUp in the Initial
        // state moves it up.
        bottomSheetContainer.setTranslationY(onboardingAnimator.getPeekHeight(requireContext));
        View root = viewBinding.getRoot();
        // Every click listener here is wrapped in a 300 ms DebouncedClickListener so that repeated
        // taps within that window do not fire the view model twice.
        root.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SplashFragment.this.getViewModel().onRootClick();
            }
        }));
        Button signUpButton = viewBinding.signUpButton;
        signUpButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SplashFragment.this.getViewModel().onSignUpClick();
            }
        }));
        Button loginButton = viewBinding.loginButton;
        loginButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SplashFragment.this.getViewModel().onLoginClick();
            }
        }));
        Context requireContext2 = requireContext();
        // Both buttons take 70% of the screen width.
        int i = (int) (ViewExtensionsKt.getRealScreenSize(requireContext2).x * 0.7f);
        // With a real screen width of 1080 px, i = (int) (1080 × 0.7) = 756, and both buttons are
        // set to 756 px.
        Button signUpButton2 = viewBinding.signUpButton;
        ViewExtensionsKt.setWidth(signUpButton2, i);
        Button loginButton2 = viewBinding.loginButton;
        ViewExtensionsKt.setWidth(loginButton2, i);
        PhoneInputView phoneInputView = viewBinding.phoneInputView;
        ViewExtensionsKt.setPadding(phoneInputView);
        Button emailButton = viewBinding.emailButton;
        ViewExtensionsKt.setPadding(emailButton);
        PhoneInputView phoneInputView2 = viewBinding.phoneInputView;
        Context requireContext3 = requireContext();
        // The prefilled country code comes from CountryCodeResolver for the current context.
        phoneInputView2.setCountryCode(CountryCodeResolver.resolve(requireContext3));
        PhoneInputView phoneInputView3 = viewBinding.phoneInputView;
        // A phone tap hides underGroup and whitens the window at once, then tells the view model
        // only after animateIn has run its completion callback.
        phoneInputView3.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                View s = SplashFragment.this.getBinding().underGroup;
                s.setVisibility(8);
                SplashFragment.this.requireActivity().getWindow().setBackgroundDrawableResource(android.R.color.white);
                OnboardingAnimator.instance.animateIn(SplashFragment.this.getBinding(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        SplashFragment.this.getViewModel().onPhoneClick();
                    }
                });
            }
        }));
        Button emailButton2 = viewBinding.emailButton;
        // Same sequence as the phone tap, but completion ends in onEmailClick.
        emailButton2.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                View s = SplashFragment.this.getBinding().underGroup;
                s.setVisibility(8);
                SplashFragment.this.requireActivity().getWindow().setBackgroundDrawableResource(android.R.color.white);
                OnboardingAnimator.instance.animateIn(SplashFragment.this.getBinding(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        SplashFragment.this.getViewModel().onEmailClick();
                    }
                });
            }
        }));
        LiveData invitedData = getViewModel().getInvitedData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Each emission is a pair of the invitation and a flag saying whether the intro should
        // animate; the invite text is rebuilt from scratch every time.
        Function1 function1 = new Function1() {
            @Override
            public Object invoke(Object obj) {
                invoke((Pair<OnboardingType.Invited, Boolean>) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair<OnboardingType.Invited, Boolean> pair) {
                OnboardingType.Invited fromPush = pair.getFirst();
                boolean playAnimation = pair.getSecond().booleanValue();
                viewBinding.avatar.setImage(fromPush.getAvatar());
                TextView k = viewBinding.inviteTextView;
                // Builds: intro string, a space and the inviter name in bold, ".", then a blank
                // line and the message if there is one, then a blank line and "- " followed by the
                // signature.
                SpannableStringBuilder text = new SpannableStringBuilder();
                text.append(SplashFragment.this.getString(StringResources.invite_intro));
                // The inviter's name is shown in bold.
                StyleSpan span = new StyleSpan(1);
                // The bold span starts before the leading space, so it covers the space and the
                // name but not the intro or the period.
                int start = text.length();
                text.append(" " + fromPush.getInviterName());
                text.setSpan(span, start, text.length(), 17);
                text.append(".");
                CharSequence message = fromPush.getMessage();
                // A null or empty message drops both the message and its blank line; the blank
                // line before the signature is always added.
                if (message != null && message.length() != 0) {
                    text.append("\n\n");
                    text.append(fromPush.getMessage());
                }
                text.append("\n\n");
                text.append("- " + fromPush.getSignature());
                k.setText(new SpannedString(text));
                // The pair's second value decides whether animateIntro plays the intro animation.
                OnboardingAnimator.instance.animateIntro(SplashFragment.this.getBinding(), playAnimation);
            }
        };
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a rebuilt view adds fresh observers and they do not pile up.
        invitedData.observe(viewLifecycleOwner, new BaseFragment.ObserverWrapper(function1));
        LiveData state = getViewModel().getState();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Function1 function12 = new Function1() {
            @Override
            public Object invoke(Object obj) {
                handleState((OnboardingEntry) obj);
                return Unit.INSTANCE;
            }

            // Handles the three entry states; the two option states share the same steps and
            // differ only in the boolean given to animateTextChange.
            public final void handleState(OnboardingEntry state2) {
                OnboardingComponent onboardingComponent = null;
                if (state2 instanceof OnboardingEntry.Initial) {
                    View s = SplashFragment.this.getBinding().underGroup;
                    s.setVisibility(0);
                    // The invite text is faded in only when invitation data exists and the text is
                    // not already fully visible.
                    if (SplashFragment.this.getViewModel().getInvitedData().getValue() != null && SplashFragment.this.getBinding().inviteTextView.getAlpha() < 1.0f) {
                        TextView k = SplashFragment.this.getBinding().inviteTextView;
                        AnimationUtils2.fadeText(k, true);
                    }
                    // Slides the bottom sheet up from the peek offset set in onViewCreated.
                    OnboardingAnimator.instance.animateSheetUp(SplashFragment.this.getBinding());
                    return;
                }
                if (state2 instanceof OnboardingEntry.LoginOptions) {
                    SplashFragment.onBackPressedInternal(SplashFragment.this);
                    // true selects the login text; the state's delay is passed through, and the
                    // buttons come back only in the completion callback.
                    OnboardingAnimator.instance.animateTextChange(SplashFragment.this.getBinding(), true, ((OnboardingEntry.LoginOptions) state2).getDelay(), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            invoke2();
                            return Unit.INSTANCE;
                        }

                        public final void invoke2() {
                            SplashFragment.showButtons(SplashFragment.this);
                        }
                    });
                    OnboardingComponent onboardingComponent2 = SplashFragment.this.component;
                    // The throw leaves this method, so onboardingComponent is non-null past this
                    // point.
                    if (onboardingComponent2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("component");
                    } else {
                        onboardingComponent = onboardingComponent2;
                    }
                    // For the Default onboarding type the content is made fully transparent; other
                    // types keep their current alpha.
                    if (onboardingComponent.getOnboardingTypeHolder().getType() instanceof OnboardingType.Default) {
                        OnboardingAnimator.instance.setContentAlpha(SplashFragment.this.getBinding(), 0.0f);
                        return;
                    }
                    return;
                }
                // Any state other than the three handled subtypes throws here instead of being
                // ignored.
                if (!(state2 instanceof OnboardingEntry.SignUpOptions)) {
                    throw new NoWhenBranchMatchedException();
                }
                SplashFragment.onBackPressedInternal(SplashFragment.this);
                // false selects the sign-up text, with the same delay and restore callback as the
                // login branch.
                OnboardingAnimator.instance.animateTextChange(SplashFragment.this.getBinding(), false, ((OnboardingEntry.SignUpOptions) state2).getDelay(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        SplashFragment.showButtons(SplashFragment.this);
                    }
                });
                OnboardingComponent onboardingComponent3 = SplashFragment.this.component;
                if (onboardingComponent3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("component");
                } else {
                    onboardingComponent = onboardingComponent3;
                }
                if (onboardingComponent.getOnboardingTypeHolder().getType() instanceof OnboardingType.Default) {
                    OnboardingAnimator.instance.setContentAlpha(SplashFragment.this.getBinding(), 0.0f);
                }
            }
        };
        state.observe(viewLifecycleOwner2, new BaseFragment.ObserverWrapper(function12));
        View s = getBinding().underGroup;
        // The first view gets underGroup VISIBLE; any later view starts with it GONE.
        s.setVisibility(this.viewDestroyed ? 8 : 0);
    }

    /** Static forms of Companion.create for the Kotlin callers: no type = Default, no entry = Initial. */
    public static SplashFragment create(OnboardingType onboardingType, OnboardingEntry startState) {
        return Companion.create(onboardingType, startState);
    }

    public static SplashFragment create(OnboardingType onboardingType) {
        return create(onboardingType, new OnboardingEntry.Initial());
    }

    public static SplashFragment create() {
        return create(OnboardingType.Default.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used only to build the single Companion instance; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The only place component is assigned, so fragments meant to reach the view model or the
         * animations are created through this method.
         */
        public final SplashFragment create(OnboardingType onboardingType, OnboardingEntry startState) {
            // Both arguments are checked, and a null throws before any fragment is built.
            Intrinsics.checkNotNullParameter(onboardingType, "onboardingType");
            Intrinsics.checkNotNullParameter(startState, "startState");
            SplashFragment splashFragment = new SplashFragment();
            // The factory receives the type and the start state, and the component it returns
            // later supplies the view model factory and the onboarding type holder.
            splashFragment.component = OnboardingComponent.FACTORY.create(onboardingType, startState);
            return splashFragment;
        }
    }

    /**
     * Analytics callback for the guidelines link in the bottom sheet terms text; it reports under
     * the Login_signup_modal label.
     */
    static final class LoginSignupGuidelinesTracker extends Lambda implements Function0 {
        public static final LoginSignupGuidelinesTracker INSTANCE = new LoginSignupGuidelinesTracker();

        LoginSignupGuidelinesTracker() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AppContainer.getAppComponent().getTermsAnalytics().trackGuidelinesClick("Login_signup_modal");
        }
    }

    /**
     * Reports a privacy link click from the bottom sheet terms text.
     */
    static final class LoginSignupPrivacyTracker extends Lambda implements Function0 {
        public static final LoginSignupPrivacyTracker INSTANCE = new LoginSignupPrivacyTracker();

        LoginSignupPrivacyTracker() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AppContainer.getAppComponent().getTermsAnalytics().trackPrivacyClick("Login_signup_modal");
        }
    }

    /**
     * Reports a terms link click from the bottom sheet terms text.
     */
    static final class LoginSignupTermsTracker extends Lambda implements Function0 {
        public static final LoginSignupTermsTracker INSTANCE = new LoginSignupTermsTracker();

        LoginSignupTermsTracker() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AppContainer.getAppComponent().getTermsAnalytics().trackTermsClick("Login_signup_modal");
        }
    }

    /**
     * Analytics callback for the guidelines link in the main splash terms text; it reports under
     * the Splash_screen label.
     */
    static final class SplashGuidelinesTracker extends Lambda implements Function0 {
        public static final SplashGuidelinesTracker INSTANCE = new SplashGuidelinesTracker();

        SplashGuidelinesTracker() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AppContainer.getAppComponent().getTermsAnalytics().trackGuidelinesClick("Splash_screen");
        }
    }

    /**
     * Reports a privacy link click from the splash terms text.
     */
    static final class SplashPrivacyTracker extends Lambda implements Function0 {
        public static final SplashPrivacyTracker INSTANCE = new SplashPrivacyTracker();

        SplashPrivacyTracker() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AppContainer.getAppComponent().getTermsAnalytics().trackPrivacyClick("Splash_screen");
        }
    }

    /**
     * Reports a terms link click from the splash terms text.
     */
    static final class SplashTermsTracker extends Lambda implements Function0 {
        public static final SplashTermsTracker INSTANCE = new SplashTermsTracker();

        SplashTermsTracker() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            AppContainer.getAppComponent().getTermsAnalytics().trackTermsClick("Splash_screen");
        }
    }

    /**
     * Single shared instance used by the binding delegate to bind the fragment's root view to
     * FragmentStartBinding.
     */
    static final class BindingFactory extends Lambda implements Function1 {
        public static final BindingFactory INSTANCE = new BindingFactory();

        BindingFactory() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            return toBinding((View) obj);
        }

        public final FragmentStartBinding toBinding(View it) {
            // The view must be non-null; a null view throws before any binding happens.
            Intrinsics.checkNotNullParameter(it, "it");
            return FragmentStartBinding.bind(it);
        }
    }

    @Override
    protected void applyBottomInset(int insets) {
        super.applyBottomInset(insets);
        TextView termsTextView = getBinding().termsTextView;
        // Only the bottom margin is given (the other three are null). For example, if 16 dp
        // converts to 32 px and insets is 48, the margin is 80 px.
        ViewExtensionsKt.setMargins(termsTextView, null, null, null, ViewExtensionsKt.dpToPx(this, 16.0f) + insets);
        ConstraintLayout bottomSheetContainer = getBinding().bottomSheetContainer;
        // The sheet's bottom padding works the same way with 40 dp; if that converts to 80 px and
        // insets is 48, the padding is 128 px.
        ViewExtensionsKt.setPaddings(bottomSheetContainer, null, null, null, ViewExtensionsKt.dpToPx(this, 40.0f) + insets);
    }
}
