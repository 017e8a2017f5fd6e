/*
 * Turns repository data, search queries and per-person action states into the flat item lists a
 * people picker renders, and picks one of two layouts by the thread id. Most interface methods
 * just forward to PeoplePickerRepository. The real work is in the flows from loadListItems and
 * loadMembersFlow, which combine repository streams with state streams from
 * PeopleProcessingInteractor and rebuild the whole list on every emission. Each list is a run of
 * StringItem section headers, each followed by its rows, and ends with spacers and an invite
 * footer. The search query feeds the repository lookups as a flow, and it is also read again from
 * SearchViewModel while sections are built.
 */
package app.people

import app.invite.InviteTab
import app.profile.ProfileLiveModel
import app.res.ResourceProvider
import app.resources.StringResources
import app.search.SearchViewModel
import app.shell.FriendStatusFormatter
import app.thread.PeoplePickerRepository
import app.ui.SpaceItem
import app.user.AvatarModel
import app.user.EmptySearchItem
import app.user.InvitationItem
import app.user.InviteFooterItem
import app.user.MemberItem
import app.user.ReceivedRequestItem
import app.user.SentRequestItem
import app.user.UserItem
import activity.StringItem
import telvirix.hello.core.model.thread.InvitationModel
import telvirix.hello.core.model.thread.MemberModel
import telvirix.hello.core.model.thread.SimpleThreadModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.model.thread.ThreadRelationsModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import java.util.Locale
import app.people.ProcessingState as UserActionState

/**
 * Implements ConversationInteractor for one thread id. A threadId of -2 selects the people layout
 * and any other value selects the thread layout, in loadListItems, loadMembersFlow and both
 * subtitle formatters.
 */
