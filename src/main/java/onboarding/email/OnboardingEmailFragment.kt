/*
 * Shows the optional email screen and passes user actions to EmailOnboardingViewModel. An instance
 * built through FACTORY gets an OnboardingComponent, whose viewModelFactory builds that model on
 * first access. Each text edit checks the address again and sets whether the next button is
 * enabled. The next button and the keyboard's done action submit the address, and the skip button
 * skips the step. onCreateAnimator adds view animations to the two onboarding transitions and
 * plays them while the fragment's own animator runs.
 */
package onboarding.email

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
import animation.animateAlpha
import animation.fadeIn
import animation.fadeOut
import animation.translateY
import app.viewmodel.BaseFragment
import databinding.FragmentOptionalEmailInputBinding
import app.loading.DebouncedClickListener
import extensions.applyResponsiveLayout
import extensions.setOnDoneActionListener
import extensions.showKeyboardDelayed
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.core.ui.navigation.R
import invitation.OnboardingComponent

class OnboardingEmailFragment : BaseFragment(), OnBackPressable {
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Reads and casts the stored binding on each access, so it is usable only after onCreateView
     * has called setBinding.
     */
    private val binding: FragmentOptionalEmailInputBinding
        get() {
            return super.getStoredBinding() as FragmentOptionalEmailInputBinding
        }

    /**
     * Set only by create. If an instance is built any other way, reading viewModel throws
     * UninitializedPropertyAccessException when the factory reads this field.
     */
    private lateinit var component: OnboardingComponent

    companion object FACTORY {
        fun newInstance(component: OnboardingComponent) = create(component)
        fun create(component: OnboardingComponent): OnboardingEmailFragment {
            return OnboardingEmailFragment().also {
                it.component = component
            }
        }
    }

    private val viewModel: EmailOnboardingViewModel by viewModels(
        factoryProducer = { component.viewModelFactory() }
    )

    /**
     * All child animators are started together in one set, and the skip button is animated to full
     * alpha. The set's AccelerateDecelerateInterpolator applies to every child animator.
     */
    private fun playEntranceAnimations() {
        val binding: FragmentOptionalEmailInputBinding = this.binding

        AnimatorSet().apply {
            playTogether(
                // Initialize to 0
                binding.titleTextView.fadeOut(0f, 300, 450),
                binding.descriptionTextView.fadeOut(0f, 300, 450),
                binding.emailEditText.fadeOut(0f, 300, 450),
                binding.nextButton.fadeOut(0f, 300, 450),
                binding.skipButton.animateAlpha(1f),
                // Fade in
                binding.titleTextView.fadeIn(1f, 400, 450),
                binding.descriptionTextView.fadeIn(1f, 400, 450),
                binding.emailEditText.fadeIn(1f, 400, 450),
                binding.nextButton.fadeIn(1f, 400, 450)
            )

            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Reads binding first, so this relies on the view having been created. Only onboarding_enter
     * and onboarding_exit get custom handling, and every other value goes to the base
     * implementation.
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        val binding: FragmentOptionalEmailInputBinding = this.binding
        when (nextAnim) {
            R.animator.onboarding_enter -> {
                playEntranceAnimations()
                return super.onCreateAnimator(transit, enter, nextAnim)
            }
            R.animator.onboarding_exit -> {
                // Fades the four views to alpha 0 and moves each up by 10 over 150 ms.
                AnimatorSet().apply {
                    playTogether(
                        // Fade out
                        binding.titleTextView.animateAlpha(0f, 150),
                        binding.descriptionTextView.animateAlpha(0f, 150),
                        binding.emailEditText.animateAlpha(0f, 150),
                        binding.nextButton.animateAlpha(0f, 150),
                        // Slide up
                        binding.titleTextView.translateY(-10f, 150),
                        binding.descriptionTextView.translateY(-10f, 150),
                        binding.emailEditText.translateY(-10f, 150),
                        binding.nextButton.translateY(-10f, 150)
                    )

                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
                // The 150 ms start delay matches the fade-out length, so the inflated transition
                // animator starts only after the views have faded.
                return (AnimatorInflater.loadAnimator(requireActivity(), nextAnim) as AnimatorSet)
                    .apply {
                        startDelay = 150
                    }
            }
            else -> {
                return super.onCreateAnimator(transit, enter, nextAnim)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setBinding(FragmentOptionalEmailInputBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touch the view model so it is created together with the view
        viewModel

        val binding: FragmentOptionalEmailInputBinding = this.binding
        binding.emailEditText.applyResponsiveLayout()

        // DebouncedClickListener is given 300, the same value used for the next button.
        binding.skipButton.setOnClickListener(
            DebouncedClickListener(
                300,
                onClick = {
                    viewModel.skipEmail()
                }
            )
        )

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.nextButton.updateEnabled(
                    viewModel.isValidEmail(binding.emailEditText.text.toString())
                )
            }
        })

        binding.emailEditText.showKeyboardDelayed(300)
        // Submits only when the button is enabled, so the done key passes the same validity check
        // as the next button.
        binding.emailEditText.setOnDoneActionListener {
            if (binding.nextButton.isEnabled) {
                viewModel.submitEmail(binding.emailEditText.text.toString())
            }
        }

        // Passes the raw text, and submitEmail trims it before use.
        binding.nextButton.setOnClickListener(
            DebouncedClickListener(
                300,
                onClick = {
                    viewModel.submitEmail(binding.emailEditText.text.toString())
                }
            )
        )
    }

    /**
     * Returns only the root view as the transition view.
     */
    override fun getTransitionViews(root: View): Array<View> {
        return arrayOf(binding.root)
    }
}
