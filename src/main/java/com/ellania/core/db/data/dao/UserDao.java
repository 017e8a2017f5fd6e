package com.ellania.core.db.data.dao;

import androidx.room.Dao;

import com.ellania.core.db.UserEntity;

import java.util.List;

/** Writes the users table and a thread's member rows, which ThreadDao only reads. */
@Dao
public interface UserDao {
    void insertUsers(List<UserEntity> users);

    void deleteThreadMembers(long threadId);
}
