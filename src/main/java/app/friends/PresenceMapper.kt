/*
 * Maps each member, in order, to a friend item whose presence flag comes from a map keyed by
 * member id.
 */
package app.friends

import telvirix.hello.core.model.thread.MemberModel
import logging.Logger

object PresenceMapper {

  fun combine(
    members: List<MemberModel>,
    presenceMap: Map<Long, Boolean>,
  ): List<FriendItem> {
    return members.map { member ->
      val isPresent = try {
        // An id missing from the map counts as not present.
        presenceMap[member.id] ?: false
      } catch (e: Exception) {
        Logger.error(e)
        false
      }
      FriendItem.create(member, isPresent)
    }
  }
}
