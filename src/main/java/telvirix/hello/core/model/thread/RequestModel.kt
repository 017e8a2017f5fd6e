package telvirix.hello.core.model.thread

import telvirix.hello.core.model.user.FriendRequestModel

/** One relation entry of a thread: a friend request, an invitation, or both, with shared threads. */
data class RequestModel(
    val friendRequest: FriendRequestModel?,
    val invitation: InvitationModel?,
    val threads: List<SimpleThreadModel>?
)
