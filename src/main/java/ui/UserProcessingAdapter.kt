/*
 * Renders ProcessingItem rows in a RecyclerView and moves each row through its processing states
 * with animations. The adapter creates the holders and resets them on recycle. A full bind sets
 * avatar, title and overlay and then calls bindState, while a bind carrying the state payload
 * calls bindState alone. bindState maps item.state to view properties and chains the steps: the
 * state button submits Sent, the Sent branch's reveal animation submits Sending with a start time,
 * and the cancel button during Sending or Cancelling runs a reverse animation that submits Send.
 * Each holder keeps at most one running animator in currentAnimator, and starting a new one
 * cancels the old.
 */
package ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.binding.ProcessingItemBinding
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.loading.getLayoutInflater
import app.people.ProcessingState
import picker.ProcessingItem
import app.resources.ColorResources
import app.resources.RawResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.onboarding.presenter.OnboardingRepository.UserScope
import files.CacheDirectory
import app.user.UserMapper
import telvirix.hello.ui.base.customview.SmallTextButton
import kotlin.math.ceil
import kotlin.math.max
import sections.ListItem

/**
 * Delegate for rows whose item is a ProcessingItem. userActionListener supplies the repository
 * that receives state steps, plus the callbacks for animation start and overlay clicks.
 */
