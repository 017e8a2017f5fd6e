package com.ellania.core.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ellania.core.db.data.dao.ThreadDao;
import com.ellania.core.db.data.dao.UserDao;

/** The app's local store: threads with their members and the users they name. */
@Database(entities = {ThreadEntity.class, ThreadMemberEntity.class, UserEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final String NAME = "hello.db";

    public abstract ThreadDao threadDao();

    public abstract UserDao userDao();

    /** The database file of the app. */
    public static AppDatabase create(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, NAME).build();
    }
}
