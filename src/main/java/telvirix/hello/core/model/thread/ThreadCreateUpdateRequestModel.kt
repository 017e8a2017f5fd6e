package telvirix.hello.core.model.thread

/**
 * Every field defaults to null, so callers set only what they name. Removals take Long ids,
 * additions do not.
 */
data class ThreadCreateUpdateRequestModel (
    val title: String? = null,
    val membersToAdd: List<MemberToAdd>? = null,
    val invitationsToAdd: InvitationsToAdd? = null,
    val membersToRemove: List<Long>? = null,
    val invitationsToRemove: List<Long>? = null,
    val isLocked: Boolean? = null,
    val followOnly: Boolean? = null,
    val coverPhotoGuid: String? = null,
    val details: String? = null,
)
