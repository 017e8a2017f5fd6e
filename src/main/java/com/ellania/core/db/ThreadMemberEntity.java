package com.ellania.core.db;

/** A row of thread_members: a user in a thread, at a position. id 0 lets SQLite pick the id. */
public class ThreadMemberEntity {
    private long id;
    private long threadId;
    private long userId;
    private int position;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getThreadId() { return threadId; }
    public void setThreadId(long threadId) { this.threadId = threadId; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
