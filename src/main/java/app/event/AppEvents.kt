package app.event

import events.CacheKey
import telvirix.hello.core.model.report.ReportType

// The app-wide events every screen (BaseActivity) reacts to. The server's answers post most of
// them (errors.ErrorHandler); BaseActivity shows the dialog or opens the screen each one calls for.

/** The server failed: an error dialog. */
class ErrorDialogEvent : CacheKey

/** The server asks for information to be shown: an info dialog. */
class InfoDialogEvent : CacheKey

/** The server has a notice for the user: a notice dialog. */
class NoticeEvent : CacheKey

/** This version of the app is no longer served: the force-update screen. */
class ForceUpdateEvent : CacheKey

/** The session is no longer valid: the session is cleared and sign-in opens. */
class LoginRedirectEvent : CacheKey

/** The service cannot be reached: a dialog (not on the sign-in screens). */
class ServiceModule : CacheKey

/** A request was refused: a dialog. */
class ReplyState : CacheKey

/** The account is frozen: the frozen-account screen becomes the only screen. */
class RootResetEvent(val nickname: String, val state: String, val reason: String?) : CacheKey

/**
 * A report was sent: the sheet that follows it. [parentSourceId] is the reported content's guid,
 * [sourceId] the reported id, [feedType] whether the hide action is offered.
 */
class ReportSubmittedEvent(val type: ReportType, val feedType: Boolean, val parentSourceId: String, val sourceId: Long) : CacheKey {
    // The same values under the names the report sheet reads.
    val targetId: String get() = parentSourceId
    val reason: Long get() = sourceId
    val comment: Boolean get() = feedType
}
