package effects

import telvirix.hello.core.ui.base.ViewAction

// The people picker screen's effects: its view models and the screen itself emit them into the view models'
// action flows.

/** Show the picker's first-pick hint. */
object ShowHintEffect : ViewAction

/** Hide the picker's hint. */
object HideHintEffect : ViewAction

/** Scroll the picker's lists. */
object ScrollEffect : ViewAction

/** Refresh the picker's lists. */
object RefreshEffect : ViewAction

/** Open the thread's settings (the settings button of the picker). */
object SettingsEffect : ViewAction
