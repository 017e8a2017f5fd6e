package telvirix.hello.core.model.thread

/**
 * Friend requests to withdraw and to send in one request, with invitations to send along; the
 * mapping reads them as invitationsToAdd, personIdsToBreak and personIdsToEstablish.
 */
data class ManageFriendshipRequestModel(
    val preferInvitationsToAdd: InvitationsToAdd? = null,
    val requestIdsToDelete: List<Long>? = null,
    val requestIdsToAdd: List<Long>? = null
) {
    val invitationsToAdd: InvitationsToAdd? get() = preferInvitationsToAdd
    val personIdsToBreak: List<Long>? get() = requestIdsToDelete
    val personIdsToEstablish: List<Long>? get() = requestIdsToAdd
}
