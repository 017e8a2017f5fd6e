/*
 * Runs the sign-up step where the user picks, changes or skips a profile picture. It observes the
 * view model's step LiveData and, for each PictureState, rebinds texts, avatar and button
 * listeners, then plays a matching animation. Reset shows the empty picker layout. Picked and
 * Removed rebind around the chosen file and pulse the avatar. Forwarded applies its wrapped state
 * without animation. The OnboardingComponent must be set through newInstance before the view is
 * created, because both the view model factory and bindPictureState read it.
 */
package app.onboarding.profile

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.viewModels
import app.loading.DebouncedClickListener
import app.resources.StringResources
import app.resources.StyleIds
import app.viewmodel.BaseFragment
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.databinding.FragmentSignUpPictureBinding
import invitation.OnboardingComponent
import re.AnimationUtils2

class SignUpPictureFragment : BaseFragment(), OnBackPressable {

    /**
     * Lateinit and set only by newInstance, so a fragment built another way throws on the first
     * access to the view model or on binding.
     */
    private lateinit var component: OnboardingComponent

    /**
     * The factory lambda runs lazily on first access to viewModel, which happens in onViewCreated,
     * so component must already be assigned by then.
     */
    private val viewModel: OnboardingProfileViewModel by viewModels {
        component.eventSink
    }

    /**
     * The cast works only after onCreateView has assigned viewBinding; touching binding earlier
     * fails.
     */
    private val binding get() = viewBinding as FragmentSignUpPictureBinding

    private val tag = "SIGN_UP_PICTURE_FRAGMENT"
    override fun getScreenTag(): String = tag

