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
) {
    // The other call forms callers use: people are the members to remove, photoMetaId and
    // coverPhoto the cover photo guid, locked and isFollowOnly the two flags.
    constructor(people: List<Long>) : this(membersToRemove = people)

    constructor(photoMetaId: String) : this(coverPhotoGuid = photoMetaId)

    constructor(title: String?, coverPhoto: String?, details: String?, locked: Boolean?, isFollowOnly: Boolean?) :
        this(title = title, coverPhotoGuid = coverPhoto, details = details, isLocked = locked, followOnly = isFollowOnly)
}
