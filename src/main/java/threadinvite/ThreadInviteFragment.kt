package threadinvite

import picker.PickerArgs
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment

/** Inviting people into a thread: the thread's people picker, on its pending-invites tab. */
object ThreadInviteFragment {
    @JvmStatic
    fun newInstance(threadId: Long): PeoplePickerFragment = PeoplePickerFragment.newInstance(PickerArgs.forThread(threadId), true)
}
