/*
 * Declares the entity-level thread store. Writes take entities or ids and return nothing. Reads
 * return entities, lists or a boxed id directly, and many come in pairs with a Data-suffixed
 * variant that returns a kotlinx Flow instead, such as thread and threadData. Member rows are
 * added here through insertThreadMembers, while removing a thread's member rows is done by
 * UserDao.deleteThreadMembers, so replacing a thread's members takes both DAOs.
 */
package com.ellania.core.db.data.dao;

import androidx.room.Dao;

import com.ellania.core.db.ThreadEntity;
import com.ellania.core.db.ThreadMemberEntity;
import com.ellania.core.db.complex.ThreadEntityWithMembers;
import com.ellania.core.db.complex.ThreadMemberEntityWithUser;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The threads, thread_members and users tables at entity level; ThreadDao_Impl holds the SQL.
 * thread.data.RoomThreadStore serves the app's model-level thread.data.ThreadDao from it.
 */
@Dao
public interface ThreadDao {
    void insertThread(ThreadEntity thread);

    /**
     * Adds member rows only; the call that removes a thread's member rows is
     * UserDao.deleteThreadMembers.
     */
    void insertThreadMembers(List<ThreadMemberEntity> members);

    void insertThreads(List<ThreadEntity> threads);

    void deleteThread(long threadId);

    void deleteThreads(List<Long> threadIds);

    void updateThreadTitle(long threadId, String title);

    void updateThreadDetails(long threadId, String details);

    void updateThreadCover(long threadId, String coverPhoto, String coverThumbnail);

    void lockThread(long threadId);

    void updateFollowOnly(long threadId, boolean followOnly);

    void setHasNewActivity(long threadId, boolean hasNewActivity);

    /**
     * Takes no thread id, unlike setHasNewActivity, which names one thread.
     */
    void resetThreadsActivity();

    /**
     * Takes no thread id, unlike pinThread and unpinThread.
     */
    void deletePinThreads();

    void pinThread(long threadId);

    void unpinThread(long threadId);

    List<ThreadEntity> allThreads();

    List<ThreadEntityWithMembers> pinnedThreadsWithMembers();

    /**
     * Takes a person id rather than a thread id, as does sharedThreadsWithMembersData.
     */
    List<ThreadEntityWithMembers> sharedThreadsWithMembers(long userId);

    List<ThreadEntity> pinnedThreads();

    List<ThreadEntityWithMembers> allThreadsWithMembers();

    List<ThreadEntityWithMembers> threadsWithMembers(List<Long> threadIds);

    List<ThreadEntity> threads(List<Long> threadIds);

    Flow<List<ThreadEntity>> threadsData(List<Long> threadIds);

    Flow<List<ThreadEntity>> allThreadsData();

    /**
     * The counts arrive only as Flow<Long>; no one-shot count method is declared.
     */
    Flow<Long> allThreadsWithMembersCountData();

    Flow<List<ThreadEntityWithMembers>> pinnedThreadsWithMembersData();

    Flow<List<ThreadEntity>> pinnedThreadsData();

    Flow<Long> pinnedThreadsCountData();

    Flow<List<ThreadEntityWithMembers>> threadsWithMembersData(List<Long> threadIds);

    Flow<List<ThreadEntityWithMembers>> allThreadsWithMembersData();

    Flow<List<ThreadEntityWithMembers>> sharedThreadsWithMembersData(long userId);

    Flow<ThreadEntity> threadData(long threadId);

    ThreadEntity thread(long threadId);

    Flow<Long> threadMembersCountData(long threadId);

    List<ThreadMemberEntityWithUser> threadMembers(long threadId);

    /**
     * A boxed Long, which leaves room for null when no thread has the given guid.
     */
    Long threadIdByGuid(String guid);

    ThreadEntityWithMembers threadWithMembers(long threadId);

    Flow<ThreadEntityWithMembers> threadWithMembersData(long threadId);
}
