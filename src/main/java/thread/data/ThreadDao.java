package thread.data;

import app.task.g_2;

import telvirix.hello.core.model.thread.ThreadModel;

import java.util.List;

/**
 * Thread storage keyed by a long thread id; only forum-level deletion takes a String forum id.
 * List parameters and results are raw, so callers must supply and expect the element type the
 * implementation uses.
 */
public interface ThreadDao {
    void insertThread(ThreadModel threadModel);

    g_2 allThreadsData();

    g_2 threadFlowById(long threadId);

    void deleteThreads(List list);

    void updateThread(ThreadModel threadModel);

    void deleteThread(long threadId);

    ThreadModel getThread(long threadId);

    g_2 allThreadsCountData();

    void deleteThreadsForForum(String forumId);

    void insertThreads(List list);

    void lockThread(long threadId);

    void pinThread(long threadId);

    List pinnedThreads();

    g_2 pinnedThreadsCountData();

    g_2 pinnedThreadsData();

    void setHasNewActivity(long threadId, boolean hasNewActivity);

    g_2 threadData(long threadId);

    List threadMembers(long threadId);

    g_2 threadMembersCountData(long threadId);

    g_2 threadsData(List list);

    void unpinThread(long threadId);

    void updateFollowOnly(long threadId, boolean followOnly);

    void updateThreadCover(long threadId, String background, String color);

    void updateThreadDetails(long threadId, String details);

    void updateThreadTitle(long threadId, String title);
}
