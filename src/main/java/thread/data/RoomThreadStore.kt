/*
 * Stores ThreadModel objects in Room and reads them back. Every write goes through store, which in
 * one transaction inserts the creator and members as user rows, writes the thread row with a
 * position, and replaces the thread's member rows with one per member in list order. Reads turn
 * thread rows joined with their creator and members back into models. They sort members by their
 * stored position and fill absent users, pictures and options with empty values. The position is
 * the index in the list given to insertThreads or deleteThreads, or the stored one for a single
 * insert.
 */
package thread.data

import com.ellania.core.db.AppDatabase
import com.ellania.core.db.ThreadEntity
import com.ellania.core.db.ThreadMemberEntity
import com.ellania.core.db.UserEntity
import com.ellania.core.db.complex.ThreadEntityWithMembers
import com.ellania.core.db.embedded.EmbeddedManageOptions
import com.ellania.core.db.embedded.EmbeddedPicture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import telvirix.hello.core.model.feed.ManageOptionsModel
import telvirix.hello.core.model.media.Picture
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.UserModel

/**
 * The app's ThreadDao (ThreadModel in and out) over the Room database: a thread is stored as its
 * row, its creator and members as users rows, and one thread_members row per member in list order.
 * Pinned threads are ordered by position, the index in the list they were stored from.
 */
class RoomThreadStore(private val database: AppDatabase) : ThreadDao {

    private val threads = database.threadDao()
    private val users = database.userDao()

    override fun insertThread(threadModel: ThreadModel) {
        // A single insert keeps the position the stored row already has; a thread not yet stored
        // gets 0.
        store(threadModel, threads.thread(threadModel.id)?.position ?: 0)
    }

    /**
     * Updating is the same write as inserting, including the rewrite of the member rows.
     */
    override fun updateThread(threadModel: ThreadModel) = insertThread(threadModel)

    override fun insertThreads(list: List<ThreadModel>) {
        // Positions follow the list order: the first thread gets 0 and the second gets 1. The
        // outer transaction makes the whole list commit together.
        database.runInTransaction { list.forEachIndexed { index, thread -> store(thread, index) } }
    }

    /** Replaces the pinned threads with the given ones (each keeping its own pinned flag). */
    override fun deleteThreads(list: List<ThreadModel>) {
        // The delete and the re-insert commit as one transaction.
        database.runInTransaction {
            threads.deletePinThreads()
            list.forEachIndexed { index, thread -> store(thread, index) }
        }
    }

    override fun deleteThread(threadId: Long) {
        // Removes the thread row and its member rows; the user rows are left in place.
        database.runInTransaction {
            threads.deleteThread(threadId)
            users.deleteThreadMembers(threadId)
        }
    }

    /** Deletes the thread whose guid is forumId. */
    override fun deleteThreadsForForum(forumId: String) {
        // Nothing happens when no stored thread has that guid.
        threads.threadIdByGuid(forumId)?.let { deleteThread(it) }
    }

    override fun getThread(threadId: Long): ThreadModel? = threads.threadWithMembers(threadId)?.toModel()

    override fun allThreadsData(): Flow<List<ThreadModel>> = threads.allThreadsWithMembersData().map { it.toModels() }

    /** The threads shared with the person of this id. */
    override fun threadFlowById(threadId: Long): Flow<List<ThreadModel>> =
        threads.sharedThreadsWithMembersData(threadId).map { it.toModels() }

    /**
     * The DAO's count is converted to Int on each emission.
     */
    override fun allThreadsCountData(): Flow<Int> = threads.allThreadsWithMembersCountData().map { it.toInt() }

    override fun pinnedThreads(): List<ThreadModel> = threads.pinnedThreadsWithMembers().toModels()

    override fun pinnedThreadsCountData(): Flow<Int> = threads.pinnedThreadsCountData().map { it.toInt() }

    override fun pinnedThreadsData(): Flow<List<ThreadModel>> = threads.pinnedThreadsWithMembersData().map { it.toModels() }

    /** The thread as stored, at each change; nothing while it is not stored (its readers take its title and members). */
    override fun threadData(threadId: Long): Flow<ThreadModel> = threads.threadWithMembersData(threadId).mapNotNull { it?.toModel() }

    override fun threadsData(list: List<Long>): Flow<List<ThreadModel>> = threads.threadsWithMembersData(list).map { it.toModels() }

    override fun threadMembers(threadId: Long): List<UserModel> =
        threads.threadMembers(threadId).sortedBy { it.member.position }.mapNotNull { it.user?.toModel() }

    override fun threadMembersCountData(threadId: Long): Flow<Int> = threads.threadMembersCountData(threadId).map { it.toInt() }

