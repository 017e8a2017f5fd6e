/*
 * Builds the rows for a thread's people screen by combining four flows: the thread, its members,
 * the search query and the tracked per-member processing states. The creator gets its own header
 * and row, and the remaining members appear under a participants header. Non-friends and members
 * with a pending request become actionable user rows whose state comes from the tracked states;
 * every other member becomes a profile row. Sending a friend request calls the API and then posts
 * a WAITING relation on the event bus, and relation changes are mapped to processing states on the
 * main dispatcher.
 */
package app.people

import app.R
import app.key.PersonRelation
import app.invite.InviteTab
import app.mapping.FriendshipApi
import app.profile.ProfileLiveModel
import providers.ResourceProvider
import app.search.SearchViewModel
import app.shell.FriendStatusFormatter as TextFormatter
import app.user.EmptyItem
import app.user.ProfileItem
import app.user.UserItem
import activity.StringItem
import events.EventBus
import telvirix.hello.core.model.thread.MemberModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.PersonRelationStatus.NOT_FRIEND
import telvirix.hello.core.model.user.PersonRelationStatus.WAITING
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class PeopleListSourceImpl(
    private val peoplePickerInteractor: PeopleDataSource,
    private val searchInteractor: SearchViewModel,
    private val profileLiveModel: ProfileLiveModel,
    private val resources: ResourceProvider,
    private val friendshipApi: FriendshipApi,
    private val peopleProcessingInteractor: PeopleProcessingInteractor
) : PeopleListSource {
    /**
     * combine emits nothing until each of the four flows has emitted once, then rebuilds the whole
     * list from the latest values on every later emission.
     */
    override suspend fun buildPeopleItems(): Flow<List<Any>> {
        val threadFlow = peoplePickerInteractor.loadThread()
        val membersFlow = peoplePickerInteractor.loadMembers()
        val searchFlow = searchInteractor.filterByTab(InviteTab.TRUE)
        val statusesFlow = peopleProcessingInteractor.observeStatuses(PeopleProcessingInteractor.Params.RequestOptions())

        return combine(
            threadFlow,
            membersFlow,
            searchFlow,
            statusesFlow
        ) { thread, members, query, statuses ->
            val result = mutableListOf<Any>()

            var membersFiltered: List<MemberModel> = members
            // A query that is empty or only whitespace keeps every member; otherwise names match
            // case-insensitively, so "an" keeps "Anna".
            if (!query.isBlank()) {
                membersFiltered = members.filter { it.name.contains(query, ignoreCase = true) }
            }

            // The creator is looked up in the filtered list, so a query that excludes the
            // creator's name drops the creator section as well.
            var creator = membersFiltered.firstOrNull { it.id == thread.creator.id }

            if (creator != null && creator.id == profileLiveModel.getUserId()) {
                val nickname = resources.getString(R.string.common_you)
                creator = creator.copy(nickname = nickname)
            }
            if (creator != null) {
                result += StringItem(resources.getString(R.string.contacts_people_creator_header))
                result += ProfileItem.factory.create(
                    member = creator,
                    showCheckBox = false,
                    showBadge = false,
                    description = TextFormatter.formatMentionLabel(
                        resources = resources,
                        nickname = creator.nickname,
                        mutualFriendsCount = creator.mutualFriendsCount
                    ),
                    showMentionSign = true
                )
            }

            // The header appears only if a member other than the creator is left: filtered
            // [creator] gives no participants section, while [creator, B] gives one for B.
            if ((creator != null && membersFiltered.size > 1) || (creator == null && membersFiltered.isNotEmpty())) {
                result += StringItem(resources.getString(R.string.common_participants))

                membersFiltered.forEach { member ->
                    if (member.id != thread.creator.id) {
                        if (member.status == NOT_FRIEND || member.status == WAITING) {
                            // Without a tracked state the relation status decides the initial one
                            val status = statuses[member.id] ?: if (member.status == WAITING) ProcessingState.Pending else ProcessingState.Send
                            result += UserItem.fromMemberModel(member, status)
                        } else {
                            // For the current user the nickname is replaced with the "you" string,
                            // and the row has no description and no mention sign.
                            result += ProfileItem.factory.create(
                                member = if (member.id == profileLiveModel.getUserId()) {
                                    member.copy(nickname = resources.getString(R.string.common_you))
                                } else {
                                    member
                                },
                                showCheckBox = false,
                                showBadge = false,
                                description = if (member.id == profileLiveModel.getUserId()) {
                                    null
                                } else {
                                    TextFormatter.formatMentionLabel(
                                        resources = resources,
                                        nickname = member.nickname,
                                        mutualFriendsCount = member.mutualFriendsCount
                                    )
                                },
                                showMentionSign = (member.id != profileLiveModel.getUserId())
                            )
                        }
                    }
                }
            }

            // No creator and no other members after filtering yields a single EmptyItem, so the
            // screen always gets at least one row.
            if (result.isEmpty()) {
                result += EmptyItem
            }

            result
        }
    }

    override suspend fun setSelectionMode(selectMode: Boolean) {
        peoplePickerInteractor.setSelectionMode(selectMode)
    }

    override suspend fun loadMemberStatus(memberId: Long) = peoplePickerInteractor.loadMemberStatus(memberId)

    override suspend fun sendFriendRequest(id: Long) {
        friendshipApi.requestFriendship(id)
        // The event is posted only if requestFriendship returns without throwing.
        EventBus.instance.post(PersonRelation(id, WAITING))
    }

    override suspend fun loadThread() = peoplePickerInteractor.loadThread()

    /**
     * Only WAITING and NOT_FRIEND change the tracked state, using the same default RequestOptions
     * that buildPeopleItems observes; any other status is ignored.
     */
    override suspend fun updateRelationStatus(id: Long, status: PersonRelationStatus) {
        withContext(Dispatchers.Main) {
            if (status == WAITING) {
                peopleProcessingInteractor.updateStatus(id, PeopleProcessingInteractor.Params.RequestOptions(), ProcessingState.Pending)
            } else if (status == NOT_FRIEND) {
                peopleProcessingInteractor.updateStatus(id, PeopleProcessingInteractor.Params.RequestOptions(), ProcessingState.Send)
            }
        }
    }
}
