package app.dialog

import app.onboarding2.SignupMethod
import blocking.ToggleBlockedUserModel
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.user.ProfileModel

/** Which confirmation sheet to show, with what it is about (app.screen.PresenterFactory picks its rows). */
sealed class FriendSheetRequest {
    /** Actions on a person. */
    class Profile(val profile: ProfileModel) : FriendSheetRequest()

    /** Deleting the account. */
    class ProfileDelete(val profile: ProfileModel) : FriendSheetRequest()

    /** Confirming an action of [userId] on a person. */
    class ProfileConfirmation(val userId: Long, val profile: ProfileModel) : FriendSheetRequest()

    /** Discarding a file not saved yet. */
    class TempFile(val file: String) : FriendSheetRequest()

    /** Leaving a screen with unsaved changes. */
    object Back : FriendSheetRequest()

    /** Removing or changing a phone number or email. */
    class Credential(val credential: SignupMethod) : FriendSheetRequest()

    /** A resource that could not be opened. */
    object Resource : FriendSheetRequest()

    /** An explanation. */
    object Info : FriendSheetRequest()

    /** A report was sent: offers to hide what was reported ([guid], or the person [reportId]). */
    class ReportSent(val reportType: ReportType, val guid: String?, val reportId: Long, val hideButtonEnabled: Boolean) : FriendSheetRequest()

    /** Leaving a thread. */
    class LeaveThread(val threadId: Long, val threadName: String) : FriendSheetRequest()

    /** A thread's description. */
    class ThreadDescription(val title: String, val description: String) : FriendSheetRequest()

    /** Blocking a person. */
    class BlockUser(val user: ToggleBlockedUserModel) : FriendSheetRequest()

    /** Unblocking a person. */
    class BlockUserItems(val user: ToggleBlockedUserModel) : FriendSheetRequest()

    // The requests under the names their senders use.
    companion object {
        /** After a thread is reported: leaving it. */
        @JvmStatic fun ThreadRequest(threadId: Long, threadTitle: String): FriendSheetRequest = LeaveThread(threadId, threadTitle)

        /** After anything else is reported. */
        @JvmStatic fun ReportRequest(type: ReportType, targetId: String?, reason: Long, comment: Boolean): FriendSheetRequest =
            ReportSent(type, targetId, reason, comment)

        @JvmStatic fun Edit(credential: SignupMethod): FriendSheetRequest = Credential(credential)
    }
}
