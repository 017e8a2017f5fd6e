package userevents

/** The user followed or unfollowed a person (posted on the event bus; settings and feeds refresh). */
data class MentionEvent(val isFollowing: Boolean, val personId: Long)
