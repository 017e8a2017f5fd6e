/*
 * Bundles a thread row with a creator user and a list of member-and-user pairs, the type returned
 * by ThreadDao's WithMembers reads. All three are plain mutable fields and stay null until set.
 */
package com.ellania.core.db.complex;

import com.ellania.core.db.ThreadEntity;
import com.ellania.core.db.UserEntity;

import java.util.List;

/** A thread with its creator and members. */
public class ThreadEntityWithMembers {
    private ThreadEntity thread;
    private UserEntity creator;
    private List<ThreadMemberEntityWithUser> members;

    public ThreadEntity getThread() { return thread; }
    public void setThread(ThreadEntity thread) { this.thread = thread; }
    public UserEntity getCreator() { return creator; }
    public void setCreator(UserEntity creator) { this.creator = creator; }
    public List<ThreadMemberEntityWithUser> getMembers() { return members; }
    public void setMembers(List<ThreadMemberEntityWithUser> members) { this.members = members; }
}
