package feedevents

import telvirix.hello.core.model.feed.ReactionImmediatelyItem

/** A reaction shown at once, before (or instead of) the server's answer. Posted on the event bus. */
data class ReactionEvent(val data: ReactionImmediatelyItem)
