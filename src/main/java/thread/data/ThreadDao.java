/*
 * Declares thread storage operations: inserting, updating and deleting threads singly or in bulk,
 * changing single fields by thread id, pinning, locking and flagging new activity. Reads come in
 * two forms: Flow methods give a stream the caller collects, and plain return types give one
 * result per call, as with pinnedThreads beside pinnedThreadsData.
 */
package thread.data;

import kotlinx.coroutines.flow.Flow;

import telvirix.hello.core.model.thread.ThreadModel;
import telvirix.hello.core.model.user.UserModel;

import java.util.List;

/**
 * Thread storage keyed by a long thread id; only forum-level deletion takes a String forum id.
 * Lists hold ThreadModel, except threadsData's ids and threadMembers' users.
 */
public interface ThreadDao {
    void insertThread(ThreadModel threadModel);

    Flow<List<ThreadModel>> allThreadsData();

    /**
     * Returns a list Flow although it takes a single id; threadData gives the single-model form.
     */
    Flow<List<ThreadModel>> threadFlowById(long threadId);

    void deleteThreads(List<ThreadModel> list);

    void updateThread(ThreadModel threadModel);

    void deleteThread(long threadId);

    ThreadModel getThread(long threadId);

    Flow<Integer> allThreadsCountData();

    void deleteThreadsForForum(String forumId);

    void insertThreads(List<ThreadModel> list);

    void lockThread(long threadId);

    void pinThread(long threadId);

    List<ThreadModel> pinnedThreads();

    Flow<Integer> pinnedThreadsCountData();

    Flow<List<ThreadModel>> pinnedThreadsData();

    void setHasNewActivity(long threadId, boolean hasNewActivity);

    Flow<ThreadModel> threadData(long threadId);

    List<UserModel> threadMembers(long threadId);

    Flow<Integer> threadMembersCountData(long threadId);

    Flow<List<ThreadModel>> threadsData(List<Long> list);

    void unpinThread(long threadId);

    void updateFollowOnly(long threadId, boolean followOnly);

    void updateThreadCover(long threadId, String background, String color);

    void updateThreadDetails(long threadId, String details);

    void updateThreadTitle(long threadId, String title);
}
