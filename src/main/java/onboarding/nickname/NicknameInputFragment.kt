/*
 * Drives a nickname entry screen: it animates its views in, forwards typed text to
 * NicknameViewModel, and mirrors validation states onto the description text and the next button.
 * Text flows from the input view to the view model, and results return through the states() and
 * nicknames() LiveData observers. Those results are applied back to the input view, whose state
 * listener then restyles the screen. A nickname can be submitted from the keyboard or the
 * debounced button. The view model factory reads component, so create must set it before viewModel
 * is first touched.
 */
package onboarding.nickname

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.animation.alpha
import app.animation.translateX
import app.binding.FragmentNicknameInputBinding
import app.loading.DebouncedClickListener
import app.loading.applyResponsiveLayout
import app.loading.getColor
import app.loading.showDelayedToast
import app.resources.ResourceIdsB
import app.resources.StringResources
import app.viewmodel.BaseFragment
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.ui.base.customview.NicknameInputView
import invitation.OnboardingComponent

class NicknameInputFragment : BaseFragment(), OnBackPressable {

    companion object {
        /**
         * create is the only shown path that assigns component; the fragment is built with the
         * default constructor and component is set directly on it.
         */
        fun newInstance(component: OnboardingComponent) = create(component)
        fun create(component: OnboardingComponent): NicknameInputFragment {
            val fragment = NicknameInputFragment()
            fragment.component = component
            return fragment
        }
    }

    private lateinit var component: OnboardingComponent
    /**
     * Casts whatever setBindingInstance stored, so it is usable only after onCreateView has run.
     */
    private val binding get() = getBindingInstance() as FragmentNicknameInputBinding
    /**
     * Scoped to this fragment's own store; the last lambda supplies the factory, here the object
     * returned by component.getEventSink().
     */
    private val viewModel: NicknameViewModel by createViewModelLazy(NicknameViewModel::class, {
        viewModelStore
    }, {
        (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }, {
        component.getEventSink()
    })

    override fun getAnimatedViews(root: View): Array<View> {
        return arrayOf(binding.root)
    }

    /**
     * The four animators all move the description by 6 and differ only in sign, which alternates
     * -6, 6, -6, 6, and in the last argument, which rises 300, 400, 500, 600 while the third stays
     * 100.
     */
    private fun shakeDescription() {
        val descAnimation = AnimatorSet()
        val animator1 = translateX(binding.descriptionTextView, -6F, 100, 300)
        val animator2 = translateX(binding.descriptionTextView, 6F, 100, 400)
        val animator3 = translateX(binding.descriptionTextView, -6F, 100, 500)
        val animator4 = translateX(binding.descriptionTextView, 6F, 100, 600)
        descAnimation.playTogether(animator1, animator2, animator3, animator4)
        descAnimation.interpolator = (LinearInterpolator())
        descAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The toast is posted 300 after the set starts; if the fragment has lost its
                // context by then, let skips it.
                runDelayed({
                    context?.let { it1 -> showDelayedToast(it1) }
                }, 300);
            }
        })
        descAnimation.start()
    }

    /**
     * Title and description share one timing (300, 450), while the input view and button use 650
     * for translation; the button's fade alone uses 750, so it finishes last.
     */
    private fun animateIn() {
        val animator = AnimatorSet()
        var translateX = translateX(binding.titleTextView, 0f, 300, 450)
        var translateX2 = translateX(binding.descriptionTextView, 0f, 300, 450)
        var translateX3 = translateX(binding.nicknameInputView, 0f, 300, 650)
        var translateX4 = translateX(binding.nextButton, 0f, 300, 650)
        var alpha = alpha(binding.titleTextView, 1f, 400, 450)
        var alpha2 = alpha(binding.descriptionTextView, 1f, 400, 450)
        var alpha3 = alpha(binding.nicknameInputView, 1f, 400, 650)
        var alpha4 = alpha(binding.nextButton, 1f, 400, 750)
        animator.playTogether(
            translateX,
            translateX2,
            translateX3,
            translateX4,
            alpha,
            alpha2,
            alpha3,
            alpha4
        )
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Always reports the back press as handled and does nothing else.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before any use of binding, since the getter reads this stored instance.
        setBindingInstance(FragmentNicknameInputBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animateIn()
        // A local copy so the listeners below capture one binding instance.
        val binding = this.binding
        binding.nicknameInputView.applyResponsiveLayout()
        binding.nicknameInputView.focusInput()
        binding.nicknameInputView.setInputListener {
            viewModel.onNicknameInput(it)
        }
        binding.nicknameInputView.setStateListener {
            // The button is enabled only for SuccessState; every other state disables it.
            binding.nextButton.setEnabledWithAnimation(it is NicknameInputView.State.SuccessState)
            // ErrorState gets error text, error colour and a shake; SuccessState gets success
            // styling; any other state falls back to the default text and colour.
            when (it) {
                is NicknameInputView.State.ErrorState -> {
                    binding.descriptionTextView.setText(StringResources.nicknameErrorDescription)
                    binding.descriptionTextView.setTextColor(binding.descriptionTextView.getColor(ResourceIdsB.errorTextColor))
                    shakeDescription()
                }
                is NicknameInputView.State.SuccessState -> {
                    binding.descriptionTextView.setText(StringResources.nicknameSuccessDescription)
                    binding.descriptionTextView.setTextColor(binding.descriptionTextView.getColor(ResourceIdsB.successTextColor))
                }
                else -> {
                    binding.descriptionTextView.setText(StringResources.nicknameDefaultDescription)
                    binding.descriptionTextView.setTextColor(binding.descriptionTextView.getColor(ResourceIdsB.defaultTextColor))
                }
            }
        }
        binding.nicknameInputView.setSubmitListener {
            // The keyboard path checks isEnabled itself, while the button path relies on a
            // disabled button not firing, plus a 300 ms debounce.
            if (binding.nextButton.isEnabled) {
                viewModel.submitNickname(binding.nicknameInputView.getNickname())
            }
        }
        binding.nextButton.setOnClickListener(DebouncedClickListener(300L) {
            viewModel.submitNickname(binding.nicknameInputView.getNickname())
        })

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. For example, a
        // SuccessState arriving while the text is "a" (length 1) calls onNicknameTooShort("a") and
        // returns, and setState is skipped.
        viewModel.states().observe(viewLifecycleOwner) {
            when (it) {
                is NicknameInputView.State.SuccessState, is NicknameInputView.State.ErrorState -> {
                    // A validation result for a nickname under two characters is not shown
                    if (binding.nicknameInputView.getNickname().length < 2) {
                        viewModel.onNicknameTooShort(binding.nicknameInputView.getNickname())
                        return@observe
                    }
                }
                else -> {}
            }
            binding.nicknameInputView.setState(it)
        }
        // The incoming text replaces the field's content. A non-empty value also forces the button
        // enabled, while an empty one leaves the button as it was.
        viewModel.nicknames().observe(viewLifecycleOwner) {
            binding.nicknameInputView.setNickname(it)
            if (it.isNotEmpty()) {
                binding.nextButton.updateEnabledState(true, true)
            }
        }
    }
}
