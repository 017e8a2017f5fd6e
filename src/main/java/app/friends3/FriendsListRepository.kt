/*
 * Wraps a ProfileService page flow so that each page of FriendModel becomes a flat list of headers
 * and FriendItem rows, and passes the other calls straight through to that service. getProfile
 * wraps friendsRepository.friends() in MappedFriendsFlow, whose MappingCollector rebuilds each
 * upstream page before handing it on. pendingIds is shared state: getProfileStats adds an id,
 * getProfileById removes it, and the mapping reads it when a page is emitted. As a result, changes
 * to the set affect only pages emitted after the change.
 */
package app.friends3

import app.feed.adapters2.SpacerItem
import app.friends.FriendHeader
import friends.FriendItem
import app.friends4.ProfileService
import app.resources.StringResources
import telvirix.hello.core.model.user.FriendModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Collections
import reactions2.ActivityPage

class FriendsListRepository(
    private val profile: ProfileModel,
    private val friendsRepository: ProfileService,
) : ProfileRemoteSource {

    /**
     * Single add, remove and contains calls are synchronized by the wrapper. Duplicates collapse,
     * so an id added twice is cleared by one remove.
     */
    private val pendingIds: MutableSet<Long> = Collections.synchronizedSet(mutableSetOf<Long>())

    /**
     * Cold flow: nothing runs until collect, and each collect collects the upstream once.
     */
    internal class MappedFriendsFlow(
        private val upstream: Flow<ActivityPage<FriendModel>>,
        private val repository: FriendsListRepository,
    ) : Flow<ActivityPage<Any>> {
        internal class MappingCollector(
            private val collector: FlowCollector<ActivityPage<Any>>,
            private val repository: FriendsListRepository,
        ) : FlowCollector<ActivityPage<FriendModel>> {
            override suspend fun emit(value: ActivityPage<FriendModel>) {
                // Mutual friends keep their upstream order and are placed before all others.
                val mutuals = value.items.filter { it.mutualWithMe }
                val mappedMutuals = mutuals.map { friend ->
                    FriendItem.fromFriend(
                        model = friend,
                        status = FriendItem.FriendItemStatus.FRIEND
                    )
                }
                val nonMutuals = value.items.filter { !it.mutualWithMe }
                val mappedNonMutuals = nonMutuals.map { friend ->
                    FriendItem.fromFriend(
                        model = friend,
                        status = when {
                            // Example: after getProfileStats(7), a non-mutual friend 7 maps to
                            // SENT even if its relationStatus is not WAITING. After
                            // getProfileById(7), only relationStatus decides.
                            friend.id in repository.pendingIds ||
                            friend.relationStatus == PersonRelationStatus.WAITING ->
                                FriendItem.FriendItemStatus.SENT
                            else -> FriendItem.FriendItemStatus.NOT_FRIEND
                        }
                    )
                }
                // Example: 2 mutual and 3 non-mutual friends on a page that is not the end give
                // header, 2 rows, header, 3 rows and a spacer, which is 8 items. An empty final
                // page gives an empty list.
                val result = buildList<Any> {
                    if (mappedMutuals.isNotEmpty()) {
                        add(
                            FriendHeader(
                                text = StringResources.FRIENDS
                            )
                        )
                        addAll(mappedMutuals)
                    }
                    if (mappedNonMutuals.isNotEmpty()) {
                        add(
                            FriendHeader(
                                StringResources.FRIENDS_OF,
                                repository.profile.firstName
                            )
                        )
                        addAll(mappedNonMutuals)
                    }
                    // The spacer is the last item only on pages that are not the end.
                    if (value.isEndReached.not()) add(SpacerItem())
                }
                // isEndReached is copied unchanged. Items are typed Any because headers, rows and
                // the spacer are mixed.
                collector.emit(
                    ActivityPage(
                        items = result,
                        isEndReached = value.isEndReached
                    )
                )
            }
        }
        override suspend fun collect(collector: FlowCollector<ActivityPage<Any>>) {
            upstream.collect(MappingCollector(collector, repository))
        }
    }

    override fun clear() {
        friendsRepository.reset()
    }

    override suspend fun getProfile(): Flow<ActivityPage<Any>> {
        return MappedFriendsFlow(friendsRepository.friends(), this)
    }

    override suspend fun getCurrentProfile() {
        friendsRepository.getSummary()
    }

    override suspend fun getProfileById(id: Long) {
        pendingIds.remove(id)
        friendsRepository.getPhotos(id)
    }

    override suspend fun getProfileSettings(id: Long) = friendsRepository.getFeed(id)

    override suspend fun getProfileStats(id: Long) {
        pendingIds.add(id)
        friendsRepository.getStories(id)
    }
}
