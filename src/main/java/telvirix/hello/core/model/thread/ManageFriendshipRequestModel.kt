package telvirix.hello.core.model.thread

/** Friendships to break and to establish in one request, with invitations to send along. */
data class ManageFriendshipRequestModel(
    val invitationsToAdd: InvitationsToAdd? = null,
    val personIdsToBreak: List<Long>? = null,
    val personIdsToEstablish: List<Long>? = null
)
