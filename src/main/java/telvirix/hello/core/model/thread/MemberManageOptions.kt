package telvirix.hello.core.model.thread

/** What the current user may do with a person: remove them, befriend them, add them to threads. */
data class MemberManageOptions(
    val deletable: Boolean = false,
    val friendable: Boolean = false,
    val addable: Boolean = false
)
