/*
 * Implements UserDao on Room's runtime. An EntityInsertionAdapter writes UserEntity rows into
 * users, and a SharedSQLiteStatement deletes a thread's rows from thread_members. Both are built
 * once in the constructor and reused. Each public method opens its own transaction, marks it
 * successful only after the statement ran, and ends it in finally.
 */
package com.ellania.core.db.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellania.core.db.UserEntity;
import com.ellania.core.db.embedded.EmbeddedPicture;

import java.util.Collections;
import java.util.List;

/** Written in the shape room-compiler 2.6.1 generates (no annotation processor in this build). */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThreadMembers;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a user id that is already stored replaces the old row instead of
        // failing on the primary key.
        return "INSERT OR REPLACE INTO `users` (`id`,`name`,`nickname`,`firstName`,`lastName`,`mutualFriendsCount`,`isOfficial`,`pictureId`,`width`,`height`,`photoUrl`,`thumbnailUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based, in the column order of the query above; the official flag is
      // bound as 1 or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getName());
        bindText(stmt, 3, value.getNickname());
        bindText(stmt, 4, value.getFirstName());
        bindText(stmt, 5, value.getLastName());
        stmt.bindLong(6, value.getMutualFriendsCount());
        stmt.bindLong(7, value.isOfficial() ? 1 : 0);
        final EmbeddedPicture _tmpPicture = value.getPicture();
        // A null picture writes NULL into all five picture columns, which the users table allows.
        if (_tmpPicture != null) {
          stmt.bindLong(8, _tmpPicture.getPictureId());
          stmt.bindLong(9, _tmpPicture.getWidth());
          stmt.bindLong(10, _tmpPicture.getHeight());
          bindText(stmt, 11, _tmpPicture.getPhotoUrl());
          bindText(stmt, 12, _tmpPicture.getThumbnailUrl());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__preparedStmtOfDeleteThreadMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every member row of one thread; the users rows they point to stay.
        return "DELETE FROM thread_members WHERE threadId = ?";
      }
    };
  }

  /**
   * bindString does not accept null, so null strings go through bindNull instead.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertUsers(final List<UserEntity> users) {
    // Room rejects this blocking call when it is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through the one compiled statement; an empty list writes nothing and
      // still commits.
      __insertionAdapterOfUserEntity.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure; if any insert throws, setTransactionSuccessful is skipped
      // and the whole batch rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteThreadMembers(final long threadId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one while that is in use; release in finally
    // hands it back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThreadMembers.acquire();
    _stmt.bindLong(1, threadId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThreadMembers.release(_stmt);
    }
  }

  /**
   * There is nothing to convert, because every bound value is a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
