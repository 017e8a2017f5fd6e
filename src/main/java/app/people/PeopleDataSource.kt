package app.people

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sections.ListItem
import telvirix.hello.core.model.thread.MemberModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.model.user.ProfileModel

/**
 * The people picker's data (PeoplePickerModel): the thread it picks for (-2 = the friends list), its rows of people,
 * the row of picked people, the profiles it opens.
 *
 * The core is what PeoplePickerModel implements; the picker's view models call it under the other names below.
 */
interface PeopleDataSource {
    fun reset()
    suspend fun loadSearchResults()
    suspend fun setSearchActive(active: Boolean)
    suspend fun loadRequests(): ThreadPreferencesModel
    suspend fun loadProfile(id: Long): ProfileModel
    suspend fun loadFriends(): Flow<ThreadModel>
    fun applyPreferences(data: ThreadPreferencesModel)
    suspend fun refreshMembers()
    suspend fun loadThreadDetails(): ThreadModel
    fun getCurrentUserId(): Long
    suspend fun loadListItems(): Flow<List<Any>>
    suspend fun loadMembersFlow(): Flow<List<Any>>

    /** Pins or unpins the thread. */
    suspend fun setPinned(pinned: Boolean) = setSearchActive(pinned)

    /** The thread's members (loaded with the people around the thread). */
    suspend fun loadMembers(): Flow<List<MemberModel>>

    // The thread screens' member list (PeopleListSourceImpl) calls these under its own names.
    suspend fun setSelectionMode(pinned: Boolean) = setPinned(pinned)
    suspend fun loadMemberStatus(id: Long): ProfileModel = loadProfile(id)

    /** The thread as it changes. */
    suspend fun threadFlow(): Flow<ThreadModel> = loadFriends()
    suspend fun loadThread(): Flow<ThreadModel> = loadFriends()

    /** The rows of the people page. */
    suspend fun loadPeopleFlow(): Flow<List<ListItem>> = loadListItems().map { it.filterIsInstance<ListItem>() }

    /** The row of picked people. */
    suspend fun itemsFlow(): Flow<List<ListItem>> = loadMembersFlow().map { it.filterIsInstance<ListItem>() }

    fun currentUserId(): Long = getCurrentUserId()

    // The thread settings screens' names: the thread, its notification preferences, the confirmation.
    suspend fun getThreadFlow(): Flow<ThreadModel> = loadFriends()
    suspend fun getThread(): ThreadModel = loadThreadDetails()
    suspend fun getPreferences(): ThreadPreferencesModel = loadRequests()
    fun updatePreferences(data: ThreadPreferencesModel) = applyPreferences(data)
    suspend fun confirmThread() = refreshMembers()
    fun close() = reset()
}

/** The picker's data under the name PeoplePickerModel implements it by. */
typealias ConversationInteractor = PeopleDataSource
