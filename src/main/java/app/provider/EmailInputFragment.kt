/*
 * Runs the email input step of onboarding: the title, description, email field and next button,
 * with animations that depend on how the screen enters or leaves. The fragment gets its component
 * only through create(), and the lazily built view model takes its factory from that component, so
 * the component must be set before the view model is first read. onViewCreated sets the texts for
 * the current onboarding type and wires the listeners. Each text change is checked by the view
 * model and gates the next button, and both the button and the keyboard's done action send the
 * email to the view model. onCreateAnimator chooses the animations from the animator resource id
 * the transaction passes in.
 */
package app.provider

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.viewModels
import app.loading.DebouncedClickListener
import app.loading.applyTextInputDefaults
import app.loading.setOnDoneActionListener
import app.loading.showKeyboardDelayed
import app.resources.ResourceIds
import app.resources.StringResources
import app.util.AnimationUtils2
import app.util.KeyboardHideHelper
import app.viewmodel.BaseFragment
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.core.ui.navigation.R
import telvirix.hello.databinding.FragmentEmailInputBinding
import telvirix.hello.ui.onboarding.login.LoginActivity
import invitation.OnboardingComponent

/**
 * Represents the email input screen.
 */
class EmailInputFragment : BaseFragment(), OnBackPressable {
    /**
     * newInstance is an alias for create. The component is assigned as a plain property after
     * construction, not through the arguments Bundle, so it is not restored when the system
     * recreates the fragment.
     */
    companion object {
        fun newInstance(component: OnboardingComponent) = create(component)
        fun create(component: OnboardingComponent): EmailInputFragment {
            return EmailInputFragment().apply {
                this.component = component
            }
        }
    }

    /**
     * Set only by create(); onViewCreated checks isInitialized before anything reads it.
     */
    private lateinit var component: OnboardingComponent

    /**
     * Lazy, so the factory lambda first reads component when the view model is first used; reading
     * it while component is unset throws.
     */
    private val viewModel by viewModels<ServiceModule>(factoryProducer = { component.eventSink })

    /**
     * Casts the base class's viewBinding, which is assigned in onCreateView, so this getter is
     * usable only from onCreateView onward.
     */
    private val binding: FragmentEmailInputBinding
        get() = viewBinding as FragmentEmailInputBinding

    /**
     * Staggers the views: title at 0 ms, description at 200 ms, email field at 300 ms and next
     * button at 500 ms, while the background fades to full opacity over 400 ms, all under one
     * ease-in-out interpolator.
     */
    private fun playEnterAnimation() {
        with(binding) {
            val set = AnimatorSet()
            set.playTogether(
                AnimationUtils2.fadeAnimatorWithDefaults(titleTextView, alpha = 0F, duration = 200L),
                AnimationUtils2.alphaAnimator(descriptionTextView, startDelay = 200L, alpha = 0F, duration = 200L),
                AnimationUtils2.alphaAnimator(emailEditText, startDelay = 300L, alpha = 0F, duration = 300L),
                AnimationUtils2.alphaAnimator(nextButton, startDelay = 500L, alpha = 0F, duration = 300L),
                AnimationUtils2.fadeAnimator(backgroundView, alpha = 1F, duration = 400L),
                AnimationUtils2.fadeAnimator(titleTextView, alpha = 1F, duration = 200L),
                AnimationUtils2.fadeInAnimator(descriptionTextView, alpha = 1F, startDelay = 200L, duration = 100L),
                AnimationUtils2.fadeInAnimator(emailEditText, alpha = 1F, startDelay = 300L, duration = 100L),
                AnimationUtils2.fadeInAnimator(nextButton, alpha = 1F, startDelay = 500L, duration =  100L)
            )
            set.interpolator = AccelerateDecelerateInterpolator()
            set.start()
        }
    }

