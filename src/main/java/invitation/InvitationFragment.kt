/*
 * Plays a timed onboarding sequence for an invitation screen, then hands control back through the
 * progressEnd callback given to newInstance. onViewCreated logs the screen open and fills the
 * label and caption from the invitation when one is present. It then queues five AnimatorSets that
 * all start in the same pass, so their start delays alone set the order: thumbnail and title, the
 * growing image, the arrow and subtitle, then the fade-out. The end of set4 moves state from 1 to
 * 2 for the tracker, and the end of set5 sets animationFinished and launches progressEnd.
 */
package invitation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.binding.MediaItemBinding
import app.di3.AppContainer
import app.loading.dpToPx
import app.resources.StringResources
import app.viewmodel.BaseFragment
import telvirix.hello.core.model.auth.AuthorizedInvitationModel
import telvirix.hello.core.ui.navigation.OnBackPressable
import kotlinx.coroutines.launch

internal class InvitationFragment : BaseFragment(), OnBackPressable {

    private lateinit var binding: MediaItemBinding
    /**
     * Set only by newInstance; when null, the label and caption keep whatever text the layout
     * gives them.
     */
    private var invitation: AuthorizedInvitationModel? = null
    /**
     * Becomes true when set5 ends; from then on onResume relaunches progressEnd and onStop no
     * longer logs a leave.
     */
    private var animationFinished = false
    /**
     * Wall-clock start of the view, which onStop uses to compute the seconds spent on screen.
     */
    private var viewStartTime = 0L

    /**
     * Suspend callback run in lifecycleScope when the sequence ends; it stays a no-op if the
     * fragment was not built through newInstance.
     */
    private var progressEnd: suspend () -> Unit = {}

    private val tracker = AppContainer.appComponent.onboardingAnalytics

    // Onboarding step reported to the tracker; moves from 1 to 2 once the second part of the animation has shown
    private var state = 1

