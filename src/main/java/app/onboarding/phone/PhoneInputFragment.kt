/*
 * Shows the onboarding screen for entering a phone number and runs its own entry, exit and
 * back-navigation animations. The companion's create hands in an OnboardingComponent. That
 * component supplies the onboarding type, which picks the texts and the close icon, and the
 * factory for PhoneNumberViewModel. Text typed into phoneInputView goes through the view model to
 * be reformatted, to set the next button's state and to be submitted. Each value the view model's
 * state emits selects a country in the input. onCreateAnimator chooses an animation by the
 * transition resource id the fragment manager passes in.
 */
package app.onboarding.phone

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.viewModels
import app.countrycode.CountryCodeFragment
import app.loading.DebouncedClickListener
import app.loading.applyResponsiveLayout
import app.resources.ResourceIds
import app.resources.StringResources
import app.viewmodel.BaseFragment
import extensions.fadeFrom
import extensions.fadeIn
import extensions.fadeTo
import extensions.fadeToStart
import extensions.hideKeyboard
import extensions.translateY
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.core.ui.navigation.R
import telvirix.hello.databinding.FragmentPhoneInputBinding
import telvirix.hello.ui.onboarding.login.LoginActivity
import invitation.OnboardingComponent

class PhoneInputFragment : BaseFragment(), OnBackPressable {
    /**
     * Set only by create before the fragment is added. onViewCreated, the view model factory and
     * the country-code dialog all read it.
     */
    private lateinit var component: OnboardingComponent
    /**
     * Casts the stored binding on every access, so it is usable only after onCreateView has called
     * setViewBinding.
     */
    private val binding get() = getViewBinding() as FragmentPhoneInputBinding
    /**
     * component is only assigned in create(); a fragment the system recreates has none, and
     * closes its flow in onViewCreated before this lazy factory is reached.
     */
    private val viewModel by viewModels<PhoneNumberViewModel>(factoryProducer = { component.getEventSink() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before binding is read, including the root returned on the next line.
        setViewBinding(FragmentPhoneInputBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system without create(): the flow's component is gone, so the flow closes.
        if (!::component.isInitialized) return requireActivity().finish()

        with(binding) {
            // EditPhoneNumber and AddPhoneNumber both switch the close icon to a back arrow and
            // share one description. Any other type keeps the layout's icon and shows the default
            // texts.
            when (component.onboardingTypeHolder.type) {
                OnboardingType.EditPhoneNumber -> {
                    closeButton.setImageDrawable(requireActivity().getDrawable(ResourceIds.backArrow))
                    titleTextView.setText(StringResources.editPhoneTitle)
                    descriptionTextView.setText(StringResources.phoneDescription)
                }
                OnboardingType.AddPhoneNumber -> {
                    closeButton.setImageDrawable(requireActivity().getDrawable(ResourceIds.backArrow))
                    titleTextView.setText(StringResources.addPhoneTitle)
                    descriptionTextView.setText(StringResources.phoneDescription)
                }
                else -> {
                    titleTextView.setText(StringResources.defaultTitle)
                    descriptionTextView.setText(StringResources.defaultDescription)
                }
            }

            // The 300 ms debounce drops repeated taps, and the keyboard is hidden before the
            // router goes back.
            closeButton.setOnClickListener(DebouncedClickListener(300L) {
                hideKeyboard()
                AppRouter.back()
            })

            // Observed with viewLifecycleOwner, so updates stop with the view. Each emitted
            // country also replays the entrance for 600 ms, on top of the 300 ms run below.
            viewModel.state.observe(viewLifecycleOwner) { country ->
                phoneInputView.selectCountry(country)
                phoneInputView.animateIn(600)
            }

            phoneInputView.applyResponsiveLayout()
            phoneInputView.animateIn(300)
            phoneInputView.setOnCountryCodeClickListener {
                CountryCodeFragment.create(component).show(childFragmentManager, null)
            }
            // When formatting changes the text, only the input is rewritten and the button is left
            // as it is. For example, if "5551234" formats to "555-1234", the view receives
            // "555-1234", and the button is only re-evaluated for text that formats to itself.
            phoneInputView.setOnInputChangedListener { input ->
                val formatted = viewModel.formatPhoneNumber(input)
                if (formatted == input) {
                    nextButton.setEnabledAnimated(viewModel.isPhoneNumberValid(input))
                } else {
                    phoneInputView.input = formatted
                }
            }
            // The keyboard submit action is gated on the button's enabled state, so it obeys the
            // same validity check as the button.
            phoneInputView.setOnSubmitListener {
                if (nextButton.isEnabled)
                    viewModel.submitPhone(phoneInputView.input)
            }
            // The 5000 ms debounce keeps a second tap from submitting the number again while the
            // first request is in flight.
            nextButton.setOnClickListener(DebouncedClickListener(5000L) {
                hideKeyboard()
                viewModel.submitPhone(phoneInputView.input)
            })

            // Outside LoginActivity every faded view is set fully opaque here. Inside it, alpha is
            // left to the transition animators.
            if (activity !is LoginActivity)
                resetViews()
        }
    }

    /**
     * Nine animators share one set with an accelerate-decelerate interpolator and start at once.
     * The set is not returned, so the fragment manager does not track it.
     */
    private fun playEnterAnimation() {
        val views = binding
        val animatorSet = AnimatorSet().apply {
            playTogether(
                views.titleTextView.fadeToStart(0f, 200),
                views.descriptionTextView.fadeFrom(0f, 200, 200),
                views.phoneInputView.fadeFrom(0f, 300, 300),
                views.nextButton.fadeFrom(0f, 300, 500),
                views.backgroundView.fadeTo(1f, 400),
                views.titleTextView.fadeTo(1f, 200),
                views.descriptionTextView.fadeIn(1f, 100, 200),
                views.phoneInputView.fadeIn(1f, 100, 300),
                views.nextButton.fadeIn(1f, 100, 500)
            )
            interpolator = AccelerateDecelerateInterpolator()
        }
        animatorSet.start()
    }
    private fun resetViews() {
        val views = binding
        views.titleTextView.alpha = 1f
        views.descriptionTextView.alpha = 1f
        views.phoneInputView.alpha = 1f
        views.nextButton.alpha = 1f
        views.backgroundView.alpha = 1f
    }


    /**
     * For enter and unknown ids, the custom set starts as a side effect and super's result is
     * returned. The exit and pop-enter branches return the inflated resource set delayed by 150
     * ms. Pop exit returns the root's fadeIn animator.
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        val views = binding
        return when (nextAnim) {
            R.animator.onboarding_enter -> {
                playEnterAnimation()
                super.onCreateAnimator(transit, enter, nextAnim)
            }

            R.animator.onboarding_exit -> {
                // Anima saida
                AnimatorSet().apply {
                    // All five views fade out over 150 ms while moving up by 10, which matches the
                    // 150 ms delay on the resource set.
                    playTogether(
                        views.closeButton.fadeTo(0f, 150),
                        views.titleTextView.fadeTo(0f, 150),
                        views.descriptionTextView.fadeTo(0f, 150),
                        views.phoneInputView.fadeTo(0f, 150),
                        views.nextButton.fadeTo(0f, 150),

                        views.closeButton.translateY(-10f, 150),
                        views.titleTextView.translateY(-10f, 150),
                        views.descriptionTextView.translateY(-10f, 150),
                        views.phoneInputView.translateY(-10f, 150),
                        views.nextButton.translateY(-10f, 150)
                    )
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
                (AnimatorInflater.loadAnimator(requireActivity(), nextAnim) as AnimatorSet).apply {
                    startDelay = 150  // Adiciona atraso ao AnimatorSet
                }
            }

            R.animator.onboarding_pop_enter -> {
                // Undoes the exit branch's upward shift and the close button's fade before the
                // other views fade back in.
                views.backgroundView.alpha = 1f
                views.closeButton.alpha = 1f
                views.closeButton.translationY = 0f
                views.titleTextView.translationY = 0f
                views.descriptionTextView.translationY = 0f
                views.phoneInputView.translationY = 0f
                views.nextButton.translationY = 0f

                AnimatorSet().apply {
                    playTogether(
                        views.titleTextView.fadeIn(1f, 200, 150),
                        views.descriptionTextView.fadeIn(1f, 200, 150),
                        views.phoneInputView.fadeIn(1f, 200, 150),
                        views.nextButton.fadeIn(1f, 200, 150)
                    )
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
                (AnimatorInflater.loadAnimator(requireActivity(), nextAnim) as AnimatorSet).apply {
                    startDelay = 150  // Adiciona atraso ao AnimatorSet
                }
            }

            R.animator.onboarding_pop_exit -> {
                // The background fades out together with the content. The root animator returned
                // below is what the fragment manager plays.
                AnimatorSet().apply {
                    playTogether(
                        views.backgroundView.fadeTo(0f, 200),
                        views.titleTextView.fadeTo(0f, 200),
                        views.descriptionTextView.fadeTo(0f, 200),
                        views.phoneInputView.fadeTo(0f, 200),
                        views.nextButton.fadeTo(0f, 200)
                    )
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
                binding.root.fadeIn(0f, 200, 200)
            }

            else -> {
                playEnterAnimation()
                super.onCreateAnimator(transit, enter, nextAnim)
            }
        }
    }

    /**
     * Only the root view is reported as animated.
     */
    override fun getAnimatedViews(root: View): Array<View> {
        return arrayOf<View>(
            binding.root
        )
    }

    /**
     * newInstance and create are identical; both set the component on a fresh instance.
     */
    companion object Factory {
        fun newInstance(component: OnboardingComponent) = create(component)
        fun create(component: OnboardingComponent) = PhoneInputFragment().apply {
            this.component = component
        }
    }

    /**
     * Hides the keyboard and asks the view model to send a code. The method returns false in every
     * case.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard()
        viewModel.sendCode()
        return false
    }
}