class UserProcessingAdapter(
    private val userActionListener: ProcessingStateAdapter
) : AdapterDelegate<Any>() {

    companion object {
        /**
         * Length in milliseconds of a full progress run over the 0..360 scale, so 90 units equal
         * one second. Sending uses it both to turn elapsed time into progress and to size the
         * remaining animation.
         */
        private const val PROGRESS_DURATION = 4_000L
        /**
         * Length in milliseconds of each property animator in the reveal and selection
         * transitions.
         */
        private const val ANIMATION_DURATION = 300L
    }

    /**
     * Holds one row's binding and its single running animator. bind sets the fixed content,
     * bindState sets the state-dependent visuals, and every animation it starts replaces the
     * previous one.
     */
    inner class ProcessingViewHolder(private val binding: ProcessingItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The only animator whose end callbacks may submit a step or clear this field. End
         * listeners compare against it, so an animator that has been replaced or nulled is ignored
         * when it finishes.
         */
        private var currentAnimator: AnimatorSet? = null

        /**
         * Plays the transition back to the idle look over 300 ms: progress and cancel fade out,
         * the state button fades in, and the cancel button returns to rotation 0 and scale 1.
         * Through AnimationStateListener it submits Send when it finishes uncancelled. The cancel
         * button starts it in the Cancelling and Sending states.
         */
        private fun animateSelection(binding: ProcessingItemBinding, item: ProcessingItem) {
            // Cancelling a running animator also delivers its onAnimationEnd while it is still
            // held in currentAnimator, so listeners that submit steps track cancellation
            // themselves.
            currentAnimator?.cancel()
            currentAnimator = AnimatorSet().apply {
                // Linear timing is set on the whole set, and all six animators share the same 300
                // ms duration, so they finish together.
                interpolator = LinearInterpolator()
                playTogether(
                    ObjectAnimator
                        .ofFloat(binding.progressView, View.ALPHA, 0f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.cancelButton, View.ALPHA, 0f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.stateButton, View.ALPHA, 1f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.cancelButton, View.ROTATION, 0f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.cancelButton, View.SCALE_X, 1f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.cancelButton, View.SCALE_Y, 1f)
                        .apply { duration = ANIMATION_DURATION },
                )
            }
            // The listener is added before start, so the onAnimationStart delivered by start is
            // received. It gets the holder so it can compare against holder.currentAnimator at the
            // end.
            currentAnimator?.addListener(AnimationStateListener(binding, this@UserProcessingAdapter, item, this))
            currentAnimator?.start()
        }

        /**
         * Listener for animateSelection. At start it clears the secondary colour on title and
         * subtitle and reports the start; at an uncancelled end it submits Send.
         */
        private inner class AnimationStateListener(
            private val binding: ProcessingItemBinding,
            private val adapter: UserProcessingAdapter,
            private val item: ProcessingItem,
            private val holder: ProcessingViewHolder
        ) : AnimatorListenerAdapter() {

            /**
             * Set by onAnimationCancel, which arrives before onAnimationEnd when the set is
             * cancelled, so a cancelled run ends without a step.
             */
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationStart(animation: Animator) {
                // Returns title and subtitle to 0 secondary colour at the first frame, since the
                // Cancelling state sets them to 360.
                binding.titleView.getTextView().setSecondaryColorPercent(0f)
                binding.subtitleTextView.setSecondaryColorPercent(0f)
                // onAnimationStart() yields a function, which is invoked here with the user id and
                // the scope: GLOBAL_USER for global items and USER otherwise.
                adapter.userActionListener.onAnimationStart().invoke(
                    item.userId,
                    if (item.isGlobal) UserScope.GLOBAL_USER else UserScope.USER
                )
            }

            override fun onAnimationEnd(animator: Animator) {
                // Only the animator still held in currentAnimator submits the step. An animator
                // that has already been replaced no longer matches here, and a cancelled one
                // submits nothing.
                if (!cancelled && animator == holder.currentAnimator) {
                    // Submits Send with the item that was bound when the animation started; the
                    // scope follows isGlobal as elsewhere.
                    adapter.userActionListener.repository().submitStep(
                        item.userId,
                        if (item.isGlobal) UserScope.GLOBAL_USER else UserScope.USER,
                        ProcessingState.Send,
                        item
                    )
                    // Clears the slot, so a later cancel in bindState or reset has nothing left to
                    // cancel.
                    holder.currentAnimator = null
                }
            }
        }

        /**
         * Runs the Sending progress bar from progress to 360 over the part of PROGRESS_DURATION
         * that remains. Each frame updates the cancel button, title, subtitle and countdown text.
         * When it finishes it only clears currentAnimator and submits no step.
         */
        private fun animateProgress(
            binding: ProcessingItemBinding,
            progress: Int,
            textRes: Int
        ) {
            currentAnimator?.cancel()
            currentAnimator = AnimatorSet().apply {
                interpolator = LinearInterpolator()
                playTogether(
                    ObjectAnimator.ofInt(
                        binding.progressView,
                        "progress",
                        progress,
                        360
                    ).apply {
                        // Remaining time scales with the remaining units: progress 180 gives (360
                        // - 180) * 4000 / 360 = 2000 ms, progress 360 gives 0 ms, and progress 0
                        // gives the full 4000 ms on either branch.
                        this.duration = if (progress == 0) {
                            PROGRESS_DURATION
                        } else {
                            (360 - progress) * PROGRESS_DURATION / 360
                        }
                        // Per-frame updates carry the animated value to the other views; textRes
                        // is the countdown string chosen by the caller.
                        addUpdateListener(ProgressUpdateListener(binding, textRes))
                    }
                )
            }
            // Has no cancelled flag. On cancel, this end callback still sees itself as current and
            // clears the field, which the caller then overwrites with the new set.
            currentAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    if (animator == currentAnimator) {
                        currentAnimator = null
                    }
                }
            })
            currentAnimator?.start()
        }

        /**
         * Mirrors each progress frame onto the row, so the cancel button, title and subtitle
         * follow the bar. All of them use the same 0..360 scale with the bar's width and x
         * position.
         */
        private inner class ProgressUpdateListener(
            private val binding: ProcessingItemBinding,
            private val textRes: Int
        ) : ValueAnimator.AnimatorUpdateListener {

            override fun onAnimationUpdate(it: ValueAnimator) {
                binding.cancelButton.updateScroll(
                    it.animatedValue as Int,
                    binding.progressView.width,
                    binding.progressView.x,
                    360
                )
                // The title call also passes the title's own x, unlike the subtitle call below.
                binding.titleView.getTextView().applyProgress(
                    it.animatedValue as Int,
                    binding.progressView.width,
                    binding.progressView.x,
                    360,
                    binding.titleView.x
                )
                binding.subtitleTextView.applyProgress(
                    it.animatedValue as Int,
                    binding.progressView.width,
                    binding.progressView.x,
                    360
                )
                // Countdown in whole seconds, rounded up: value 18 gives ceil(342 / 90) = 4, value
                // 300 gives ceil(60 / 90) = 1, and value 360 gives 0, which maxOf raises to 1 so
                // the text never shows zero.
                binding.subtitleTextView.text = binding.root.context.getString(
                    textRes,
                    maxOf(1, ceil((360f - (it.animatedValue as Int)) / 90f).toInt())
                )
            }
        }

        /**
         * Plays the forward transition from the idle look to the in-progress look. The bar and
         * cancel button fade in, the state button fades out, and the cancel button turns to -45
         * degrees at scale 1.4, the same values the Sending branch sets directly. An uncancelled
         * end submits Sending stamped with the current time.
         */
        private fun animateCancelReveal(binding: ProcessingItemBinding, item: ProcessingItem) {
            currentAnimator?.cancel()
            currentAnimator = AnimatorSet().apply {
                interpolator = LinearInterpolator()
                playTogether(
                    ObjectAnimator
                        .ofFloat(binding.progressView, View.ALPHA, 1f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.cancelButton, View.ALPHA, 1f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.stateButton, View.ALPHA, 0f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.cancelButton, View.ROTATION, -45f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.cancelButton, View.SCALE_X, 1.4f)
                        .apply { duration = ANIMATION_DURATION },
                    ObjectAnimator
                        .ofFloat(binding.cancelButton, View.SCALE_Y, 1.4f)
                        .apply { duration = ANIMATION_DURATION }
                )
            }
            // Captured outside the anonymous listener, where this would refer to the listener
            // itself.
            val adapterThis = this@UserProcessingAdapter
            currentAnimator?.addListener(object : AnimatorListenerAdapter() {
                // Same cancellation guard as AnimationStateListener: a cancel still delivers
                // onAnimationEnd, and this flag stops the submit.
                private var cancelled = false

                override fun onAnimationCancel(animator: Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animator: Animator) {
                    if (!cancelled && animator == currentAnimator) {
                        // The time taken here becomes Sending.startedAt, from which the Sending
                        // branch computes elapsed progress on every later bind.
                        adapterThis.userActionListener.repository().submitStep(
                            item.userId,
                            if (item.isGlobal) UserScope.GLOBAL_USER else UserScope.USER,
                            ProcessingState.Sending(System.currentTimeMillis()),
                            item
                        )
                        currentAnimator = null
                    }
                }
            })
            currentAnimator?.start()
        }

        /**
         * Sets the content that does not depend on state and then applies the state, so a full
         * bind always ends with bindState.
         */
        fun bind(item: ProcessingItem) = with(binding) {
            // Global items show the image avatar loaded from avatarUrl; other items show the text
            // avatar filled from the title.
            textAvatarView.isVisible = !item.isGlobal
            textAvatarView.text = item.title
            avatarView.isVisible = item.isGlobal
            if (item.isGlobal) {
                avatarView.setAvatar(item.avatarUrl)
            }
            titleView.setText(item.title)
            titleView.setIconEnabled(item.isIconEnabled)
            // The overlay is visible only for global items; its click listener is set in both
            // cases and debounced at 300 ms.
            overlay.isVisible = item.isGlobal
            overlay.setOnClickListener(
                DebouncedClickListener(
                    interval = 300,
                    listener = OverlayClickListener(item, this@UserProcessingAdapter)
                )
            )
            bindState(item)
        }

        /**
         * Passes the item, converted by UserMapper.toUser, to the onOverlayClick callback. The
         * isGlobal check repeats the visibility rule, so a non-global item never reaches the
         * callback.
         */
        private inner class OverlayClickListener(
            private val item: ProcessingItem,
            private val adapter: UserProcessingAdapter
        ) : View.OnClickListener {

            override fun onClick(view: View) {
                if (item.isGlobal) {
                    adapter.userActionListener.onOverlayClick().invoke(UserMapper.toUser(item))
                }
            }
        }

        /**
         * Used by the cancel-button listeners in bindState to hand this holder's binding to
         * animateSelection.
         */
        fun getBinding() = binding

        /**
         * Called when the row is recycled. Cancelling runs the end callbacks with their cancelled
         * flags set, so no step is submitted for an item the row no longer shows. It also stops
         * the cancel button's animation and clears the avatar.
         */
        fun reset() {
            currentAnimator?.cancel()
            currentAnimator = null
            binding.cancelButton.stopAnimation()
            binding.avatarView.clear()
        }

        /**
         * Maps item.state to the row's look and click wiring. Pending, Send and Sent share the
         * idle look; Cancelling and Sending show the bar with the cancel button; Success shows a
         * full bar with a played animation. Any other state throws IllegalArgumentException.
         */
        fun bindState(item: ProcessingItem) = with(binding) {
            when (item.state) {
                is ProcessingState.Pending -> {
                    // Stops any running animation, so its end cannot submit a step over this
                    // state.
                    currentAnimator?.cancel()
                    currentAnimator = null
                    titleView.getTextView().setSecondaryColorPercent(0f)
                    subtitleTextView.setSecondaryColorPercent(0f)
                    // The subtitle falls back to defaultSubtitle; when the result is null or
                    // empty, the subtitle view is hidden.
                    val text = item.subtitle ?: item.defaultSubtitle
                    subtitleTextView.isVisible = !text.isNullOrEmpty()
                    subtitleTextView.text = text
                    progressView.alpha = 0f
                    progressView.progress = 0
                    cancelButton.secondaryColorPercent = 0f
                    cancelButton.setImageResource(ResourceIds.cancelIcon)
                    cancelButton.isClickable = false
                    cancelButton.alpha = 0f
                    cancelButton.rotation = 0f
                    cancelButton.scaleX = 1f
                    cancelButton.scaleY = 1f
                    stateButton.alpha = 1f
                    stateButton.setText(if (item.isGlobal) {
                        StringResources.pendingButtonGlobal
                    } else {
                        StringResources.pendingButtonUser
                    })
                    // Pending shows the pending label and style with no click listener, so the
                    // button does nothing.
                    stateButton.setState(SmallTextButton.STATE_PENDING)
                    stateButton.setOnClickListener(null)
                }

                is ProcessingState.Send -> {
                    titleView.getTextView().setSecondaryColorPercent(0f)
                    subtitleTextView.setSecondaryColorPercent(0f)
                    val text = item.subtitle ?: item.defaultSubtitle
                    subtitleTextView.isVisible = !text.isNullOrEmpty()
                    subtitleTextView.text = text
                    progressView.alpha = 0f
                    progressView.progress = 0
                    cancelButton.secondaryColorPercent = 0f
                    cancelButton.setImageResource(ResourceIds.cancelIcon)
                    cancelButton.isClickable = false
                    cancelButton.alpha = 0f
                    cancelButton.rotation = 0f
                    cancelButton.scaleX = 1f
                    cancelButton.scaleY = 1f
                    stateButton.alpha = 1f
                    stateButton.setText(if (item.isGlobal) {
                        StringResources.stateButtonGlobal
                    } else {
                        StringResources.stateButtonUser
                    })
                    stateButton.setState(SmallTextButton.STATE_ACTION)
                    stateButton.isEnabled = true
                    // The state button starts the flow: a debounced click submits Sent, whose
                    // branch then starts animateCancelReveal.
                    stateButton.setOnClickListener(DebouncedClickListener(interval = 300, listener = StateButtonClickListener(this@UserProcessingAdapter, item)))
                }

                is ProcessingState.Cancelling -> {
                    currentAnimator?.cancel()
                    currentAnimator = null
                    // 360 is the full value on the 0..360 scale, so title, subtitle and cancel
                    // button show their secondary colour fully.
                    titleView.getTextView().setSecondaryColorPercent(360f)
                    subtitleTextView.setSecondaryColorPercent(360f)
                    subtitleTextView.isVisible = true
                    subtitleTextView.text = if (item.isGlobal) {
                        root.context.getText(StringResources.cancellingSubtitleGlobal)
                    } else {
                        root.context.getText(StringResources.cancellingSubtitleUser)
                    }
                    cancelButton.secondaryColorPercent = 360f
                    cancelButton.setImageResource(ResourceIds.cancelIcon)
                    cancelButton.alpha = 1f
                    cancelButton.rotation = -45f
                    cancelButton.scaleX = 1.4f
                    cancelButton.scaleY = 1.4f
                    // Tapping cancel here runs animateSelection, which submits Send when it ends
                    // uncancelled.
                    cancelButton.setOnClickListener(
                        DebouncedClickListener(
                            interval = 300,
                            listener = object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    animateSelection(getBinding(), item)
                                }
                            }
                        )
                    )
                    stateButton.alpha = 0f
                    stateButton.isEnabled = false
                    // The cast throws ClassCastException if the progress drawable is not a
                    // LayerDrawable; layer 1 is tinted with the cancelling colour.
                    val background = progressView.progressDrawable as LayerDrawable
                    val progressDrawable = background.getDrawable(1)
                    progressDrawable.setTint(
                        ContextCompat.getColor(
                            root.context,
                            ColorResources.progressCancelling
                        )
                    )
                    progressView.alpha = 1f
                    progressView.progress = 360
                }

                is ProcessingState.Sending -> {
                    // Elapsed time mapped onto the 0..360 progress scale, never below 18
                    val progress = maxOf(
                        18L,
                        minOf(360L, (System.currentTimeMillis() - (item.state as ProcessingState.Sending).startedAt) * 360L / PROGRESS_DURATION)
                    ).toInt()
                    // With the progress computed above, 1000 ms elapsed gives 1000 * 360 / 4000 =
                    // 90, a fresh start at 0 ms is raised to 18, and 5000 ms is capped at 360.
                    titleView.getTextView().applyProgress(
                        progress,
                        progressView.width,
                        progressView.x,
                        360,
                        titleView.x
                    )
                    subtitleTextView.applyProgress(progress, progressView.width, progressView.x, 360)
                    // Uses the same rounding as ProgressUpdateListener, so the text set here
                    // matches what the animator's first frame shows.
                    subtitleTextView.text = root.context.getString(
                        if (item.isGlobal) {
                            StringResources.sendingCountdownGlobal
                        } else {
                            StringResources.sendingCountdownUser
                        },
                        max(1, ceil((360f - progress.toFloat()) / 90f).toInt())
                    )
                    subtitleTextView.isVisible = true
                    cancelButton.updateScroll(progress, progressView.width, progressView.x, 360)
                    cancelButton.setImageResource(ResourceIds.cancelIcon)
                    cancelButton.alpha = 1f
                    cancelButton.rotation = -45f
                    cancelButton.scaleX = 1.4f
                    cancelButton.scaleY = 1.4f
                    cancelButton.setOnClickListener(
                        DebouncedClickListener(
                            interval = 300,
                            listener = object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    animateSelection(getBinding(), item)
                                }
                            }
                        )
                    )
                    // The state button is hidden and disabled while sending, so only the cancel
                    // button reacts.
                    stateButton.alpha = 0f
                    stateButton.setText(if (item.isGlobal) {
                        StringResources.stateButtonGlobal
                    } else {
                        StringResources.stateButtonUser
                    })
                    stateButton.setState(SmallTextButton.STATE_ACTION)
                    stateButton.isEnabled = false
                    val background = progressView.progressDrawable as LayerDrawable
                    val progressDrawable = background.getDrawable(1)
                    progressDrawable.setTint(
                        ContextCompat.getColor(
                            root.context,
                            ColorResources.progressActive
                        )
                    )
                    progressView.alpha = 1f
                    // The bar is set to the computed value, and animateProgress starts from that
                    // same value, so a rebind resumes from elapsed time instead of restarting the
                    // run.
                    progressView.progress = progress
                    animateProgress(
                        binding,
                        progress,
                        if (item.isGlobal) {
                            StringResources.sendingCountdownGlobal
                        } else {
                            StringResources.sendingCountdownUser
                        }
                    )
                }

                is ProcessingState.Sent -> {
                    titleView.getTextView().setSecondaryColorPercent(0f)
                    subtitleTextView.setSecondaryColorPercent(0f)
                    val text = item.subtitle ?: item.defaultSubtitle
                    subtitleTextView.isVisible = !text.isNullOrEmpty()
                    subtitleTextView.text = text
                    progressView.alpha = 0f
                    progressView.progress = 0
                    cancelButton.secondaryColorPercent = 0f
                    cancelButton.setImageResource(ResourceIds.cancelIcon)
                    cancelButton.isClickable = false
                    cancelButton.alpha = 0f
                    cancelButton.rotation = 0f
                    cancelButton.scaleX = 1f
                    cancelButton.scaleY = 1f
                    stateButton.alpha = 1f
                    stateButton.setText(if (item.isGlobal) {
                        StringResources.stateButtonGlobal
                    } else {
                        StringResources.stateButtonUser
                    })
                    stateButton.setState(SmallTextButton.STATE_ACTION)
                    stateButton.isEnabled = false
                    // The idle values set just above are where the reveal animates from. The row
                    // reaches the Sending look only through this animation and the Sending step it
                    // submits at the end.
                    animateCancelReveal(binding, item)
                }

                is ProcessingState.Success -> {
                    currentAnimator?.cancel()
                    currentAnimator = null
                    titleView.getTextView().setSecondaryColorPercent(360f)
                    subtitleTextView.setSecondaryColorPercent(360f)
                    subtitleTextView.isVisible = true
                    // A userId of -2 selects a separate success subtitle.
                    subtitleTextView.text = if (item.userId == -2L) {
                        root.context.getText(StringResources.successSubtitleSpecialUser)
                    } else {
                        root.context.getText(StringResources.successSubtitle)
                    }
                    val background = progressView.progressDrawable as LayerDrawable
                    val progressDrawable = background.getDrawable(1)
                    progressDrawable.setTint(
                        ContextCompat.getColor(
                            root.context,
                            ColorResources.progressActive
                        )
                    )
                    progressView.alpha = 1f
                    progressView.progress = 360
                    stateButton.alpha = 0f
                    stateButton.isClickable = false
                    cancelButton.secondaryColorPercent = 360f
                    cancelButton.playAnimation()
                    // 32 dp converted to pixels, used for both sides of the success animation.
                    val size = root.context.dpToPx(32f)
                    cancelButton.setAutoRepeat(false)
                    // The success animation is loaded from a raw resource with the cache directory
                    // path, set not to repeat, and played after it is attached.
                    cancelButton.setLottieDrawable(
                        com.aghajari.rlottie.AXrLottieDrawable.fromRes(
                            root.context,
                            RawResources.successAnimation,
                            CacheDirectory.get(root.context).absolutePath
                        )
                            .setSize(size, size)
                            .build()
                    )
                    cancelButton.playAnimation()
                    // The cancel button returns to rotation 0 and scale 1 and is made
                    // non-clickable, so the Sending and Cancelling transforms do not carry over.
                    cancelButton.isClickable = false
                    cancelButton.alpha = 1f
                    cancelButton.rotation = 0f
                    cancelButton.scaleX = 1f
                    cancelButton.scaleY = 1f
                }

                else -> {
                    // Any other ProcessingState ends the bind with this exception.
                    throw IllegalArgumentException("Unacceptable state: ${item.state}")
                }
            }
        }
    }

    /**
     * Nested rather than inner, so it takes the adapter explicitly. A click submits Sent for the
     * item that was bound when the listener was set.
     */
    private class StateButtonClickListener(
        private val adapter: UserProcessingAdapter,
        private val item: ProcessingItem
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            adapter.userActionListener.repository().submitStep(
                item.userId,
                if (item.isGlobal) UserScope.GLOBAL_USER else UserScope.USER,
                ProcessingState.Sent,
                item
            )
        }
    }

    /**
     * Every holder from this delegate is a ProcessingViewHolder; reset stops its animation before
     * the view is reused for another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ProcessingViewHolder)
            .reset()
    }

    /**
     * Inflates without attaching to parent, since RecyclerView adds the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): ProcessingViewHolder {
        val binding = ProcessingItemBinding
            .inflate(parent.getLayoutInflater(), parent, false)
        return ProcessingViewHolder(binding)
    }

    protected fun isForItem(
        item: ListItem,
        items: List<Any>,
        position: Int
    ) = item is ProcessingItem

    /**
     * The item is cast to ListItem before the check, so an item that is not a ListItem throws
     * ClassCastException instead of returning false.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int) = isForItem(
        item as ListItem,
        items,
        position
    )

    /**
     * A payload list containing the state payload rebinds only the state and keeps avatar, title
     * and overlay. An empty payload list or any other payloads cause a full bind, which also
     * applies the state.
     */
    protected fun bindItem(item: ProcessingItem, holder: ProcessingViewHolder, payloads: List<Any>) {
        if (payloads.any { it == "payload_nux_user_processing_state" }) {
            holder.bindState(item)
        } else {
            holder.bind(item)
        }
    }

    /**
     * Both casts throw ClassCastException if the item or holder is not of this delegate's types.
     */
    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: List<Any>) = bindItem(
        item as ProcessingItem,
        holder as ProcessingViewHolder,
        payloads
    )
}
