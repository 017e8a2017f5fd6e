package app.task

import kotlinx.coroutines.flow.MutableSharedFlow
import telvirix.hello.core.ui.base.ViewAction

/** The stream of a list's row actions, which its screen's view model handles. */
typealias EventFlow = MutableSharedFlow<ViewAction>
