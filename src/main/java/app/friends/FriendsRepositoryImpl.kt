package app.friends

import app.mapping.ThreadApi
import telvirix.hello.core.model.thread.MemberModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FriendsRepositoryImpl(
  private val threadApi: ThreadApi
) : FriendsRepository {

  /**
   * Starts empty and holds the latest loaded list for every collector.
   */
  private val state = MutableStateFlow<List<MemberModel>>(emptyList())

  // Loads the members once and publishes them through the shared state
  override suspend fun loadFriends(): Flow<List<MemberModel>> {
    val members = threadApi.getMembers(-2L, 0, 10000)
    // Each call replaces the shared list, so flows returned by earlier calls also see it.
    state.emit(members)
    return state
  }
}
