package app.dialog

import app.onboarding2.SignupMethod
import blocking.ToggleBlockedUserModel
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.user.ProfileModel
import app.screen.ScreenComponent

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

        /** From the profile and post menus. */
        @JvmStatic fun Block(user: ToggleBlockedUserModel): FriendSheetRequest = BlockUser(user)
        @JvmStatic fun Unblock(user: ToggleBlockedUserModel): FriendSheetRequest = BlockUserItems(user)
        @JvmStatic fun Toggle(user: ToggleBlockedUserModel): FriendSheetRequest = BlockUserItems(user)
        @JvmStatic fun CancelRequest(profile: ProfileModel): FriendSheetRequest = ProfileDelete(profile)
        @JvmStatic fun RemoveFriend(profile: ProfileModel): FriendSheetRequest = Profile(profile)

        /** Leaving a thread being edited: the discard-changes sheet. */
        @JvmStatic fun of(type: DialogType): FriendSheetRequest = when (type) {
            DialogType.DiscardThread -> Back
        }

        @JvmStatic fun create(component: ScreenComponent) = ConfirmationDialog.create(component)
    }
}

/** The sheets asked for by kind. */
enum class DialogType { DiscardThread }

enum class SheetType { Thread }

/** The confirmation sheet under the names the screens open it by. */
object DialogComponent {
    @JvmStatic fun newInstance(component: ScreenComponent) = ConfirmationDialog.create(component)
}

object DialogFactory {
    @JvmStatic fun create(request: FriendSheetRequest) = ConfirmationDialog.create(ScreenComponent.create(request))

    object CreationExtrasLookup {
        @JvmStatic fun create(component: ScreenComponent) = ConfirmationDialog.create(component)
    }
}

object FriendSheetFragment {
    @JvmStatic fun newInstance(component: ScreenComponent) = ConfirmationDialog.create(component)
}

object ModalSheetFragment {
    object CreationExtrasLookup {
        @JvmStatic fun newInstance(component: ScreenComponent) = ConfirmationDialog.create(component)
    }
}
