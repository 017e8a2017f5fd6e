package updates

/** A post was deleted (the feed event, under the name the comments screen listens for). */
typealias PostDeletedEvent = feedevents.PostDeletedEvent

/** A comment was deleted (the feed event, under the name the comments screen listens for). */
typealias CommentDeletedEvent = feedevents.CommentDeletedEvent

/** The part of a post that changed on the server. */
enum class Section { POST, COMMENTS, REACTIONS }

/** A section of a post changed (e.g. new comments): an open comments screen of that post reloads it. */
data class SectionEvent(val postId: Long, val section: Section)
