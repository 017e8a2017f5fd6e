package app.user

import app.people.ProcessingState
import sections.ListItem
import telvirix.hello.core.model.thread.MemberModel

// The rows of a thread screen's member list (PeopleListSourceImpl).

/** Nobody to list (a search that matches no member). */
object EmptyItem : ListItem {
    override val id: Long? get() = null
}

/**
 * A member's row: the name and a status line (the mention label), a check box when the list selects people, a badge,
 * and the state of a request to them.
 */
data class ProfileItem(
    override val id: Long,
    val name: String?,
    val status: String?,
    val image: String?,
    val isSelectable: Boolean,
    val isChecked: Boolean,
    val isOfficial: Boolean,
    val showMentionSign: Boolean,
    val processingState: ProcessingState = ProcessingState.Idle,
) : ListItem {

    object Factory {
        fun create(member: MemberModel, showCheckBox: Boolean, showBadge: Boolean, description: String?, showMentionSign: Boolean) =
            ProfileItem(member.id, member.name, description, member.picture?.thumbnailUrl, showCheckBox, showBadge, member.isOfficial, showMentionSign)
    }

    companion object {
        @JvmField
        val factory = Factory
    }
}
