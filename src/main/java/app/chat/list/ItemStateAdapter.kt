/*
 * Drives one row in a list of UserItem entries, showing a contact or member with an action button
 * whose look follows the item's ProcessingState. The adapter claims every UserItem, inflates a
 * StateViewHolder, and either rebinds the whole row or, for the "payload_user_processing_state"
 * payload, only its state part. The processing flow runs in a loop through events on the shared
 * EventFlow. Tapping the action button dispatches Starting. The Starting animation's end
 * dispatches Countdown stamped with the current time. Tapping cancel in Countdown or Sent plays
 * the idle animation, which dispatches a cancel and then Send. Each holder keeps at most one
 * running AnimatorSet, and every new animation or terminal state cancels the previous one first.
 */
package app.chat.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProcessingItemBinding
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.loading.getLayoutInflater
import app.loading.getScreenY
import app.loading.ItemBoundAction
import app.people.PeopleProcessingInteractor
import app.people.ProcessingState
import app.resources.ResourceIds
import app.resources.ResourceIdsB
import app.resources.StringResources
import app.resources.RawResources
import app.shell.TextFormatter
import app.di3.AppContainer
import app.task.EventFlow
import app.user.UserItem
import app.user.UserReference
import adapter.AdapterDelegate
import com.bumptech.glide.RequestManager
import events.ProcessingCancelAction
import events.ProcessingStateChangeAction
import events.OpenUserAction
import events.PendingStateAction
import files.CacheDirectory
import telvirix.hello.ui.base.customview.SmallTextButton
import kotlin.math.ceil
import sections.ListItem