    /**
     * Puts the five views that the enter animation fades back to full opacity; the close button is
     * not touched.
     */
    private fun resetViewAlpha() {
        with(binding) {
            titleTextView.alpha = 1F
            descriptionTextView.alpha = 1F
            emailEditText.alpha = 1F
            nextButton.alpha = 1F
            backgroundView.alpha = 1F
        }
    }

    /**
     * Hides the keyboard before telling the view model about the back press, then returns false.
     */
    override fun onBackPressed(): Boolean {
        KeyboardHideHelper.hideKeyboard(this)
        viewModel.onBack()
        return false
    }

    /**
     * Each branch starts its own AnimatorSet on the child views and returns a separate animator
     * for the fragment container; an id that matches no branch falls back to the enter behaviour.
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        with(binding) {
            return when {
                nextAnim == R.animator.onboarding_enter -> {
                    playEnterAnimation()

                    super.onCreateAnimator(transit, enter, nextAnim)
                }
                // The children fade out and shift 10 px to the left over 150 ms. The inflated
                // container animator gets a 150 ms start delay, so it begins only after that child
                // motion ends.
                nextAnim == R.animator.onboarding_exit -> {
                    val set = AnimatorSet()
                    set.playTogether(
                        AnimationUtils2.fadeAnimator(closeButton, alpha = 0F, duration = 150L),
                        AnimationUtils2.fadeAnimator(titleTextView, alpha = 0F, duration = 150L),
                        AnimationUtils2.fadeAnimator(descriptionTextView, alpha = 0F, duration = 150L),
                        AnimationUtils2.fadeAnimator(emailEditText, alpha = 0F, duration = 150L),
                        AnimationUtils2.fadeAnimator(nextButton, alpha = 0F, duration = 150L),
                        AnimationUtils2.translateAnimator(closeButton, translationX = -10F, duration = 150L),
                        AnimationUtils2.translateAnimator(titleTextView, translationX = -10F, duration = 150L),
                        AnimationUtils2.translateAnimator(descriptionTextView, translationX = -10F, duration = 150L),
                        AnimationUtils2.translateAnimator(emailEditText, translationX = -10F, duration = 150L),
                        AnimationUtils2.translateAnimator(nextButton, translationX = -10F, duration = 150L)
                    )
                    set.interpolator = AccelerateDecelerateInterpolator()
                    set.start()

                    (AnimatorInflater.loadAnimator(requireActivity(), nextAnim) as AnimatorSet).apply {
                        startDelay = 150L
                    }
                }
                // Clears the leftover background alpha and vertical offsets before the children
                // fade back in over 200 ms, so views come back from their rest positions.
                nextAnim == R.animator.onboarding_pop_enter -> {
                    backgroundView.alpha = 1F
                    titleTextView.translationY = 0F
                    descriptionTextView.translationY = 0F
                    emailEditText.translationY = 0F
                    nextButton.translationY = 0F

                    val set = AnimatorSet()
                    set.playTogether(
                        AnimationUtils2.fadeAnimator(titleTextView, alpha = 1F, duration = 200L),
                        AnimationUtils2.fadeAnimator(descriptionTextView, alpha = 1F, duration = 200L),
                        AnimationUtils2.fadeAnimator(emailEditText, alpha = 1F, duration = 200L),
                        AnimationUtils2.fadeAnimator(nextButton, alpha = 1F, duration = 200L)
                    )
                    set.interpolator = AccelerateDecelerateInterpolator()
                    set.start()

                    super.onCreateAnimator(transit, enter, nextAnim)
                }
                // The children fade out over 200 ms. The animator returned for root has a 200 ms
                // start delay, so it runs after the child fade.
                nextAnim == R.animator.onboarding_pop_exit -> {
                    val set = AnimatorSet()
                    set.playTogether(
                        AnimationUtils2.fadeAnimator(backgroundView, alpha = 0F, duration = 200L),
                        AnimationUtils2.fadeAnimator(titleTextView, alpha = 0F, duration = 200L),
                        AnimationUtils2.fadeAnimator(descriptionTextView, alpha = 0F, duration = 200L),
                        AnimationUtils2.fadeAnimator(emailEditText, alpha = 0F, duration = 200L),
                        AnimationUtils2.fadeAnimator(nextButton, alpha = 0F, duration = 200L)
                    )
                    set.interpolator = AccelerateDecelerateInterpolator()
                    set.start()

                    AnimationUtils2.fadeInAnimator(root, alpha = 0F, startDelay = 200L, duration = 200L)
                }
                else -> {
                    playEnterAnimation()

                    super.onCreateAnimator(transit, enter, nextAnim)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // This assignment is what makes the binding getter valid for the rest of the lifecycle.
        viewBinding = FragmentEmailInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system without create(): the flow's component is gone, so the flow closes.
        if (!::component.isInitialized) return requireActivity().finish()

        // Local copies let the listeners below capture these instances directly instead of going
        // through the delegate and getter each time.
        val viewModel = viewModel
        val binding = binding

        // EditEmail and AddEmail swap in the edit close icon and share one description, and differ
        // only in their titles. Every other type keeps the layout's icon and uses the generic
        // title and description.
        val onboardingType = component.onboardingTypeHolder.type
        when {
            onboardingType == OnboardingType.EditEmail -> {
                binding.closeButton.setImageDrawable(requireActivity().getDrawable(ResourceIds.emailEditCloseIcon))
                binding.titleTextView.setText(StringResources.editEmailTitle)
                binding.descriptionTextView.setText(StringResources.emailDescription)
            }
            onboardingType == OnboardingType.AddEmail -> {
                binding.closeButton.setImageDrawable(requireActivity().getDrawable(ResourceIds.emailEditCloseIcon))
                binding.titleTextView.setText(StringResources.addEmailTitle)
                binding.descriptionTextView.setText(StringResources.emailDescription)
            }
            else -> {
                binding.titleTextView.setText(StringResources.emailInputTitle)
                binding.descriptionTextView.setText(StringResources.emailInputDescription)
            }
        }

        // Taps within 300 ms of the previous one are dropped. The keyboard is hidden before the
        // router goes back.
        binding.closeButton.setOnClickListener(DebouncedClickListener(
            interval = 300L
        ) {
            KeyboardHideHelper.hideKeyboard(this)
            AppRouter.back()
        })
        binding.emailEditText.applyTextInputDefaults()
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The whole current text is checked again on every edit, so the button's enabled state
            // always matches the field's latest content.
            override fun afterTextChanged(editable: Editable?) {
                binding.nextButton.setEnabledAnimated(viewModel.validateEmail(binding.emailEditText.text.toString()))
            }
        })
        // The 300 ms delay matches the start delay the enter animation gives the email field.
        binding.emailEditText.showKeyboardDelayed(300L)
        // Submits only while the next button is enabled, so the done key uses the same validation
        // as the button. Unlike the button, this path does not hide the keyboard.
        binding.emailEditText.setOnDoneActionListener {
            if (binding.nextButton.isEnabled) {
                viewModel.submitEmail(binding.emailEditText.text.toString())
            }
        }
        // The 5000 ms interval drops a repeated tap for five seconds after a submit, so one email
        // is not sent twice in quick succession.
        binding.nextButton.setOnClickListener(DebouncedClickListener(interval = 5000L) {
            KeyboardHideHelper.hideKeyboard(this)
            viewModel.submitEmail(binding.emailEditText.text.toString())
        })

        // Under any activity other than LoginActivity, the animated views are forced to full
        // opacity, so none stays at the transparent start value used by the enter animation.
        if (activity !is LoginActivity) {
            resetViewAlpha()
        }
    }

    /**
     * Gives the base class only the root view to animate, not the individual children.
     */
    override fun getViewsToAnimate(root: View) = arrayOf<View>(binding.root)
}
