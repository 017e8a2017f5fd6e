package app.thread

import analytics2.PickerAnalytics
import app.mapping.PersonApi
import app.mapping.ThreadApi
import app.profile.ProfileLiveModel
import app.thread.sync.DeepLinkStore
import app.user.AvatarModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import preferences.FeedPreferences
import providers.ResourceProvider
import telvirix.hello.core.model.thread.MemberModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.model.thread.ThreadRelationsModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import thread.data.ThreadDao

/**
 * The people picker's data of one thread (PeoplePickerModel's repository; -2 = the friends list): the thread, the
 * people around it (GET /hm/thread/{id}/relations, with the pending invite token and the search), and from those the
 * row of picked people: the thread's members and the people whose friend request from the user is still waiting.
 */
interface PeoplePickerRepository {
    fun reset()
    suspend fun loadSearchResults()
    suspend fun setSearchActive(active: Boolean)
    suspend fun loadRequests(): ThreadPreferencesModel
    suspend fun loadProfile(id: Long): ProfileModel
    suspend fun loadFriends(): Flow<ThreadModel>
    fun applyPreferences(data: ThreadPreferencesModel)
    suspend fun refreshMembers()
    suspend fun loadThreadDetails(): ThreadModel
    suspend fun searchRelations(query: String): ThreadRelationsModel
    suspend fun searchThreadRelations(query: String): ThreadRelationsModel
    fun observeThreadMembers(): Flow<List<MemberModel>>
    fun observePickedPeople(): Flow<List<AvatarModel>>
    fun observeSuggestedPeople(): Flow<List<AvatarModel>>
    fun getCachedPeople(threadId: Long): List<AvatarModel>
}

class PeoplePickerRepositoryImpl(
    private val threadId: Long,
    private val threadApi: ThreadApi,
    private val personApi: PersonApi,
    private val deepLinkStore: DeepLinkStore,
    private val profileLiveModel: ProfileLiveModel,
    private val feedPreferences: FeedPreferences,
    private val pickerAnalytics: PickerAnalytics,
    private val resources: ResourceProvider,
    private val threadDao: ThreadDao,
    private val threadRepository: app.thread2.ThreadRepository,
) : PeoplePickerRepository {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val relations = MutableStateFlow<ThreadRelationsModel?>(null)
    private var query = ""

    override fun reset() {
        relations.value = null
        query = ""
    }

    /** Loads the people again for the search last made. */
    override suspend fun loadSearchResults() {
        searchRelations(query)
    }

    /** Pins (true) or unpins the thread. */
    override suspend fun setSearchActive(active: Boolean) {
        if (active) threadRepository.pinThread(threadId) else threadRepository.unpinThread(threadId)
    }

    /** The thread's notification preferences. */
    override suspend fun loadRequests(): ThreadPreferencesModel = threadApi.getPreferences(threadId)

    /**
     * The leave/delete sheet's confirm (ThreadSettingsViewModel.confirm): the user leaves the thread, or deletes it
     * when they made it; the local copy goes either way.
     */
    override suspend fun refreshMembers() {
        val thread = threadDao.getThread(threadId) ?: threadApi.getThread(threadId)
        if (thread.creator.id == profileLiveModel.getUserId()) threadApi.deleteThread(threadId) else threadApi.leaveThread(threadId)
        threadDao.deleteThread(threadId)
    }

    override suspend fun loadProfile(id: Long): ProfileModel = personApi.getProfile(id)

    /** The thread as the local store has it, fetched first. */
    override suspend fun loadFriends(): Flow<ThreadModel> = threadRepository.loadThread(threadId)

    override suspend fun loadThreadDetails(): ThreadModel = threadApi.getThread(threadId)

    override fun applyPreferences(data: ThreadPreferencesModel) {
        scope.launch {
            try {
                threadApi.updatePreferences(threadId, data)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    override suspend fun searchRelations(query: String): ThreadRelationsModel {
        this.query = query
        val result = threadApi.getRelations(threadId, DeepLinkStore.getToken(), query.ifBlank { null })
        relations.value = result
        return result
    }

    override suspend fun searchThreadRelations(query: String) = searchRelations(query)

    /** The members with the people around the thread, loaded first if nothing loaded them yet. */
    override fun observeThreadMembers(): Flow<List<MemberModel>> = flow {
        if (relations.value == null) searchRelations(query)
        emitAll(relations.filterNotNull().map { it.members })
    }

    /** The thread's members, the user first (as the row's head). */
    override fun observePickedPeople(): Flow<List<AvatarModel>> = relations.filterNotNull().map { model ->
        val userId = profileLiveModel.getUserId()
        val me = model.members.filter { it.id == userId }.map { AvatarModel.RequestOptions(it.id, it.name, profileLiveModel.getPhone()) }
        me + model.members.filter { it.id != userId }.map {
            AvatarModel.Member(it.id, it.name, it.picture?.thumbnailUrl, active = true, isFriend = it.status == PersonRelationStatus.FRIEND)
        }
    }.onEach { cache[threadId] = it }

    /** The people whose friend request from the user still waits for their answer. */
    override fun observeSuggestedPeople(): Flow<List<AvatarModel>> = relations.filterNotNull().map { model ->
        model.sent.orEmpty().mapNotNull { it.friendRequest?.receiver }.map { AvatarModel.Pending(it.id, it.name, it.picture.thumbnailUrl) }
    }

    override fun getCachedPeople(threadId: Long): List<AvatarModel> = cache[threadId].orEmpty()

    private companion object {
        /** The last row of picked people per thread, shown while a picker opens again. */
        val cache = HashMap<Long, List<AvatarModel>>()
    }
}
