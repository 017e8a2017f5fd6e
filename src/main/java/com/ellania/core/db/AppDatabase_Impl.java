/*
 * Implements AppDatabase on Room's runtime classes. Room calls createOpenHelper and
 * createInvalidationTracker while the builder sets the database up. The open helper's delegate
 * creates, drops and checks the three tables listed in TABLES and stamps room_master_table with
 * IDENTITY_HASH, which RoomOpenHelper compares on each later open. threadDao and userDao each make
 * their DAO on first call and share it afterwards, while clearAllTables empties every table in
 * TABLES inside one transaction.
 */
package com.ellania.core.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellania.core.db.data.dao.ThreadDao;
import com.ellania.core.db.data.dao.ThreadDao_Impl;
import com.ellania.core.db.data.dao.UserDao;
import com.ellania.core.db.data.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Written in the shape room-compiler 2.6.1 generates (no annotation processor in this build). */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written into room_master_table by createAllTables and passed to RoomOpenHelper, which throws
   * on open when the stored value differs from it.
   */
  private static final String IDENTITY_HASH = "5f1e0c3a9b7d4e2f8a6c1b3d5e7f9a0b";

  /**
   * Each row is a table name and its CREATE statement; createAllTables, dropAllTables,
   * onValidateSchema and clearAllTables all walk this array, so a table added here reaches all
   * four. createInvalidationTracker names the tables separately and needs the same edit. Column
   * names match those the DAOs bind: users lists twelve, the same twelve that UserDao_Impl's
   * insert names.
   */
  private static final String[][] TABLES = {
    {"threads", "CREATE TABLE IF NOT EXISTS `threads` (`id` INTEGER NOT NULL, `guid` TEXT, `title` TEXT, `details` TEXT, `coverThumbnail` TEXT, `coverPhoto` TEXT, `creatorId` INTEGER NOT NULL, `created` TEXT, `pinned` INTEGER NOT NULL, `recent` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `followOnly` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `postsCount` INTEGER NOT NULL, `position` INTEGER NOT NULL, `hasNewActivity` INTEGER NOT NULL, `detailsMissing` INTEGER NOT NULL, `canComment` INTEGER, `canDelete` INTEGER, `canLike` INTEGER, `canReport` INTEGER, `canShare` INTEGER, PRIMARY KEY(`id`))"},
    {"thread_members", "CREATE TABLE IF NOT EXISTS `thread_members` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threadId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `position` INTEGER NOT NULL)"},
    {"users", "CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `name` TEXT, `nickname` TEXT, `firstName` TEXT, `lastName` TEXT, `mutualFriendsCount` INTEGER NOT NULL, `isOfficial` INTEGER NOT NULL, `pictureId` INTEGER, `width` INTEGER, `height` INTEGER, `photoUrl` TEXT, `thumbnailUrl` TEXT, PRIMARY KEY(`id`))"}
  };

  /**
   * Filled on the first threadDao call; volatile so the unlocked check there sees a fully built
   * instance made by another thread.
   */
  private volatile ThreadDao _threadDao;

  /**
   * Same lazy, volatile holder, filled by userDao.
   */
  private volatile UserDao _userDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 matches version = 1 on AppDatabase; the last argument is the legacy hash
    // RoomOpenHelper accepts alongside IDENTITY_HASH.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Creates the tables in TABLES order; IF NOT EXISTS leaves an existing table and its rows
        // alone.
        for (String[] table : TABLES) {
          db.execSQL(table[1]);
        }
        // Room's own bookkeeping table, read on later opens to check the schema hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row holding the current
        // IDENTITY_HASH.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the tables in TABLES and leaves room_master_table; Room follows this with
        // createAllTables when it rebuilds the schema from scratch.
        for (String[] table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
      }

      // No seed rows are written, so a new database starts with all three tables empty.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open connection in RoomDatabase's mDatabase, then sets the invalidation
        // tracker up on it so change observers start working.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any Room FTS content-sync triggers before migrations run; none of the three tables
        // declares FTS.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The check is by presence only: TableInfo.read finds no columns for a table that does not
        // exist, and that is the one case that fails.
        for (String[] table : TABLES) {
          // The expected table is the one the CREATE statement above makes, read back the same way.
          final TableInfo existing = TableInfo.read(db, table[0]);
          if (existing.columns.isEmpty()) {
            // For example, with users absent the message reads "users is missing", and Room throws
            // an IllegalStateException carrying it after a create or a migration.
            return new RoomOpenHelper.ValidationResult(false, table[0] + " is missing");
          }
        }
        // All three tables exist, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "0a9f7e5d3b1c8a6f4e2d0c9b7a5f3e1d");
    // Wraps the database file name and the callback above; the factory from the builder, by
    // default the framework SQLite one, makes the helper that opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match TABLES: writes to any of them reach observers registered on that
    // table name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "threads", "thread_members", "users");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since deleting and
    // vacuuming the whole file blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so the three DELETEs apply together or not at all; room_master_table is
      // not in TABLES and keeps its hash row.
      super.beginTransaction();
      for (String[] table : TABLES) {
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a DELETE threw; if setTransactionSuccessful was not reached, the
      // transaction rolls back.
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file so that VACUUM can shrink
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open, for example when clearAllTables is called inside
      // runInTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters its code needs; UserDao_Impl lists none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ThreadDao.class, ThreadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so no specs are required, and getAutoMigrations returns an
    // empty list as well.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ThreadDao threadDao() {
    // Fast path without the lock once the DAO exists.
    if (_threadDao != null) {
      return _threadDao;
    }
    // A second check under the lock, so two threads racing on the first call still build only one
    // ThreadDao_Impl.
    synchronized (this) {
      if (_threadDao == null) {
        _threadDao = new ThreadDao_Impl(this);
      }
      return _threadDao;
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    }
    synchronized (this) {
      // Same double-checked creation as threadDao, making a single UserDao_Impl.
      if (_userDao == null) {
        _userDao = new UserDao_Impl(this);
      }
      return _userDao;
    }
  }
}