    override fun lockThread(threadId: Long) = threads.lockThread(threadId)

    override fun pinThread(threadId: Long) = threads.pinThread(threadId)

    override fun unpinThread(threadId: Long) = threads.unpinThread(threadId)

    override fun setHasNewActivity(threadId: Long, hasNewActivity: Boolean) = threads.setHasNewActivity(threadId, hasNewActivity)

    override fun updateFollowOnly(threadId: Long, followOnly: Boolean) = threads.updateFollowOnly(threadId, followOnly)

    override fun updateThreadCover(threadId: Long, background: String?, color: String?) =
        threads.updateThreadCover(threadId, background, color)

    override fun updateThreadDetails(threadId: Long, details: String?) = threads.updateThreadDetails(threadId, details)

    override fun updateThreadTitle(threadId: Long, title: String?) = threads.updateThreadTitle(threadId, title)

    private fun store(model: ThreadModel, position: Int) {
        database.runInTransaction {
            // The creator goes first, with the members after it. The thread row follows, then the
            // old member rows are deleted before the new ones go in, so a member no longer in the
            // model does not remain.
            users.insertUsers((listOf(model.creator) + model.members).map { it.toEntity() })
            threads.insertThread(model.toEntity(position))
            users.deleteThreadMembers(model.id)
            threads.insertThreadMembers(model.members.mapIndexed { index, member ->
                ThreadMemberEntity().apply {
                    threadId = model.id
                    userId = member.id
                    // The index in model.members is what the readers sort by, so members [A, B, C]
                    // get 0, 1, 2 and come back in that order.
                    this.position = index
                }
            })
        }
    }

    private fun List<ThreadEntityWithMembers>.toModels() = map { it.toModel() }

    private fun ThreadEntityWithMembers.toModel(): ThreadModel {
        val row = thread
        val options = row.manageOptions
        return ThreadModel(
            id = row.id,
            guid = row.guid,
            title = row.title.orEmpty(),
            details = row.details.orEmpty(),
            coverThumbnail = row.coverThumbnail,
            coverPhoto = row.coverPhoto,
            creator = creator?.toModel() ?: UserModel(row.creatorId, "", null, "", "", Picture(0, 0, 0, "", ""), null, false),
            created = row.created,
            pinned = row.isPinned,
            recent = row.isRecent,
            locked = row.isLocked,
            followOnly = row.isFollowOnly,
            membersCount = row.membersCount,
            members = members.orEmpty().sortedBy { it.member.position }.mapNotNull { it.user?.toModel() },
            postsCount = row.postsCount,
            manageOptions = ManageOptionsModel(
                options?.canComment ?: false, options?.canDelete ?: false, options?.canLike ?: false,
                options?.canReport ?: false, options?.canShare ?: false
            ),
            hasNewActivity = row.isHasNewActivity,
            isDetailsMissing = row.isDetailsMissing
        )
    }

    private fun ThreadModel.toEntity(position: Int) = ThreadEntity().also {
        it.id = id
        it.guid = guid
        it.title = title
        it.details = details
        it.coverThumbnail = coverThumbnail
        it.coverPhoto = coverPhoto
        it.creatorId = creator.id
        it.created = created
        it.isPinned = pinned
        it.isRecent = recent
        it.isLocked = locked
        it.isFollowOnly = followOnly
        it.membersCount = membersCount
        it.postsCount = postsCount
        // The position comes from the caller, not from the model.
        it.position = position
        it.isHasNewActivity = hasNewActivity
        it.isDetailsMissing = isDetailsMissing
        it.manageOptions = EmbeddedManageOptions().apply {
            canComment = manageOptions.canComment
            canDelete = manageOptions.canDelete
            canLike = manageOptions.canLike
            canReport = manageOptions.canReport
            canShare = manageOptions.canShare
        }
    }

    private fun UserModel.toEntity() = UserEntity().also {
        it.id = id
        it.name = name
        it.nickname = nickname
        it.firstName = firstName
        it.lastName = lastName
        // A null mutual friends count is stored as 0.
        it.mutualFriendsCount = mutualFriendsCount ?: 0
        it.isOfficial = isOfficial
        it.picture = EmbeddedPicture(picture.id, picture.width, picture.height, picture.photoUrl, picture.thumbnailUrl)
    }

    private fun UserEntity.toModel(): UserModel {
        val photo = picture
        return UserModel(
            id, name.orEmpty(), nickname, firstName.orEmpty(), lastName.orEmpty(),
            Picture(photo?.pictureId ?: 0, photo?.width ?: 0, photo?.height ?: 0, photo?.photoUrl.orEmpty(), photo?.thumbnailUrl.orEmpty()),
            mutualFriendsCount, isOfficial
        )
    }
}
