package app.people

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sections.ListItem
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel

/**
 * A thread screen's member list (PeopleListSourceImpl over the people picker's data): the thread, its member rows,
 * friend requests from the list, the profiles it opens, pinning.
 *
 * The core is what PeopleListSourceImpl implements; the thread screen's view model calls it under the names below.
 */
interface PeopleListSource {
    suspend fun buildPeopleItems(): Flow<List<Any>>
    suspend fun setSelectionMode(selectMode: Boolean)
    suspend fun loadMemberStatus(memberId: Long): ProfileModel
    suspend fun sendFriendRequest(id: Long)
    suspend fun loadThread(): Flow<ThreadModel>
    suspend fun updateRelationStatus(id: Long, status: PersonRelationStatus)

    suspend fun observeThread(): Flow<ThreadModel> = loadThread()
    suspend fun observeMembers(): Flow<List<ListItem>> = buildPeopleItems().map { it.filterIsInstance<ListItem>() }
    suspend fun loadProfile(id: Long): ProfileModel = loadMemberStatus(id)
    suspend fun setPinned(pinned: Boolean) = setSelectionMode(pinned)
    suspend fun updateRelation(id: Long, status: PersonRelationStatus) = updateRelationStatus(id, status)
}
