package telvirix.hello.core.model.thread

/** A person to add to a thread, with the role they get (members by default). */
data class MemberToAdd(
    val id: Long,
    val role: String = ROLE_MEMBER
) {
    companion object {
        const val ROLE_MEMBER = "MEMBER"
    }
}
