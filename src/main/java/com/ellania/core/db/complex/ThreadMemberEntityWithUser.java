package com.ellania.core.db.complex;

import com.ellania.core.db.ThreadMemberEntity;
import com.ellania.core.db.UserEntity;

/** A member row with its user (null when the users table has no row for it). */
public class ThreadMemberEntityWithUser {
    private ThreadMemberEntity member;
    private UserEntity user;

    public ThreadMemberEntity getMember() { return member; }
    public void setMember(ThreadMemberEntity member) { this.member = member; }
    public UserEntity getUser() { return user; }
    public void setUser(UserEntity user) { this.user = user; }
}