class ItemStateAdapter(
    rm: RequestManager,
    messageAction: EventFlow,
    onRemoveAdItem: (Float) -> Unit
): AdapterDelegate<UserItem, ItemStateAdapter.StateViewHolder>() {
    /**
     * Glide request manager used to load the avatar image for rows where isAlreadyOnTrue is true.
     */
    private val glide = rm
    /**
     * Event channel for every action the rows emit: opening a user, bind notices, state changes,
     * cancels and pending taps.
     */
    private val viewActions = messageAction
    /**
     * Called with the row's on-screen Y position, as a Float, just before the action button
     * dispatches Starting.
     */
    private val animUndoTipShowListener = onRemoveAdItem


    /**
     * Matches on type alone, so the list and position arguments play no part: every UserItem is
     * handled here.
     */
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return item is UserItem
    }

    override fun createViewHolder(parent: ViewGroup): StateViewHolder {
        return StateViewHolder(ProcessingItemBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    /**
     * The payload check is an exact string match. A state-only rebind leaves the avatar, title and
     * overlay listener as they are and skips the ItemBoundAction dispatch, while any other bind
     * redraws everything and then the state.
     */
    override fun bindItem(item: UserItem, holder: StateViewHolder, payloads: MutableList<Any>) {
        if (payloads.contains("payload_user_processing_state")) {
            holder.bindState(item)
        } else {
            holder.bindContent(item)
        }
    }

    /**
     * The unchecked cast relies on this delegate only ever getting its own StateViewHolder; any
     * other holder type throws ClassCastException.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as StateViewHolder).recycle()
    }

    /**
     * Inner class so its listeners can reach the adapter's glide, viewActions and callback fields.
     */
    inner class StateViewHolder(val binding: ProcessingItemBinding): RecyclerView.ViewHolder(binding.root) {

        /**
         * The single animation this row may run. Listeners compare themselves to it by identity,
         * so replacing or nulling it stops a finished set from dispatching its follow-up event.
         */
        private var runningAnimator: AnimatorSet? = null

        /**
         * Clears the animator reference and stops the cancel button's own animation, so a reused
         * holder starts with no running animation.
         */
        fun recycle() {
            runningAnimator?.cancel()
            runningAnimator = null
            binding.cancelButton.stopAnimation()
            binding.avatarView.recycle()
        }

        /**
         * Applies the static parts of the row, then delegates to bindState for everything that
         * depends on processingState.
         */
        fun bindContent(item: UserItem) {
            // The text avatar and the image avatar are shown in turn: the text view when
            // isAlreadyOnTrue is false, the image otherwise.
            binding.textAvatarView.setVisibility(if (item.isAlreadyOnTrue) View.GONE else View.VISIBLE)
            binding.textAvatarView.setText(item.name)

            binding.avatarView.setVisibility(if (item.isAlreadyOnTrue) View.VISIBLE else View.GONE)
            // The image is only requested when its view is visible, so rows without the flag never
            // start a Glide load.
            if (item.isAlreadyOnTrue) {
                glide.load(item.image).into(binding.avatarView)
            }

            binding.titleView.setText(item.name)
            binding.titleView.setIconEnabled(item.isOfficial)

            // The overlay is visible and acts only for isAlreadyOnTrue rows. The check inside the
            // listener also keeps a hidden overlay from dispatching.
            with(binding.overlay) {
                setVisibility(if (item.isAlreadyOnTrue) View.VISIBLE else View.GONE)
                setOnClickListener(DebouncedClickListener(300) {
                    if (item.isAlreadyOnTrue) {
                        viewActions.dispatch(OpenUserAction(UserReference.fromItem(item)))
                    }
                })
            }

            bindState(item)
            // Reports the adapter position after a full bind; state-only rebinds do not send this.
            viewActions.dispatch(ItemBoundAction(bindingAdapterPosition))
        }

        /**
         * Sets every view the states share, so a recycled holder shows no leftovers from a
         * previous state. An unlisted state throws. The title and subtitle use
         * setSecondaryColorPercent on a 0 to 360 scale, matching the progress bar's range of 360.
         */
        fun bindState(item: UserItem) {
            when(item.processingState) {
                is ProcessingState.Send, ProcessingState.Idle, ProcessingState.Failed -> { // Idle: nothing asked yet, Failed: not sent; both as Send
                    binding.titleView.getTextView().setSecondaryColorPercent(0f)
                    binding.subtitleTextView.setSecondaryColorPercent(0f)

                    // The formatter result is replaced by the phone only when it is null. An empty
                    // string is kept as it is and just hides the subtitle below.
                    var subtitle = TextFormatter.instance.formatSubtitle(AppContainer.appComponent.resourceProvider(), item.nickname, item.mutualFriendsCount)
                    if (subtitle == null) {
                        subtitle = item.phone
                    }
                    binding.subtitleTextView.setVisibility(if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    binding.subtitleTextView.setText(subtitle)

                    // Resets the progress bar and cancel button to the end values of
                    // runIdleAnimation (hidden, unrotated, scale 1). A rebind after that animation
                    // therefore shows the same look.
                    binding.progressBar.setAlpha(0f)
                    binding.progressBar.setProgress(0)

                    binding.cancelButton.setSecondaryColorPercent(0f)
                    binding.cancelButton.setImageResource(ResourceIds.cancelIcon)
                    binding.cancelButton.setClickable(false)
                    binding.cancelButton.setAlpha(0f)
                    binding.cancelButton.setRotation(0f)
                    binding.cancelButton.setScaleX(1f)
                    binding.cancelButton.setScaleY(1f)

                    // Shown when the item is friendable or when isAlreadyOnTrue is false. In the
                    // other states the visibility is left as the last bind set it.
                    binding.stateButton.setVisibility(if (item.isFriendable || !item.isAlreadyOnTrue) View.VISIBLE else View.GONE)
                    binding.stateButton.setAlpha(1f)
                    binding.stateButton.setText(if (item.isAlreadyOnTrue) {
                        StringResources.sendMemberButton
                    } else {
                        StringResources.sendContactButton
                    })
                    binding.stateButton.setState(SmallTextButton.STATE_ACTION)
                    binding.stateButton.setEnabled(true)
                    // The callback runs before the dispatch, so it reads the row's position while
                    // the row still shows its Send look.
                    binding.stateButton.setOnClickListener(DebouncedClickListener(300) {
                        animUndoTipShowListener(
                            itemView.getScreenY().toFloat()
                        )
                        viewActions.dispatch(ProcessingStateChangeAction(
                            item.idValue,
                            if (item.isAlreadyOnTrue) {
                                PeopleProcessingInteractor.RequestOptions.Member(item.isCreatedFromMember)
                            } else {
                                PeopleProcessingInteractor.RequestOptions.Contact
                            },
                            ProcessingState.Starting
                        ))
                    })
                }
                is ProcessingState.Starting -> {
                    binding.titleView.getTextView().setSecondaryColorPercent(0f)
                    binding.subtitleTextView.setSecondaryColorPercent(0f)

                    var subtitle = TextFormatter.instance.formatSubtitle(AppContainer.appComponent.resourceProvider(), item.nickname, item.mutualFriendsCount)
                    if (subtitle == null) {
                        subtitle = item.phone
                    }
                    binding.subtitleTextView.setVisibility(if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    binding.subtitleTextView.setText(subtitle)

                    binding.progressBar.setAlpha(0f)
                    binding.progressBar.setProgress(0)

                    binding.cancelButton.setSecondaryColorPercent(0f)
                    binding.cancelButton.setImageResource(ResourceIds.cancelIcon)
                    binding.cancelButton.setClickable(false)
                    binding.cancelButton.setAlpha(0f)
                    binding.cancelButton.setRotation(0f)
                    binding.cancelButton.setScaleX(1f)
                    binding.cancelButton.setScaleY(1f)

                    binding.stateButton.setAlpha(1f)
                    binding.stateButton.setText(if (item.isAlreadyOnTrue) {
                        StringResources.sendMemberButton
                    } else {
                        StringResources.sendContactButton
                    })
                    binding.stateButton.setState(SmallTextButton.STATE_ACTION)
                    binding.stateButton.setEnabled(false)

                    runCancelAnimation(binding, item)
                }
                is ProcessingState.Countdown -> {
                    val animDuration = 4000L
                    val animSize = 360
                    val animProgressTime = System.currentTimeMillis() - (item.processingState as ProcessingState.Countdown).timeStamp()
                    // Maps elapsed milliseconds onto 0 to 360 over 4000 ms and clamps it between
                    // 18 (5% of 360) and 360. For example, 2000 ms elapsed gives 2000*360/4000 =
                    // 180, and 100 ms gives 9, which is raised to 18.
                    val animOffset = Math.max((animSize * 5 / 100).toLong(), Math.min(animSize.toLong(), animProgressTime * animSize / animDuration)).toInt()

                    // Text tinting follows the bar's current width and X, so the colored part of
                    // the title lines up with the filled part of the bar.
                    binding.titleView.getTextView().applyProgress(animOffset, binding.progressBar.getWidth(), binding.progressBar.getX(), animSize, binding.titleView.getX())
                    binding.subtitleTextView.applyProgress(animOffset, binding.progressBar.getWidth(), binding.progressBar.getX(), animSize)
                    // The bar advances 90 units per second (360 over 4 s), so the seconds left are
                    // the units left divided by 90, rounded up, never below 1. At offset 18 that
                    // is ceil(342/90) = 4, and at 180 it is 2.
                    binding.subtitleTextView.setText(binding.root.getContext().getString(StringResources.countdownSeconds,
                        Math.max(1, ceil((animSize - animOffset).toFloat() / 90f).toInt())
                    ))
                    binding.subtitleTextView.setVisibility(View.VISIBLE)

                    // Places the cancel button from the same offset and bar geometry as the text.
                    binding.cancelButton.updateScroll(animOffset, binding.progressBar.getWidth(), binding.progressBar.getX(), animSize)
                    binding.cancelButton.setImageResourceAndFlags(ResourceIds.cancelIcon, restart = true)
                    binding.cancelButton.setAlpha(1f)
                    // These values match the end values of runCancelAnimation, so the Starting to
                    // Countdown change shows no jump.
                    binding.cancelButton.setRotation(-45f)
                    binding.cancelButton.setScaleX(1.4f)
                    binding.cancelButton.setScaleY(1.4f)
                    // Cancelling from Countdown goes through runIdleAnimation, which emits the
                    // cancel and then Send.
                    binding.cancelButton.setOnClickListener(DebouncedClickListener(300) {
                        runIdleAnimation(binding, item)
                    })

                    binding.stateButton.setAlpha(0f)
                    binding.stateButton.setText(if (item.isAlreadyOnTrue) {
                        StringResources.sendMemberButton
                    } else {
                        StringResources.sendContactButton
                    })
                    binding.stateButton.setState(SmallTextButton.STATE_ACTION)
                    binding.stateButton.setEnabled(false)

                    (binding.progressBar.progressDrawable as LayerDrawable).getDrawable(1)
                        .setTint(ContextCompat.getColor(binding.root.getContext(), ResourceIdsB.progressColor))
                    binding.progressBar.setAlpha(1f)
                    binding.progressBar.setProgress(animOffset)

                    // Continues the bar from the clamped offset to 360 over the time that remains.
                    animateProgress(binding, animOffset)
                }
                is ProcessingState.Done -> {
                    // Stops any countdown or transition so its update listener cannot overwrite
                    // the completed look.
                    runningAnimator?.cancel()
                    runningAnimator = null

                    binding.titleView.getTextView().setSecondaryColorPercent(360f)
                    binding.subtitleTextView.setSecondaryColorPercent(360f)

                    binding.subtitleTextView.setVisibility(View.VISIBLE)
                    // The special subtitle is chosen only when idValue equals -2L; every other id
                    // gets the normal done text.
                    binding.subtitleTextView.setText(
                        if (item.idValue == -2L) {
                            binding.root.getContext().getText(StringResources.doneSpecialSubtitle)
                        } else {
                            binding.root.getContext().getText(StringResources.doneSubtitle)
                        }
                    )

                    (binding.progressBar.progressDrawable as LayerDrawable).getDrawable(1)
                        .setTint(ContextCompat.getColor(binding.root.getContext(), ResourceIdsB.progressColor))
                    binding.progressBar.setAlpha(1f)
                    binding.progressBar.setProgress(360)

                    binding.stateButton.setAlpha(0f)
                    binding.stateButton.setClickable(false)

                    binding.cancelButton.setSecondaryColorPercent(360f)
                    // Clears whatever the cancel button was playing before the one-shot done
                    // animation is set on it.
                    binding.cancelButton.stopAnimation()

                    val context = binding.root.getContext()
                    val rawRes = RawResources.doneAnimation
                    // Builds the Lottie drawable from the raw resource at 32 dp square, with the
                    // app cache directory as the library's cache path. Auto repeat is off, so it
                    // plays once.
                    val size = dpToPx(context, 32f)
                    binding.cancelButton.setAutoRepeat(false)
                    binding.cancelButton.setLottieDrawable(
                        com.aghajari.rlottie.AXrLottieDrawable.fromRes(
                            context, rawRes, CacheDirectory.get(context).absolutePath
                        ).setSize(size, size).build()
                    )
                    binding.cancelButton.playAnimation()
                    binding.cancelButton.setClickable(false)
                    binding.cancelButton.setAlpha(1f)
                    binding.cancelButton.setRotation(0f)
                    binding.cancelButton.setScaleX(1f)
                    binding.cancelButton.setScaleY(1f)
                }
                is ProcessingState.Pending -> {
                    // Pending is a settled state, so any running transition or countdown is
                    // cancelled before the views are reset.
                    runningAnimator?.cancel()
                    runningAnimator = null

                    binding.titleView.getTextView().setSecondaryColorPercent(0f)
                    binding.subtitleTextView.setSecondaryColorPercent(0f)

                    var subtitle = TextFormatter.instance.formatSubtitle(AppContainer.appComponent.resourceProvider(), item.nickname, item.mutualFriendsCount)
                    if (subtitle == null) {
                        subtitle = item.phone
                    }
                    binding.subtitleTextView.setVisibility(if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    binding.subtitleTextView.setText(subtitle)

                    binding.progressBar.setAlpha(0f)
                    binding.progressBar.setProgress(0)

                    binding.cancelButton.setSecondaryColorPercent(0f)
                    binding.cancelButton.setImageResourceAndFlags(ResourceIds.pendingIcon, true)
                    binding.cancelButton.setClickable(false)
                    binding.cancelButton.setAlpha(0f)
                    binding.cancelButton.setRotation(0f)
                    binding.cancelButton.setScaleX(1f)
                    binding.cancelButton.setScaleY(1f)

                    binding.stateButton.setAlpha(1f)
                    // The action button responds only for isAlreadyOnTrue rows. For the others it
                    // stays disabled even though a listener is attached.
                    binding.stateButton.setClickable(item.isAlreadyOnTrue)
                    binding.stateButton.setText(if (item.isAlreadyOnTrue) {
                        StringResources.pendingMemberButton
                    } else {
                        StringResources.pendingContactButton
                    })
                    binding.stateButton.setState(SmallTextButton.STATE_PENDING)
                    binding.stateButton.setEnabled(item.isAlreadyOnTrue)
                    binding.stateButton.setOnClickListener(DebouncedClickListener(300) {
                        viewActions.dispatch(PendingStateAction(item))
                    })
                }
                is ProcessingState.Sent -> {
                    // Cancels the running animation so the countdown listener does not keep
                    // changing the bar after it has been set to full.
                    runningAnimator?.cancel()
                    runningAnimator = null

                    binding.titleView.getTextView().setSecondaryColorPercent(360f)
                    binding.subtitleTextView.setSecondaryColorPercent(360f)

                    binding.subtitleTextView.setVisibility(View.VISIBLE)
                    binding.subtitleTextView.setText(
                        if (item.isAlreadyOnTrue) {
                            binding.root.getContext().getText(StringResources.sentMemberSubtitle)
                        } else {
                            binding.root.getContext().getText(StringResources.sentContactSubtitle)
                        }
                    )

                    binding.cancelButton.setSecondaryColorPercent(360f)
                    binding.cancelButton.setImageResourceAndFlags(ResourceIds.cancelIcon, true)
                    binding.cancelButton.setAlpha(1f)
                    binding.cancelButton.setRotation(-45f)
                    binding.cancelButton.setScaleX(1.4f)
                    binding.cancelButton.setScaleY(1.4f)
                    // As in Countdown, tapping cancel here also runs the idle animation, which
                    // emits the cancel and Send events.
                    binding.cancelButton.setOnClickListener(DebouncedClickListener(300) {
                        runIdleAnimation(binding, item)
                    })

                    binding.stateButton.setAlpha(0f)
                    binding.stateButton.setEnabled(false)

                    (binding.progressBar.progressDrawable as LayerDrawable).getDrawable(1)
                        .setTint(ContextCompat.getColor(binding.root.getContext(), ResourceIdsB.sentProgressColor))
                    binding.progressBar.setAlpha(1f)
                    binding.progressBar.setProgress(360)
                }
                else -> {
                    // Any state not handled above ends the bind with an exception that names the
                    // state.
                    throw IllegalArgumentException("Unacceptable state: ${item.processingState}")
                }
            }
        }

        /**
         * Plays a 300 ms change from the Send look to the Countdown look: the bar and cancel
         * button fade in, the action button fades out, and the cancel button turns to -45 degrees
         * and grows to 1.4.
         */
        private fun runCancelAnimation(binding: ProcessingItemBinding, item: UserItem) {
            runningAnimator?.cancel()
            runningAnimator = AnimatorSet().apply {
                // The set's interpolator is applied to every child animator, so all six move
                // linearly.
                interpolator = LinearInterpolator()
            }

            runningAnimator?.playTogether(
                ObjectAnimator.ofFloat(binding.progressBar, View.ALPHA,1f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.cancelButton, View.ALPHA,1f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.stateButton, View.ALPHA,0f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.cancelButton, View.ROTATION,-45f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.cancelButton, View.SCALE_X,1.4f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.cancelButton, View.SCALE_Y,1.4f).apply {
                    duration = 300
                }
            )
            runningAnimator?.addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Only the set that is still current dispatches Countdown, stamped with the
                    // time the animation ended. That timestamp is what the Countdown branch later
                    // subtracts from.
                    if (animation === runningAnimator) {
                        viewActions.dispatch(ProcessingStateChangeAction(
                            item.idValue,
                            if (item.isAlreadyOnTrue) {
                                PeopleProcessingInteractor.RequestOptions.Member(item.isCreatedFromMember)
                            } else {
                                PeopleProcessingInteractor.RequestOptions.Contact
                            },
                            ProcessingState.Countdown(System.currentTimeMillis())
                        ))
                        // Cleared after dispatching so a later identity check cannot match this
                        // set again.
                        runningAnimator = null

                    }
                }
            })
            runningAnimator?.start()
        }

        /**
         * Runs the bar from progressStart to 360, keeping the text tint, cancel button and seconds
         * label in step with each frame.
         */
        private fun animateProgress(binding: ProcessingItemBinding, progressStart: Int) {
            runningAnimator?.cancel()
            runningAnimator = AnimatorSet().apply {
                interpolator = LinearInterpolator()
            }

            val animDuration = 4000L
            val animSize = 360

            runningAnimator?.playTogether(
                ObjectAnimator.ofInt(binding.progressBar, "progress", progressStart, animSize).apply {
                    // The duration scales to what is left. Starting at 180 gives
                    // (360-180)*4000/360 = 2000 ms, while a start of 0 uses the full 4000 ms.
                    duration = if (progressStart != 0) {
                        (animSize - progressStart) * animDuration / animSize
                    } else {
                        animDuration.toLong()
                    }
                    addUpdateListener { animation ->
                        val updatedValue = animation.animatedValue as Int
                        binding.cancelButton.updateScroll(
                            updatedValue, binding.progressBar.getWidth(), binding.progressBar.getX(), animSize
                        )
                        binding.titleView.getTextView().applyProgress(
                            updatedValue, binding.progressBar.getWidth(), binding.progressBar.getX(), animSize, binding.titleView.getX()
                        )
                        binding.subtitleTextView.applyProgress(
                            updatedValue, binding.progressBar.getWidth(), binding.progressBar.getX(), animSize
                        )

                        val context = binding.root.getContext()
                        // Same rule as in the Countdown bind. At 269 it shows 2, at 270 it shows
                        // 1, and at 360 max keeps it at 1, so the label never reads 0.
                        val secondsText = Math.max(1, ceil((animSize - updatedValue).toFloat() / 90f).toInt())
                        binding.subtitleTextView.setText(context.getString(StringResources.countdownSeconds, secondsText))
                    }
                }
            )
            runningAnimator?.addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This animation dispatches nothing when it ends; it only clears the reference
                    // if it is still the current one.
                    if (animation === runningAnimator) {
                        runningAnimator = null
                    }
                }
            })
            runningAnimator?.start()
        }

        /**
         * The reverse of runCancelAnimation: over 300 ms it brings back the Send look (bar and
         * cancel hidden, action button shown, cancel unrotated at scale 1).
         */
        private fun runIdleAnimation(binding: ProcessingItemBinding, item: UserItem) {
            runningAnimator?.cancel()
            runningAnimator = AnimatorSet().apply {
                interpolator = LinearInterpolator()
            }
            runningAnimator?.playTogether(
                ObjectAnimator.ofFloat(binding.progressBar, View.ALPHA,0f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.cancelButton, View.ALPHA,0f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.stateButton, View.ALPHA,1f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.cancelButton, View.ROTATION,0f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.cancelButton, View.SCALE_X,1f).apply {
                    duration = 300
                },
                ObjectAnimator.ofFloat(binding.cancelButton, View.SCALE_Y,1f).apply {
                    duration = 300
                }
            )
            runningAnimator?.addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (animation === runningAnimator) {
                        // Once the animation finishes and is still current, the row goes back to
                        // Send with the same request option it was started with.
                        viewActions.dispatch(ProcessingStateChangeAction(
                            item.idValue,
                            if (item.isAlreadyOnTrue) {
                                PeopleProcessingInteractor.RequestOptions.Member(item.isCreatedFromMember)
                            } else {
                                PeopleProcessingInteractor.RequestOptions.Contact
                            },
                            ProcessingState.Send
                        ))
                        runningAnimator = null
                    }
                }

                // The cancel event is sent when the animation starts rather than when it ends, and
                // the text tint is reset at once. Its Member option is built with Member() and its
                // default arguments.
                override fun onAnimationStart(animation: Animator) {
                    binding.titleView.getTextView().setSecondaryColorPercent(0f)
                    binding.subtitleTextView.setSecondaryColorPercent(0f)
                    viewActions.dispatch(ProcessingCancelAction(
                        item.idValue,
                        if (item.isAlreadyOnTrue) {
                            PeopleProcessingInteractor.RequestOptions.Member()
                        } else {
                            PeopleProcessingInteractor.RequestOptions.Contact
                        }
                    ))
                }
            })
            runningAnimator?.start()
        }
    }

    companion object {
    }
}