    companion object {

        /**
         * Sets component via apply so it is in place before the framework calls any lifecycle
         * method on the returned instance.
         */
        fun newInstance(component: OnboardingComponent) = SignUpPictureFragment().apply {
            this.component = component
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSignUpPictureBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.updateLayout()
        // Reset and Picked/Removed bind then animate, while Forwarded skips animation and unwraps
        // the inner state.
        viewModel.step.observe(viewLifecycleOwner) { state: PictureState ->
            when (state) {
                is PictureState.Reset -> {
                    showDefaultState()
                    playSlideInAnimations()
                }

                is PictureState.Picked -> {
                    bindPictureState(state)
                    playScaleEnterAnimation()
                }

                is PictureState.Removed -> {
                    bindPictureState()
                    playScaleExitAnimation()
                }

                is PictureState.Forwarded -> {
                    handleStateChange(state.state)
                }
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading: Boolean ->
            binding.setContinueEnabled(isLoading)
        }
    }

    /**
     * Applies a wrapped state instantly, then forces alpha to 1 on all content, since
     * showDefaultState leaves the views at alpha 0 with no animation to bring them back.
     */
    private fun handleStateChange(state: PictureState) {
        if (state is PictureState.Reset) {
            showDefaultState()
        } else {
            bindPictureState(state)
        }
        setContentVisible(true)
    }

    /**
     * The default Picked() carries no file unless one is passed, so the Removed branch ends up
     * loading a null URL into the avatar, as the Reset path does.
     */
    private fun bindPictureState(state: PictureState = PictureState.Picked()) {
        val type = component.onboardingTypeHolder.getType()
        val pickedFile = (state as? PictureState.Picked)?.file
        val invitation = viewModel.invitation

        // A null file or a non-Picked state yields a null URL through the safe calls.
        binding.avatarView.loadUrl(pickedFile?.toURI()?.toString())
        // Tapping the avatar reopens the picker with the state that was just bound, so the view
        // model sees the current selection.
        binding.avatarView.setOnClickListener(
            DebouncedClickListener(
                300L,
                onClick = { viewModel.openPhotoPicker(state) }
            )
        )
        binding.titleTextView.text = getString(StringResources.signUpPictureTitle)

        val showInvitationTexts = type is OnboardingType.Invited && invitation != null
        // Highlights from the start of the sender's name up to the end of the recipient's name.
        // For example, with the sender at index 10 and a two-character recipient at index 20,
        // range is 10..22. Passing range.last as the exclusive end styles characters 10 through
        // 21.
        binding.subtitleTextView.text = if (type is OnboardingType.Invited && invitation != null) {
            val from = invitation.sender.shortFirstName()
            val to = type.displayName()
            SpannableString(
                getString(
                    StringResources.signUpPictureInvitedSubtitle, from, to
                )
            ).apply {
                // Highlights the text from the sender's name to the end of the recipient's name
                val range = IntRange(indexOf(from), indexOf(to) + to.length)
                setSpan(
                    TextAppearanceSpan(
                        binding.root.context,
                        StyleIds.highlightedTextAppearance
                    ),
                    range.first,
                    range.last,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableString(
                getString(StringResources.signUpPictureSubtitle)
            ).apply {
                // Fixed character offsets into the localized string, so any wording change in that
                // resource moves the highlight. Since range.last is the exclusive end,
                // IntRange(26, 32) styles characters 26 through 31.
                val range = IntRange(26, 32)
                setSpan(
                    TextAppearanceSpan(
                        binding.root.context,
                        StyleIds.highlightedTextAppearance
                    ),
                    range.first,
                    range.last,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Uses the same invited-with-invitation test as the subtitle, so subtitle and description
        // switch together.
        binding.descriptionTextView.text = if (showInvitationTexts) {
            SpannableString(getString(StringResources.invitedPictureDescription)).apply {
                val range = IntRange(29, 36)
                setSpan(
                    TextAppearanceSpan(
                        binding.root.context,
                        StyleIds.highlightedTextAppearance
                    ),
                    range.first,
                    range.last,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        } else {
            SpannableString(getString(StringResources.signUpPictureDescription)).apply {
                val range = IntRange(0, 7)
                setSpan(
                    TextAppearanceSpan(
                        binding.root.context,
                        StyleIds.highlightedTextAppearance
                    ),
                    range.first,
                    range.last,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Only the Default onboarding type gets its own primary label; every other type shares
        // one.
        binding.primaryButton.text =
            getString(
                when (type) {
                    is OnboardingType.Default -> StringResources.signUpPicturePrimaryButton
                    else -> StringResources.nonDefaultPrimaryButton
                }
            )

        binding.secondaryButton.text =
            getString(StringResources.signUpPictureSecondaryButton)

        // Once a picture state is bound, the primary button uploads the pending photo instead of
        // opening the picker as it does in the default state.
        binding.primaryButton.setOnClickListener(
            DebouncedClickListener(
                300L,
                onClick = { viewModel.uploadPendingPhoto() }
            )
        )

        // The secondary button here reopens the picker for a change, whereas in the default state
        // it calls onNotNowClicked.
        binding.secondaryButton.setOnClickListener(
            DebouncedClickListener(
                300L,
                onClick = { viewModel.openPhotoPicker(state) }
            )
        )
    }

    /**
     * Sets every content view to alpha 0 so the Reset branch's slide-in fades them up from
     * invisible. Both the avatar and the primary button open the picker with Reset.
     */
    private fun showDefaultState() {
        setContentVisible(false)
        binding.avatarView.loadUrl(null)
        binding.avatarView.setOnClickListener(
            DebouncedClickListener(
                300L,
                onClick = { viewModel.openPhotoPicker(PictureState.Reset) }
            )
        )
        binding.primaryButton.setOnClickListener(
            DebouncedClickListener(
                300L,
                onClick = { viewModel.openPhotoPicker(PictureState.Reset) }
            )
        )
        binding.secondaryButton.setOnClickListener(
            DebouncedClickListener(
                300L,
                onClick = { viewModel.onNotNowClicked() }
            )
        )
    }

    /**
     * Each view fades from 0 to 1 after a 100 ms delay over 200 ms, so it is fully opaque 300 ms
     * after start.
     */
    private fun createFadeAnimators(views: List<View>): List<ObjectAnimator> {
        return views.map { view ->
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                duration = 200L
                startDelay = 100L
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }

    /**
     * Only an end value is given, so the animation runs from the view's current property value to
     * target.
     */
    private fun createScaleAnimator(view: View, target: Float, property: String): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, property, target).apply {
            duration = 200L
            startDelay = 100L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * Staggers starts by 20 ms per position. With six views the last starts at 100 ms and ends at
     * 300 ms, together with the fades.
     */
    private fun createSlideInAnimators(views: List<View>): List<ObjectAnimator> {
        return views.mapIndexed { index, view ->
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -10f, 0f).apply {
                duration = 200L
                startDelay = index * 20L
                interpolator = AccelerateDecelerateInterpolator()
            }
        }
    }

    /**
     * Changes alpha only; visibility and layout stay as they are, so hidden views still take up
     * their space.
     */
    private fun setViewVisibility(view: View, visible: Boolean) {
        view.alpha = if (visible) 1f else 0f
    }

    /**
     * Fades all content in while pulsing the avatar to 105% and back.
     */
    private fun playScaleEnterAnimation() {
        val scaleXExpand = createScaleAnimator(binding.avatarView, 1.05f, View.SCALE_X.name)
        val scaleYExpand = createScaleAnimator(binding.avatarView, 1.05f, View.SCALE_Y.name)
        val scaleXRemove = createScaleAnimator(binding.avatarView, 1f, View.SCALE_X.name)
        val scaleYRemove = createScaleAnimator(binding.avatarView, 1f, View.SCALE_Y.name)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            createFadeAnimators(
                listOf(
                    binding.titleTextView,
                    binding.subtitleTextView,
                    binding.avatarView,
                    binding.descriptionTextView,
                    binding.primaryButton,
                    binding.secondaryButton,
                    binding.backgroundImage,
                )
            )
        )
        // Expand X and Y start together. Remove is chained after expand, so with its own 100 ms
        // delay it runs from 400 ms to 600 ms, shrinking back to 1f.
        animatorSet.play(scaleXExpand).with(scaleYExpand)
        animatorSet.play(scaleXRemove).after(scaleXExpand)
        animatorSet.play(scaleXRemove).with(scaleYRemove)
        animatorSet.start()
    }

    /**
     * Fades the three texts out while the avatar pulses, then a listener fades them back in after
     * the whole set finishes.
     */
    private fun playScaleExitAnimation() {
        val scaleXExpand = createScaleAnimator(binding.avatarView, 1.05f, View.SCALE_X.name)
        val scaleYExpand = createScaleAnimator(binding.avatarView, 1.05f, View.SCALE_Y.name)
        val scaleXRemove = createScaleAnimator(binding.avatarView, 1f, View.SCALE_X.name)
        val scaleYRemove = createScaleAnimator(binding.avatarView, 1f, View.SCALE_Y.name)

        // Each text gets an AnimationUtils2 fade property with progress 0f after a 100 ms delay,
        // grouped to run together.
        val fadeOutAnimator = AnimatorSet().apply {
            val animatorList = arrayOf(
                AnimationUtils2.createFadeProperty(
                    binding.titleTextView,
                    progress = 0f,
                    duration = 200L,
                    startDelay = 100,
                ),
                AnimationUtils2.createFadeProperty(
                    binding.subtitleTextView,
                    progress = 0f,
                    duration = 200L,
                    startDelay = 100,
                ),
                AnimationUtils2.createFadeProperty(
                    binding.descriptionTextView,
                    progress = 0f,
                    duration = 200L,
                    startDelay = 100,
                )
            )
            playTogether(animatorList.toList())
        }

        // Built up front but not added to animatorSet. It is started separately by the end
        // listener with a shorter 50 ms delay.
        val fadeInAnimator = AnimatorSet().apply {
            val animatorList = arrayOf(
                AnimationUtils2.createFadeProperty(
                    binding.titleTextView,
                    progress = 1f,
                    duration = 200L,
                    startDelay = 50L
                ),
                AnimationUtils2.createFadeProperty(
                    binding.subtitleTextView,
                    progress = 1f,
                    duration = 200L,
                    startDelay = 50L
                ),
                AnimationUtils2.createFadeProperty(
                    binding.descriptionTextView,
                    progress = 1f,
                    duration = 200L,
                    startDelay = 50L
                )
            )
            playTogether(animatorList.toList())
        }

        val animatorSet = AnimatorSet()
        animatorSet.play(fadeOutAnimator)
        // The same expand-then-remove chain as the enter animation, so the pulse ends at about 600
        // ms.
        animatorSet.play(scaleXExpand).with(scaleYExpand)
        animatorSet.play(scaleXRemove).after(scaleXExpand)
        animatorSet.play(scaleXRemove).with(scaleYRemove)
        // Texts fade back in once the fade-out and the scale pulse are done
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Android also calls onAnimationEnd after a cancel, so the texts fade back in even if
            // the set is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                fadeInAnimator.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }
    /**
     * Slides six views down 10 px into place while all seven fade in. The background image only
     * fades and does not slide.
     */
    private fun playSlideInAnimations() {
        val slideAnimator = AnimatorSet().apply {
            val animators = createSlideInAnimators(
                listOf(
                    binding.titleTextView,
                    binding.subtitleTextView,
                    binding.avatarView,
                    binding.descriptionTextView,
                    binding.primaryButton,
                    binding.secondaryButton
                )
            )
            playTogether(animators)
        }
        val fadeAnimators = createFadeAnimators(
            listOf(
                binding.titleTextView,
                binding.subtitleTextView,
                binding.avatarView,
                binding.descriptionTextView,
                binding.primaryButton,
                binding.secondaryButton,
                binding.backgroundImage
            )
        )
        // playTogether on the same set adds the fades beside the slides, so both groups start with
        // one start() call.
        slideAnimator.playTogether(fadeAnimators)
        slideAnimator.start()
    }

    /**
     * Alpha-only toggle for every content view, used by the Reset and Forwarded paths.
     */
    private fun setContentVisible(visible: Boolean) {
        setViewVisibility(binding.titleTextView, visible)
        setViewVisibility(binding.subtitleTextView, visible)
        setViewVisibility(binding.avatarView, visible)
        setViewVisibility(binding.descriptionTextView, visible)
        setViewVisibility(binding.primaryButton, visible)
        setViewVisibility(binding.secondaryButton, visible)
        setViewVisibility(binding.titleTextView, visible)
        setViewVisibility(binding.backgroundImage, visible)
    }

    /**
     * The spacer alone is handed to the screen transition.
     */
    override fun getTransitionViews(containerView: View): Array<View?> {
        return arrayOf(binding.spacer)
    }
}
