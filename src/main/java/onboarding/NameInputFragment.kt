/*
 * Runs an onboarding step with two text fields, forwarding every edit to `OnboardingViewModel` and
 * submitting from either the keyboard action on the second field or the next button. The view
 * model's `submitEnabled` and `loading` LiveData, observed with the view lifecycle, drive the
 * button state and the description colour. The `OnboardingComponent` must be injected through
 * `create` before the view model is first read, because the view model factory comes from it.
 * Enter and exit transitions are intercepted in `onCreateAnimator` to animate the individual views
 * alongside the fragment animator. On first creation it logs a Branch complete-registration event.
 */
package onboarding

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import animation.fadeIn
import animation.fadeOut
import animation.slideIn
import animation.slideOut
import app.binding.FragmentNameInputBinding
import app.loading.DebouncedClickListener
import app.loading.focusWithKeyboard
import app.loading.onImeAction
import app.loading.setupInputField
import app.resources.ResourceIdsB
import app.viewmodel.BaseFragment
import telvirix.hello.core.ui.navigation.OnBackPressable
import invitation.OnboardingComponent
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NameInputFragment : BaseFragment(), OnBackPressable {

    /**
     * Only `create` sets this; it is stored on the instance, not in the arguments `Bundle`, and
     * must be set before `viewModel` is first read.
     */
    private lateinit var component: OnboardingComponent

    /**
     * The factory lambda runs on the first `viewModel` access, which happens in the listeners and
     * observers set up in `onViewCreated`.
     */
    private val viewModel by viewModels<OnboardingViewModel> {
        component.viewModelFactory()
    }

    /**
     * Casts the base class's stored binding on each access, so it is usable only after
     * `attachBinding` in `onCreateView`.
     */
    private val binding
        get() = rawBinding() as FragmentNameInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation, not when the state is restored
        if (savedInstanceState == null) {
            // Logs off the main thread; being in `lifecycleScope`, the coroutine is cancelled if
            // the fragment is destroyed before it runs.
            lifecycleScope.launch(Dispatchers.IO) {
                BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                    .setCustomerEventAlias("account_created")
                    .logEvent(context)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        attachBinding(FragmentNameInputBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun contentViews(root: View): Array<View> =
        arrayOf(binding.root)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = binding.nameForm

        layout.firstNameEditText.setupInputField()
        layout.lastNameEditText.setupInputField()

        layout.firstNameEditText.focusWithKeyboard()
        // Passes the field's current text, not the `s` parameter; both hold the same content after
        // the change.
        layout.firstNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onNicknameChanged(layout.firstNameEditText.text)
            }

        })
        // The keyboard action on the first field only moves focus to the second field.
        layout.firstNameEditText.onImeAction {
            layout.lastNameEditText
                .requestFocus()
        }
        layout.lastNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onEmailChanged(layout.lastNameEditText.text)
            }

        })
        // The keyboard action on the last field calls `onSubmitClicked`, whereas the button calls
        // `submit`.
        layout.lastNameEditText.onImeAction {
            viewModel.onSubmitClicked()
        }

        // Taps go through `DebouncedClickListener` with `300L` before reaching `submit`.
        binding.nextButton.setOnClickListener(
            DebouncedClickListener(300L) {
                viewModel.submit()
            }
        )
        // Binding to `viewLifecycleOwner` stops updates when the view is destroyed and avoids
        // duplicate observers when the view is recreated.
        viewModel.submitEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.nextButton.setEnabledWithAnimation(enabled)
        }

        // While loading, the description switches to the tertiary colour, and it returns to the
        // secondary colour when loading ends.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            layout.descriptionTextView.setTextColor(
                requireContext().getColor(
                    if (loading) {
                        ResourceIdsB.tertiary_text_on_inverse
                    } else {
                        ResourceIdsB.secondary_text_on_inverse
                    }
                )
            )
        }
    }

    /**
     * Returns `true` for every back press without doing anything else.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * All ten animators start together. The title and description get smaller timing arguments
     * than the two fields and the next button, so the text moves before the inputs.
     */
    private fun playEnterAnimation() {
        val b = binding
        AnimatorSet().apply {
            playTogether(
                b.titleTextView.slideIn(0f, 300L, 450L),
                b.nameForm.descriptionTextView.slideIn(0f, 300L, 450L),
                b.nameForm.firstNameEditText.slideIn(0f, 300L, 650L),
                b.nameForm.lastNameEditText.slideIn(0f, 300L, 650L),
                b.nextButton.slideIn(0f, 300L, 650L),

                // Animate to texts to visible
                b.titleTextView.fadeIn(1f, 400L, 450L),
                b.nameForm.descriptionTextView.fadeIn(1f, 400L, 450L),
                b.nameForm.firstNameEditText.fadeIn(1f, 500L, 550L),
                b.nameForm.lastNameEditText.fadeIn(1f, 500L, 550L),
                b.nextButton.fadeIn(1f, 500L, 550L),
            )
            interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * `nextAnim` is the animator resource id the transition was given, so only the onboarding
     * enter and exit ids get special handling.
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        val b = binding

        // The enter path plays the view animations as a side effect and still returns the default
        // result, leaving the fragment's own enter animator to the framework.
        if (nextAnim == telvirix.hello.core.ui.navigation.R.animator.onboarding_enter) {
            playEnterAnimation()
            return super.onCreateAnimator(transit, enter, nextAnim)
        }

        // On exit, each view fades to 0 and slides to -10 over `150L`, while the fragment animator
        // is inflated here so its start can be delayed.
        if (nextAnim == telvirix.hello.core.ui.navigation.R.animator.onboarding_exit) {

            // Animate out text
            AnimatorSet().apply {
                playTogether(
                    b.titleTextView.fadeOut(0f, 150L),
                    b.nameForm.descriptionTextView.fadeOut(0f, 150L),
                    b.nameForm.firstNameEditText.fadeOut(0f, 150L),
                    b.nameForm.lastNameEditText.fadeOut(0f, 150L),
                    b.nextButton.fadeOut(0f, 150L),

                    b.titleTextView.slideOut(-10f, 150L),
                    b.nameForm.descriptionTextView.slideOut(-10f, 150L),
                    b.nameForm.firstNameEditText.slideOut(-10f, 150L),
                    b.nameForm.lastNameEditText.slideOut(-10f, 150L),
                    b.nextButton.slideOut(-10f, 150L),
                )
                interpolator = android.view.animation.AccelerateDecelerateInterpolator()
                start()
            }

            // The fragment's own exit animation waits until the views have animated out
            return (AnimatorInflater.loadAnimator(requireActivity(), nextAnim) as AnimatorSet)
                .apply {
                // Matches the `150L` duration of the view animations above; changing one without
                // the other makes the fragment move before or after its content has faded.
                startDelay = 150
            }
        }

        // Any other transition, including a `nextAnim` of 0, falls back to the default behaviour.
        return super.onCreateAnimator(transit, enter, nextAnim)
    }

    companion object {
        /**
         * Alias of `create`, kept for callers that use the `newInstance` name.
         */
        fun newInstance(component: OnboardingComponent) = create(component)

        fun create(
            component: OnboardingComponent,
        ): NameInputFragment {

            return NameInputFragment().apply {
                this.component = component
            }
        }

    }
}
