/*
 * Combines the repository's member flow with the presence state flow into friend items, and emits
 * a new list whenever either flow changes.
 */
package app.friends

import app.profile.sync.ThreadLiveViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class FriendsInteractorImpl(
  private val friendsRepository: FriendsRepository,
  private val presencesProvider: ThreadLiveViewModel,
) : FriendsInteractor {

  /**
   * Created by the factory on first access, and the same flow is returned on every later access.
   */
  @get:JvmName("presencesOnce")
  private val presences by lazy(PresenceFlowFactory)

  override suspend fun loadMembers(): Flow<List<FriendItem>> {
    val friends = friendsRepository.loadFriends()
    return friends.combine(presencesProvider.stateFlow, PresenceMapper::combine)
  }

  override fun getPresences() = presences
}