class PeoplePickerModel(
    private val threadId: Long,
    private val repository: PeoplePickerRepository,
    private val resources: ResourceProvider,
    private val searchInteractor: SearchViewModel,
    private val peopleProcessingInteractor: PeopleProcessingInteractor,
    private val profileLiveModel: ProfileLiveModel
) : ConversationInteractor {

    /**
     * Entry for the current user, built once at construction from the profile's user id, the
     * capitalized current-user title and the phone. loadMembersFlow puts it first in the -2
     * layout, and uses it alone when nothing was picked or suggested.
     */
    private val header = AvatarModel.RequestOptions(
        profileLiveModel.getUserId(),
        resources.getString(StringResources.currentUserTitle).capitalize(Locale.getDefault()),
        profileLiveModel.getPhone()
    )

    override fun reset() {
        repository.reset()
    }

    override suspend fun loadSearchResults() = repository.loadSearchResults()

    override suspend fun setSearchActive(active: Boolean) {
        repository.setSearchActive(active)
    }

    override suspend fun loadRequests() = repository.loadRequests()

    override suspend fun loadProfile(id: Long) = repository.loadProfile(id)

    override suspend fun loadFriends() = repository.loadFriends()

    override fun applyPreferences(data: ThreadPreferencesModel) = repository.applyPreferences(data)

    override suspend fun refreshMembers() {
        repository.refreshMembers()
    }

    override suspend fun loadThreadDetails() = repository.loadThreadDetails()

    override fun getCurrentUserId(): Long = profileLiveModel.getUserId()

    /**
     * Returns the same member stream that buildThreadItems combines, straight from the repository.
     */
    override suspend fun loadMembers() = repository.observeThreadMembers()

    /**
     * A threadId of -2 gets the people sections built from searchRelations. Any other id gets the
     * thread sections built from searchThreadRelations and the thread's members.
     */
    override suspend fun loadListItems(): Flow<List<Any>> {
        if (threadId == -2L) {
            return buildPeopleItems()
        }
        return buildThreadItems()
    }

    /**
     * Combines picked people, suggested people and sent-request states into one avatar list. A
     * suggestion is dropped once the sent request to it reaches Completed. The cached list for
     * this thread is emitted first through onStart, so the UI has data before combine has a value
     * from all three sources.
     */
    override suspend fun loadMembersFlow(): Flow<List<Any>> {
        val pickedFlow = repository.observePickedPeople()
        val suggestedFlow = repository.observeSuggestedPeople()
        return combine(
            pickedFlow,
            suggestedFlow,
            peopleProcessingInteractor.observeRequestStates(PeopleProcessingInteractor.RequestDirection.Sent)
        ) { picked, suggested, sentStates ->
            val available = suggested.filter { sentStates[it.id] != RequestActionState.Completed }
            // For -2 the order is header, then the remaining suggestions, then picked people. The
            // picked list is never filtered.
            if (threadId == -2L) {
                val list = mutableListOf<AvatarModel>(header)
                list.addAll(available)
                list.addAll(picked)
                list
            } else if ((picked + suggested).isNotEmpty()) {
                val list = picked.toMutableList()
                // Suggestions are inserted right after the current user's entry
                val index = list.indexOfFirst { it is AvatarModel.RequestOptions }
                // indexOfFirst gives -1 when there is no RequestOptions entry. On an empty list
                // that equals size-1, so the suggestions are appended. On a non-empty list,
                // index+1 is 0, so they go to the front. With [A, RequestOptions, B], index is 1
                // and the suggestions land between RequestOptions and B.
                if (index == list.size - 1) {
                    list.addAll(available)
                } else {
                    list.addAll(index + 1, available)
                }
                list
            } else {
                listOf(header)
            }
        }.onStart { emit(repository.getCachedPeople(threadId)) }
    }

    private suspend fun buildPeopleItems(): Flow<List<Any>> {
        // Seeding the query with an empty string lets combine emit a first list before the user
        // types, since combine waits for one value from every source.
        val queryFlow = searchInteractor.filterByTab(InviteTab.TRUE).onStart { emit("") }
        return combine(
            queryFlow.map { repository.searchRelations(it) },
            peopleProcessingInteractor.observeUserStates(PeopleProcessingInteractor.Source.Users()),
            peopleProcessingInteractor.observeRequestStates(PeopleProcessingInteractor.RequestDirection.Received),
            peopleProcessingInteractor.observeRequestStates(PeopleProcessingInteractor.RequestDirection.Sent)
        ) { relations, userStates, receivedStates, sentStates ->
            val items = ArrayList<Any>()
            // Only invitation entries that carry a friendRequest become rows, and a null
            // invitations list gives no section.
            val invitations = relations.invitations?.mapNotNull { request ->
                request.friendRequest?.let { InvitationItem.fromFriendRequest(it) }
            } ?: emptyList()
            // A received request looks up its state by sender id, using -1 when the sender is
            // null. Its subtitle falls back to the members label when formatUserSubtitle returns
            // null.
            val receivedRequests = relations.received?.mapNotNull { request ->
                request.friendRequest?.let { friendRequest ->
                    val subtitle = formatUserSubtitle(request.threads, friendRequest.sender)
                        ?: resources.getString(StringResources.membersLabel)
                    ReceivedRequestItem.fromFriendRequest(
                        friendRequest,
                        subtitle,
                        receivedStates[friendRequest.sender?.id ?: -1L] ?: RequestActionState.Idle
                    )
                }
            } ?: emptyList()
            // This builder runs only when threadId is -2. So formatInvitationSubtitle gives the
            // thread title when it is not blank, otherwise the mention label, or null when the
            // mutual-friends count is null. An invitation with a null subtitle is dropped.
            val receivedInvitations = relations.received?.mapNotNull { request ->
                request.invitation?.let { invitation ->
                    formatInvitationSubtitle(invitation)?.let { subtitle ->
                        ReceivedRequestItem.fromInvitation(
                            invitation,
                            subtitle,
                            receivedStates[invitation.id] ?: RequestActionState.Idle
                        )
                    }
                }
            } ?: emptyList()
            // Once a request's state leaves Idle, it drops out of this section as soon as the
            // state stream emits, without a new search.
            val pendingReceived = (receivedRequests + receivedInvitations)
                .filter { it.state == RequestActionState.Idle }
            val sentRequests = relations.sent?.mapNotNull { request ->
                request.friendRequest?.let { friendRequest ->
                    SentRequestItem.fromFriendRequest(
                        friendRequest,
                        formatUserSubtitle(request.threads, friendRequest.receiver),
                        sentStates[friendRequest.receiver?.id ?: -1L] ?: RequestActionState.Idle
                    )
                }
            } ?: emptyList()
            val sentInvitations = relations.sent?.mapNotNull { request ->
                request.invitation?.let { invitation ->
                    SentRequestItem.fromInvitation(
                        invitation,
                        formatInvitationSubtitle(invitation),
                        sentStates[invitation.id] ?: RequestActionState.Idle
                    )
                }
            } ?: emptyList()
            // Newest sent entries come first, by timestamp.
            val pendingSent = (sentRequests + sentInvitations)
                .filter { it.state == RequestActionState.Idle }
                .sortedByDescending { it.timestamp }
            // Every member row is clickable, and its subtitle is replaced by the nickname and
            // mutual-friends label.
            val members = relations.members.map { member ->
                MemberItem.fromMember(member, false, clickable = true).copy(
                    subtitle = FriendStatusFormatter.formatMentionLabel(
                        resources,
                        member.nickname,
                        member.mutualFriendsCount
                    )
                )
            }
            // A user with no recorded state counts as Idle. A user whose state is Removed is
            // hidden.
            val globalUsers = relations.globalUsers.map { user ->
                UserItem.fromUser(user, false, userStates[user.id] ?: UserActionState.Idle)
            }.filter { it.state != UserActionState.Removed }

            // Request sections are only shown while no search query is entered
            val query = searchInteractor.getQuery()
            if (invitations.isNotEmpty() && query.isBlank()) {
                items.add(StringItem(resources.getString(StringResources.invitationsSection)))
                items.addAll(invitations)
            }
            if (pendingReceived.isNotEmpty() && query.isBlank()) {
                items.add(StringItem(resources.getString(StringResources.receivedRequestsSection)))
                items.addAll(pendingReceived)
            }
            if (pendingSent.isNotEmpty() && query.isBlank()) {
                items.add(StringItem(resources.getString(StringResources.sentRequestsSection)))
                items.addAll(pendingSent)
            }
            // Members and global users are shown whether or not a query is entered.
            if (members.isNotEmpty()) {
                items.add(StringItem(resources.getString(StringResources.membersLabel)))
                items.addAll(members)
            }
            if (globalUsers.isNotEmpty()) {
                items.add(StringItem(resources.getString(StringResources.globalUsersSection)))
                items.addAll(globalUsers)
            }
            // Any rows get a 20 spacer, the footer and a 150 spacer. No rows with a typed query
            // get EmptySearchItem before the footer. No rows and no query get the footer alone. A
            // query of only spaces hides the request sections but counts as typed here, so it can
            // produce EmptySearchItem.
            if (items.isNotEmpty()) {
                items.add(SpaceItem(20f))
                items.add(InviteFooterItem)
                items.add(SpaceItem(150f))
            } else if (searchInteractor.getQuery().length > 0) {
                items.add(EmptySearchItem)
                items.add(InviteFooterItem)
                items.add(SpaceItem(150f))
            } else {
                items.add(InviteFooterItem)
            }
            items
        }
    }

    /**
     * The six sources go to the array form of combine, so values arrives in argument order and
     * each entry is cast back by its index. Reordering the arguments means changing the indices
     * below.
     */
    private suspend fun buildThreadItems(): Flow<List<Any>> {
        val queryFlow = searchInteractor.filterByTab(InviteTab.TRUE).onStart { emit("") }
        val relationsFlow = queryFlow.map { repository.searchThreadRelations(it) }
        // This flow's value is read as ThreadModel at index 1 and supplies the creator id.
        val threadFlow = repository.loadFriends()
        val threadMembersFlow = repository.observeThreadMembers()
        return combine(
            relationsFlow,
            threadFlow,
            threadMembersFlow,
            peopleProcessingInteractor.observeUserStates(PeopleProcessingInteractor.Source.Members),
            peopleProcessingInteractor.observeUserStates(PeopleProcessingInteractor.Source.Users()),
            peopleProcessingInteractor.observeRequestStates(PeopleProcessingInteractor.RequestDirection.Sent)
        ) { values ->
            @Suppress("UNCHECKED_CAST")
            val sentStates = values[5] as Map<Long, RequestActionState>
            @Suppress("UNCHECKED_CAST")
            val userStates = values[4] as Map<Long, UserActionState>
            @Suppress("UNCHECKED_CAST")
            val memberStates = values[3] as Map<Long, UserActionState>
            @Suppress("UNCHECKED_CAST")
            val threadMembers = values[2] as List<MemberModel>
            val thread = values[1] as ThreadModel
            val relations = values[0] as ThreadRelationsModel

            val items = ArrayList<Any>()
            val sentRequests = relations.sent?.mapNotNull { request ->
                request.friendRequest?.let { friendRequest ->
                    SentRequestItem.fromFriendRequest(
                        friendRequest,
                        formatUserSubtitle(request.threads, friendRequest.receiver),
                        sentStates[friendRequest.receiver?.id ?: -1L] ?: RequestActionState.Idle
                    )
                }
            } ?: emptyList()
            // Here an invitation's subtitle is its thread's title, not the result of
            // formatInvitationSubtitle.
            val sentInvitations = relations.sent?.mapNotNull { request ->
                request.invitation?.let { invitation ->
                    SentRequestItem.fromInvitation(
                        invitation,
                        invitation.thread.title,
                        sentStates[invitation.id] ?: RequestActionState.Idle
                    )
                }
            } ?: emptyList()
            val pendingSent = (sentRequests + sentInvitations)
                .filter { it.state == RequestActionState.Idle }
                .sortedByDescending { it.timestamp }

            // When the current user is not the thread creator, a member who is NOT_FRIEND or
            // WAITING becomes a UserItem with a friend action state. Every other member becomes a
            // MemberItem.
            val members = relations.members.map { member ->
                if (thread.creator.id != profileLiveModel.getUserId() &&
                    (member.status == PersonRelationStatus.NOT_FRIEND || member.status == PersonRelationStatus.WAITING)
                ) {
                    // A recorded user state wins. Otherwise WAITING maps to Pending and NOT_FRIEND
                    // to Idle.
                    val state = userStates[member.id]
                        ?: if (member.status == PersonRelationStatus.WAITING) {
                            UserActionState.Pending
                        } else {
                            UserActionState.Idle
                        }
                    UserItem.fromMember(member, state)
                } else {
                    val id = member.id
                    val name = if (member.id == profileLiveModel.getUserId()) {
                        resources.getString(StringResources.you)
                    } else {
                        member.name
                    }
                    val thumbnailUrl = member.picture?.thumbnailUrl
                    val official = member.isOfficial
                    val memberId = member.id
                    // The creator viewing their own row sees the creator label alone. Others see
                    // the creator as @nickname, a bar, then the label, for example @ann | followed
                    // by the label. The current user, when not the creator, gets no subtitle.
                    // Everyone else gets the mention label.
                    val subtitle = when {
                        memberId == thread.creator.id -> if (member.id == profileLiveModel.getUserId()) {
                            resources.getString(StringResources.creator)
                        } else {
                            String.format("@%s | %s", member.nickname, resources.getString(StringResources.creator))
                        }
                        memberId == profileLiveModel.getUserId() -> null
                        else -> FriendStatusFormatter.formatMentionLabel(
                            resources,
                            member.nickname,
                            member.mutualFriendsCount
                        )
                    }
                    // The current user's own row is not clickable.
                    val clickable = member.id != profileLiveModel.getUserId()
                    MemberItem(
                        id, name, thumbnailUrl, false, false, true, false, true, official,
                        subtitle = subtitle,
                        clickable = clickable
                    )
                }
            }

            val query = searchInteractor.getQuery()
            // Thread members are filtered here by a case-insensitive name match. An empty query
            // keeps everyone. This check uses isEmpty rather than isBlank, so a query of only
            // spaces filters by that text.
            val matchingMembers = threadMembers.filter {
                query.isEmpty() || it.name.contains(query, ignoreCase = true)
            }
            // Each row joins the member to its relations.members entry by id. Without a match, the
            // deletable and friendable flags default to true, and the row counts as added only
            // when memberStates marks it Added.
            val friends = matchingMembers.map { member ->
                val threadMember = relations.members.firstOrNull { it.id == member.id }
                MemberItem(
                    member.id,
                    member.name,
                    member.picture?.thumbnailUrl,
                    false,
                    threadMember?.manageOptions?.deletable ?: true,
                    threadMember?.manageOptions?.friendable ?: true,
                    member.manageOptions.addable,
                    threadMember != null || memberStates[member.id] == UserActionState.Added,
                    member.isOfficial,
                    subtitle = FriendStatusFormatter.formatMentionLabel(
                        resources,
                        member.nickname,
                        member.mutualFriendsCount
                    ),
                    state = memberStates[member.id] ?: UserActionState.Idle
                )
            }
            val globalUsers = relations.globalUsers.map { user ->
                UserItem.fromUser(user, false, userStates[user.id] ?: UserActionState.Idle)
            }.filter { it.state != UserActionState.Removed }

            // Pending invites and thread members need a blank query. Friends and global users
            // appear with or without one.
            if (pendingSent.isNotEmpty() && query.isBlank()) {
                items.add(StringItem(resources.getString(StringResources.pendingInvitesSection)))
                items.addAll(pendingSent)
            }
            if (members.isNotEmpty() && query.isBlank()) {
                items.add(StringItem(resources.getString(StringResources.threadMembersSection)))
                items.addAll(members)
            }
            if (friends.isNotEmpty()) {
                items.add(StringItem(resources.getString(StringResources.friendsSection)))
                items.addAll(friends)
            }
            if (globalUsers.isNotEmpty()) {
                items.add(StringItem(resources.getString(StringResources.globalUsersSection)))
                items.addAll(globalUsers)
            }
            // Same footer rules as in buildPeopleItems, using the query read above.
            if (items.isNotEmpty()) {
                items.add(SpaceItem(20f))
                items.add(InviteFooterItem)
                items.add(SpaceItem(150f))
            } else if (query.length > 0) {
                items.add(EmptySearchItem)
                items.add(InviteFooterItem)
                items.add(SpaceItem(150f))
            } else {
                items.add(InviteFooterItem)
            }
            items
        }
    }

    /**
     * For -2, a non-blank thread title wins over the mention label. Otherwise the mutual-friends
     * count, when present, is converted with toInt and formatted with the nickname, and a null
     * count gives null.
     */
    private fun formatInvitationSubtitle(model: InvitationModel): String? {
        val value = model.user.mutualFriendsCount

        return if (threadId == -2L) {
            val title = model.thread.title
            if (title.isBlank()) {
                value?.let {
                    FriendStatusFormatter.formatMentionLabel(
                        resources,
                        model.user.nickname,
                        it.toInt()
                    )
                }
            } else title
        } else {
            value?.let {
                FriendStatusFormatter.formatMentionLabel(
                    resources,
                    model.user.nickname,
                    it.toInt()
                )
            }
        }
    }

    /**
     * Same rules as formatInvitationSubtitle, but the thread titles are joined with the default ",
     * " separator, so threads A and B give "A, B". A null or empty thread list falls back to the
     * mention label. user!! is reached only when value is non-null, which requires user to be
     * non-null.
     */
    private fun formatUserSubtitle(threads: List<SimpleThreadModel>?, user: UserModel?): String? {
        val value = user?.mutualFriendsCount
        return if (threadId == -2L) {
            val linksTitle = threads?.joinToString { it.title }
            if (linksTitle.isNullOrBlank()) {
                value?.let {
                    FriendStatusFormatter.formatMentionLabel(
                        resources,
                        user!!.nickname,
                        it.toInt()
                    )
                }
            } else linksTitle
        } else {
            value?.let {
                FriendStatusFormatter.formatMentionLabel(
                    resources,
                    user!!.nickname,
                    it.toInt()
                )
            }
        }
    }
}