    override fun getViewsToAnimate(root: View): Array<View> {
        return arrayOf(binding.spacer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns true at every stage of the sequence, before and after animationFinished.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Once set5 has ended, every resume launches progressEnd again, on top of the launch
        // already made from set5's end listener.
        if (animationFinished) {
            lifecycleScope.launch {
                progressEnd()
            }
        }
    }

    override fun onStop() {
        if (!animationFinished) {
            // Elapsed time is truncated to whole seconds by Long division, so 12,950 ms gives 12.
            // state is 1 before set4 ends and 2 after.
            tracker.logUserEdScreenLeave(state, ((System.currentTimeMillis() - viewStartTime) / 1000).toInt())
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged with state 1; set4's end listener logs the second open with state 2.
        tracker.logUserEdScreenOpen(state)
        viewStartTime = System.currentTimeMillis()
        invitation?.let {
            binding.label.text = getString(StringResources.invitationLabel, it.sender.shortFirstName(false))
            binding.caption.setText(StringResources.invitationCaption)
        }

        // All five sets start in the same pass, so each start time below is the set's startDelay
        // plus the animator's own startDelay, counted from when this block runs. The block reads
        // view widths for the slide distances, and those widths are zero until the views are laid
        // out; the block is handed to runDelayed with 100L rather than run directly.
        runDelayed({
            // The thumbnail fades in over 0-300 ms and the title over 100-400 ms. At 4100 ms both
            // fade out over 600 ms while sliding left by their own width, the thumbnail until 4800
            // ms and the title over 4200-4900 ms.
            val set1 = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.thumbnail, View.ALPHA, 0f, 1f)
                        .apply {
                            duration = 300
                        },
                    ObjectAnimator.ofFloat(binding.title, View.ALPHA, 0f, 1f)
                        .apply {
                            duration = 300
                            startDelay = 100
                        },
                    ObjectAnimator.ofFloat(
                        binding.thumbnail,
                        View.TRANSLATION_X,
                        0f,
                        -binding.thumbnail.width.toFloat()
                    )
                        .apply {
                            duration = 700
                            startDelay = 4100
                        },
                    ObjectAnimator.ofFloat(binding.thumbnail, View.ALPHA, 1f, 0f)
                        .apply {
                            duration = 600
                            startDelay = 4100
                        },
                    ObjectAnimator.ofFloat(binding.title, View.ALPHA, 1f, 0f)
                        .apply {
                            duration = 600
                            startDelay = 4100
                        },
                    ObjectAnimator.ofFloat(
                        binding.title,
                        View.TRANSLATION_X,
                        0f,
                        -binding.title.width.toFloat()
                    )
                        .apply {
                            duration = 700
                            startDelay = 4200
                        }
                )
            }
            set1.start()

            // Widens the image from dpToPx(30f) to dpToPx(236f) pixels between 200 and 9200 ms;
            // the set's duration of 9000 is applied to its one animator.
            val set2 = AnimatorSet().apply {
                play(
                    ValueAnimator.ofInt(
                        this@InvitationFragment.dpToPx(30f),
                        this@InvitationFragment.dpToPx(236f)
                    ).apply {
                        interpolator = AccelerateDecelerateInterpolator()
                        // The width is written into the existing LayoutParams, which are then
                        // reassigned so the view is laid out again on each frame.
                        addUpdateListener {
                            val value = it.animatedValue as Int
                            binding.image.layoutParams = binding.image.layoutParams.also {
                                it.width = value
                            }
                        }
                    }
                )
                startDelay = 200
                duration = 9000
            }
            set2.start()

            // The container fades in over 0-200 ms and the label over 100-300 ms. At 10200 ms the
            // label fades out while the caption fades in, both within 200 ms.
            val set3 = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.container, View.ALPHA, 0f, 1f)
                        .apply {
                            duration = 200
                        },
                    ObjectAnimator.ofFloat(binding.label, View.ALPHA, 0f, 1f)
                        .apply {
                            duration = 200
                            startDelay = 100
                        },
                    ObjectAnimator.ofFloat(binding.label, View.ALPHA, 1f, 0f)
                        .apply {
                            duration = 200
                            startDelay = 10200
                        },
                    ObjectAnimator.ofFloat(binding.caption, View.ALPHA, 0f, 1f)
                        .apply {
                            duration = 200
                            startDelay = 10200
                        }
                )
            }
            set3.start()

            // Shifts the arrow and subtitle right by their own width before set4's 4900 ms delay,
            // so during the wait they already sit where set4's slide begins.
            binding.arrow.translationX = binding.arrow.width.toFloat()
            binding.subtitle.translationX = binding.subtitle.width.toFloat()

            // Slides the arrow in over 4900-5500 ms and the subtitle over 5000-5600 ms, each
            // fading in as it moves.
            val set4 = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.arrow, View.TRANSLATION_X, binding.arrow.width.toFloat(), 0f)
                        .apply {
                            duration = 600
                        },
                    ObjectAnimator.ofFloat(binding.arrow, View.ALPHA, 0f, 1f)
                        .apply {
                            duration = 600
                        },
                    ObjectAnimator.ofFloat(
                        binding.subtitle,
                        View.TRANSLATION_X,
                        binding.subtitle.width.toFloat(),
                        0f
                    )
                        .apply {
                            duration = 600
                            startDelay = 100
                        },
                    ObjectAnimator.ofFloat(binding.subtitle, View.ALPHA, 0f, 1f)
                        .apply {
                            duration = 600
                            startDelay = 100
                        }
                )
                startDelay = 4900
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Runs at about 5600 ms. Android also calls onAnimationEnd after
                    // onAnimationCancel, so a cancelled set4 still moves state to 2.
                    override fun onAnimationEnd(animation: Animator) {
                        state = 2
                        tracker.logUserEdScreenOpen(state)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            }
            set4.start()

            // Fade-out starting at 11900 ms: arrow until 12300, subtitle over 12000-12400,
            // container over 12200-12400 and caption over 12300-12500 ms, so the set ends about
            // 12.5 s into the block.
            val set5 = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(binding.arrow, View.ALPHA, 1f, 0f)
                        .apply {
                            duration = 400
                        },
                    ObjectAnimator.ofFloat(binding.subtitle, View.ALPHA, 1f, 0f)
                        .apply {
                            duration = 400
                            startDelay = 100
                        },
                    ObjectAnimator.ofFloat(binding.container, View.ALPHA, 1f, 0f)
                        .apply {
                            duration = 200
                            startDelay = 300
                        },
                    ObjectAnimator.ofFloat(binding.caption, View.ALPHA, 1f, 0f)
                        .apply {
                            duration = 200
                            startDelay = 400
                        }
                )
                startDelay = 11900
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The flag is set before the launch so that onStop, which checks it, stops
                        // logging a leave once the sequence is complete.
                        animationFinished = true
                        lifecycleScope.launch {
                            progressEnd()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })
            }
            set5.start()
        }, 100L)
    }

    companion object {

        /**
         * Both values are stored as plain fields, not Bundle arguments, so an instance the system
         * recreates keeps a null invitation and the empty progressEnd.
         */
        fun newInstance(invitation: AuthorizedInvitationModel?, onProgressEnd: suspend () -> Unit) =
            InvitationFragment().apply {
                this.invitation = invitation
                this.progressEnd = onProgressEnd
            }
    }
}
