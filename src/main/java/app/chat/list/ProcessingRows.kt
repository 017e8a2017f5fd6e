package app.chat.list

import app.task.EventFlow
import telvirix.hello.core.ui.base.ViewAction
import telvirix.hello.ui.base.customview.AvatarView
import telvirix.hello.ui.base.customview.MixColoredLottieView

// The row views and the action stream under the names the people rows call.

/** Hands a row action to the screen (the stream keeps no replay; a full buffer drops it). */
internal fun EventFlow.dispatch(action: ViewAction) {
    tryEmit(action)
}

/** Shows the icon resId; restart draws it in the progress color only (the state after a send). */
internal fun MixColoredLottieView.setImageResourceAndFlags(resId: Int, restart: Boolean) = setAnimationResource(resId, restart, false)

/** A recycled row stops loading its avatar. */
internal fun AvatarView.recycle() = cancelLoad()
