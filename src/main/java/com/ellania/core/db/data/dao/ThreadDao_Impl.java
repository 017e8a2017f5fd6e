/*
 * Gives thread rows and their members a Room-backed store, turning Java entities into SQL writes
 * and query rows back into entities. Writes go through two insert adapters or eleven shared
 * prepared statements, and each write commits only if its statement returned without throwing.
 * Reads map the 22 columns of the threads table into ThreadEntity objects and can attach the
 * creator user and the member list. A read that attaches relations walks its cursor twice: the
 * first pass gathers creator ids and thread ids into hash maps, the two private fetch helpers fill
 * those maps with batched IN queries, and the second pass builds the results from the filled maps.
 * Methods that return Flow wrap the same query in a Callable that the library runs again whenever
 * one of the listed tables changes. Those methods keep one bound query alive until their Callable
 * is finalized.
 */
package com.ellania.core.db.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellania.core.db.ThreadEntity;
import com.ellania.core.db.ThreadMemberEntity;
import com.ellania.core.db.UserEntity;
import com.ellania.core.db.complex.ThreadEntityWithMembers;
import com.ellania.core.db.complex.ThreadMemberEntityWithUser;
import com.ellania.core.db.embedded.EmbeddedManageOptions;
import com.ellania.core.db.embedded.EmbeddedPicture;

import converters.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Unchecked-cast warnings are suppressed for the whole class. The class holds one database handle,
 * one Converters instance, two insert adapters and eleven shared statements. All of them are set
 * once in the constructor and then shared by every later call.
 */
@SuppressWarnings("unchecked")
public final class ThreadDao_Impl implements ThreadDao {
  /**
   * Database that every statement and query runs on. It also provides the transaction calls used
   * by the write methods and the change tracking that the Flow-returning methods depend on.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole thread rows and serves both insertThread and insertThreads, so the column order
   * and the bind order below hold for single inserts and batch inserts alike.
   */
  private final EntityInsertionAdapter<ThreadEntity> __insertionAdapterOfThreadEntity;

  /**
   * Writes rows of the thread_members table for insertThreadMembers. It binds four plain long
   * values and nothing else.
   */
  private final EntityInsertionAdapter<ThreadMemberEntity> __insertionAdapterOfThreadMemberEntity;

  /**
   * Single Converters instance that turns the created value into the text written to the created
   * column and turns that text back into a value. It is used by the thread insert adapter and by
   * every method that maps a thread row.
   */
  private final Converters __converters = new Converters();

  /**
   * Each SharedSQLiteStatement field holds fixed SQL that is compiled the first time it is
   * acquired and reused afterwards. The update and delete methods acquire one, bind new arguments,
   * run it and release it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteThread;

  private final SharedSQLiteStatement __preparedStmtOfUpdateThreadTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateThreadDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateThreadCover;

  /**
   * The lock statement writes the literal 1 into locked, so its only argument is the thread id. No
   * statement in this class writes 0 back into that column.
   */
  private final SharedSQLiteStatement __preparedStmtOfLockThread;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowOnly;

  private final SharedSQLiteStatement __preparedStmtOfSetHasNewActivity;

  /**
   * The reset statement has no WHERE clause and no placeholder, so one run changes hasNewActivity
   * on every row of the threads table.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetThreadsActivity;

  /**
   * The statement filters on pinned = 1 alone, so one run removes every pinned thread at once,
   * whatever its id or position.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePinThreads;

  private final SharedSQLiteStatement __preparedStmtOfPinThread;

  private final SharedSQLiteStatement __preparedStmtOfUnpinThread;

  /**
   * Creates each adapter and shared statement against the given database. The SQL text is only
   * requested through createQuery when a statement is first acquired or an insert first runs, not
   * inside this constructor.
   */
  public ThreadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThreadEntity = new EntityInsertionAdapter<ThreadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a new row colliding on a key makes SQLite drop the old row and
        // store the new one. Re-inserting a thread with an existing id therefore overwrites all 22
        // columns, including pinned, position and hasNewActivity, with whatever the entity holds.
        return "INSERT OR REPLACE INTO `threads` (`id`,`guid`,`title`,`details`,`coverThumbnail`,`coverPhoto`,`creatorId`,`created`,`pinned`,`recent`,`locked`,`followOnly`,`membersCount`,`postsCount`,`position`,`hasNewActivity`,`detailsMissing`,`canComment`,`canDelete`,`canLike`,`canReport`,`canShare`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreadEntity value) {
        // Placeholders are numbered from 1 in the column order of the INSERT text: id is
        // placeholder 1 and the five nullable strings are 2 to 6. A null getter result is bound as
        // SQL NULL, not as an empty string.
        stmt.bindLong(1, value.getId());
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDetails());
        }
        if (value.getCoverThumbnail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoverThumbnail());
        }
        if (value.getCoverPhoto() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverPhoto());
        }
        // creatorId is bound with no null check because its getter returns a primitive long.
        stmt.bindLong(7, value.getCreatorId());
        // The date goes through the shared Converters before binding. If that conversion returns
        // null, placeholder 8 gets SQL NULL, and the read path later hands that null back to
        // toDate.
        final String _tmp = __converters.fromDate(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Each boolean is stored as the integer 1 or 0. The read methods decode with != 0, so a
        // row written here as 1 reads back as true.
        final int _tmp_1 = value.isPinned() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isRecent() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isLocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4 = value.isFollowOnly() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // membersCount, postsCount and position are int values widened to long for bindLong. They
        // are stored exactly as given, with no range check.
        stmt.bindLong(13, value.getMembersCount());
        stmt.bindLong(14, value.getPostsCount());
        stmt.bindLong(15, value.getPosition());
        final int _tmp_5 = value.isHasNewActivity() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6 = value.isDetailsMissing() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        // The five permission flags come from the nested options object. When that object is null,
        // columns 18 to 22 are set to NULL. Reads turn NULL into 0 through getInt, so such a
        // thread comes back with a non-null options object and all five permissions false.
        final EmbeddedManageOptions _tmpManageOptions = value.getManageOptions();
        if (_tmpManageOptions != null) {
          final int _tmp_7 = _tmpManageOptions.getCanComment() ? 1 : 0;
          stmt.bindLong(18, _tmp_7);
          final int _tmp_8 = _tmpManageOptions.getCanDelete() ? 1 : 0;
          stmt.bindLong(19, _tmp_8);
          final int _tmp_9 = _tmpManageOptions.getCanLike() ? 1 : 0;
          stmt.bindLong(20, _tmp_9);
          final int _tmp_10 = _tmpManageOptions.getCanReport() ? 1 : 0;
          stmt.bindLong(21, _tmp_10);
          final int _tmp_11 = _tmpManageOptions.getCanShare() ? 1 : 0;
          stmt.bindLong(22, _tmp_11);
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Adapter for member rows, used only by insertThreadMembers, which passes a whole list in one
    // transaction.
    this.__insertionAdapterOfThreadMemberEntity = new EntityInsertionAdapter<ThreadMemberEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column. If that column
        // is an integer primary key, SQLite then assigns a fresh key, so a member with id 0 is
        // added as a new row. Any other id is written as given and, because of OR REPLACE,
        // overwrites the row that already has that id.
        return "INSERT OR REPLACE INTO `thread_members` (`id`,`threadId`,`userId`,`position`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreadMemberEntity value) {
        // The four bind positions follow the column list id, threadId, userId, position. position
        // is an int widened to long.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getThreadId());
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getPosition());
      }
    };
    this.__preparedStmtOfDeleteThread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM threads WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateThreadTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE threads SET title = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateThreadDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE threads SET details = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateThreadCover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new photo takes placeholder 1, the thumbnail 2 and the thread id 3. Both covers are
        // plain strings, so swapping the arguments in updateThreadCover would compile and store
        // them in the wrong columns.
        final String _query = "UPDATE threads SET coverPhoto = ?, coverThumbnail = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfLockThread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE threads SET locked = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFollowOnly = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // followOnly gets a bound 0 or 1, unlike the lock statement, so the same statement can
        // turn the flag on and off.
        final String _query = "UPDATE threads SET followOnly = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetHasNewActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE threads SET hasNewActivity = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetThreadsActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholder here, so resetThreadsActivity binds nothing before running it.
        final String _query = "UPDATE threads SET hasNewActivity = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePinThreads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Pinned rows are deleted outright rather than unpinned, so their other columns are gone
        // as well.
        final String _query = "DELETE FROM threads WHERE pinned = 1";
        return _query;
      }
    };
    this.__preparedStmtOfPinThread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Pinning and unpinning change only the pinned column. position keeps its stored value,
        // and the pinned reads sort by that value.
        final String _query = "UPDATE threads SET pinned = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnpinThread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE threads SET pinned = 0 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertThread(final ThreadEntity thread) {
    // Checks that no suspending transaction is open on the calling thread, then runs the insert
    // inside a transaction. If the insert throws, setTransactionSuccessful is skipped and
    // endTransaction in the finally block rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity through its bind method and runs the INSERT OR REPLACE text,
      // so a thread whose id already exists is overwritten rather than rejected.
      __insertionAdapterOfThreadEntity.insert(thread);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertThreadMembers(final List<ThreadMemberEntity> members) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: every member is stored, or none is if one
      // insert throws. An empty list commits a transaction that writes nothing.
      __insertionAdapterOfThreadMemberEntity.insert(members);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertThreads(final List<ThreadEntity> threads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is written in one transaction. If two entities share an id, the
      // later one in the list wins: for ids [3, 5, 3] the table ends up with one row for 3,
      // holding the values of the third element.
      __insertionAdapterOfThreadEntity.insert(threads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteThread(final long threadId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement, or a new one if the cached one is already in
    // use. The matching release in the finally block returns it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThread.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction opens. The compiled statement keeps the value until
    // the next call binds over it.
    _stmt.bindLong(_argIndex, threadId);
    __db.beginTransaction();
    try {
      // The count of affected rows is ignored. Deleting an id that has no row changes nothing and
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to its slot only after the transaction is closed, so a later
      // caller never gets it while this delete is still open.
      __preparedStmtOfDeleteThread.release(_stmt);
    }
  }

  @Override
  public void deleteThreads(final List<Long> threadIds) {
    __db.assertNotSuspendingTransaction();
    // One placeholder is added per id, so the SQL text changes with the list size. That is why the
    // statement is compiled fresh on each call instead of coming from a shared slot. For ids [4,
    // 9, 12] the text is DELETE FROM threads WHERE id in (?,?,?), with 4, 9 and 12 bound to
    // positions 1 to 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM threads WHERE id in (");
    final int _inputSize = threadIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement prepares this exact text. It is never released into a pool, since no shared
    // slot owns it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : threadIds) {
      // A null element is bound as SQL NULL. id in (NULL) matches no row, so null entries remove
      // nothing while the other ids are still deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction opens only after every id is bound, so a failure during the delete rolls
    // back the whole batch.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Both arguments are bound by position before the transaction opens: the title to the SET
   * placeholder, the id to the WHERE one. A null title is bound as SQL NULL, not as an empty string.
   */
  @Override
  public void updateThreadTitle(final long threadId, final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateThreadTitle.acquire();
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, threadId);
    _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    __db.beginTransaction();
    try {
      // An id with no matching row updates nothing, and the transaction still commits because no
      // exception was raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateThreadTitle.release(_stmt);
    }
  }

  @Override
  public void updateThreadDetails(final long threadId, final String details) {
    // Same scheme as the title update: details goes to placeholder 1 and the id to 2. A null
    // details clears the column to NULL rather than leaving the old text in place.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateThreadDetails.acquire();
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, threadId);
    _argIndex = 1;
    if (details == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, details);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateThreadDetails.release(_stmt);
    }
  }

  @Override
  public void updateThreadCover(final long threadId, final String coverPhoto,
      final String coverThumbnail) {
    // Both cover columns are always written together, so passing null for one of them clears it
    // even if the caller meant to change only the other.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateThreadCover.acquire();
    // The id is bound first at position 3, then photo at 1 and thumbnail at 2. The order of the
    // bind calls does not matter, only the positions they target.
    int _argIndex = 3;
    _stmt.bindLong(_argIndex, threadId);
    _argIndex = 1;
    if (coverPhoto == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverPhoto);
    }
    _argIndex = 2;
    if (coverThumbnail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverThumbnail);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateThreadCover.release(_stmt);
    }
  }

  @Override
  public void lockThread(final long threadId) {
    // Takes only the id because the SQL writes a fixed 1. Calling it on a thread that is already
    // locked, or on an id with no row, leaves the table as it was.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfLockThread.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, threadId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfLockThread.release(_stmt);
    }
  }

  @Override
  public void updateFollowOnly(final long threadId, final boolean followOnly) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowOnly.acquire();
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, threadId);
    _argIndex = 1;
    // The boolean is turned into 1 or 0 before binding because the threads table stores flags as
    // integers. This matches the != 0 test that the read methods use to decode them.
    final int _tmp = followOnly ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFollowOnly.release(_stmt);
    }
  }

  @Override
  public void setHasNewActivity(final long threadId, final boolean hasNewActivity) {
    // Sets or clears the activity flag on one thread only. resetThreadsActivity is the operation
    // that clears it on all threads in one statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasNewActivity.acquire();
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, threadId);
    _argIndex = 1;
    final int _tmp = hasNewActivity ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetHasNewActivity.release(_stmt);
    }
  }

  @Override
  public void resetThreadsActivity() {
    // Nothing is bound because the SQL has no placeholder. With three flagged threads, one run
    // leaves all three reading false and costs one statement instead of three.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetThreadsActivity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetThreadsActivity.release(_stmt);
    }
  }

  @Override
  public void deletePinThreads() {
    // Removes every pinned thread in a single transaction. Afterwards pinnedThreads returns an
    // empty list and pinnedThreadsCountData emits 0.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePinThreads.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePinThreads.release(_stmt);
    }
  }

  @Override
  public void pinThread(final long threadId) {
    // Sets pinned to 1 for one id and leaves position unchanged, so the thread's place among
    // pinned threads is its existing position value.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfPinThread.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, threadId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPinThread.release(_stmt);
    }
  }

  @Override
  public void unpinThread(final long threadId) {
    // Sets pinned to 0 so the thread drops out of every pinned query, while its row and its
    // position value stay in the table.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnpinThread.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, threadId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnpinThread.release(_stmt);
    }
  }

  @Override
  public List<ThreadEntity> allThreads() {
    // No ORDER BY, so the list follows whatever order SQLite returns the rows in.
    final String _sql = "SELECT * FROM threads";
    // acquire takes a pooled query holder sized for zero arguments. The finally block releases it
    // after closing the cursor so the holder can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells the library to use the cursor as returned. This method reads the rows in one
    // forward pass, so no in-memory copy is needed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // straight away if one of the 22 columns is missing, instead of misreading later rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<ThreadEntity> _result = new ArrayList<ThreadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreadEntity _item;
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        // The five permission flags are read first and packed into a new options object for each
        // row, so no two returned threads share one options instance.
        _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
        final boolean _tmpCanDelete;
        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
        final boolean _tmpCanLike;
        _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
        final boolean _tmpCanReport;
        _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
        final boolean _tmpCanShare;
        _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _item = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        // Each nullable text column is checked with isNull before getString, so SQL NULL becomes
        // Java null explicitly rather than depending on the cursor's conversion.
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _item.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _item.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _item.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreated);
        }
        // The stored text, or null, goes through the shared Converters, which decides what a null
        // or unparsable created value becomes.
        _item.setCreated(__converters.toDate(_tmp));
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        // A flag is true for any non-zero integer, not only 1. A stored 2 also reads as pinned.
        _tmpPinned = _tmp_1 != 0;
        _item.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_2 != 0;
        _item.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_4 != 0;
        _item.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        // Counts and position are read with getInt. A NULL in these columns reads as 0.
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _item.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _item.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_5 != 0;
        _item.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_6 != 0;
        _item.setDetailsMissing(_tmpDetailsMissing);
        _item.setManageOptions(_tmpManageOptions);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query holder is released, and both happen in the finally
      // block whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreadEntityWithMembers> pinnedThreadsWithMembers() {
    // Only pinned rows, sorted by position from low to high. Two threads with the same position
    // come out in an order SQL leaves undefined.
    final String _sql = "SELECT * FROM threads WHERE pinned = 1 ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // true lets the library copy the rows into memory when the result does not fit in one cursor
    // window. This cursor is walked twice, once to gather keys and once to build results, and the
    // copy makes the second walk possible.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      // Maps each creator id to its user. Every value starts as null, and only the users fetch
      // helper replaces it, so a creator with no users row stays null in the result.
      final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
      // Maps each thread id to its member list. Each list is created empty during the first pass
      // and filled in place by the members helper, so the lists handed out are these same objects.
      final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        // Creator ids are collected with put, which only overwrites the null value when a key is
        // already present. For creators 3, 3 and 8 the users query binds just 3 and 8.
        _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
        _collectionCreator.put(_tmpKey, null);
        final Long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        // A list already stored for the id is kept rather than replaced. If the same id came up
        // twice, both results would share one list.
        if (_collectionMembers.get(_tmpKey_1) == null) {
          _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
        }
      }
      // moveToPosition(-1) puts the cursor back before the first row so the second loop starts
      // again from row one. Without it, that loop would find no rows and the method would return
      // an empty list.
      _cursor.moveToPosition(-1);
      // Creators are loaded before members. Both helpers fill their maps in place, and the members
      // helper also loads the user for each member.
      __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
      __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
      // Sized from the row count, so the result has exactly one entry per pinned row.
      final List<ThreadEntityWithMembers> _result = new ArrayList<ThreadEntityWithMembers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreadEntityWithMembers _item;
        final ThreadEntity _tmpThread;
        final UserEntity _tmpCreator;
        ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
        final boolean _tmpCanDelete;
        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
        final boolean _tmpCanLike;
        _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
        final boolean _tmpCanReport;
        _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
        final boolean _tmpCanShare;
        _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _tmpThread = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpThread.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _tmpThread.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpThread.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _tmpThread.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _tmpThread.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _tmpThread.setCreatorId(_tmpCreatorId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreated);
        }
        _tmpThread.setCreated(__converters.toDate(_tmp));
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _tmpThread.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_2 != 0;
        _tmpThread.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        _tmpThread.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_4 != 0;
        _tmpThread.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _tmpThread.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _tmpThread.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _tmpThread.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_5 != 0;
        _tmpThread.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_6 != 0;
        _tmpThread.setDetailsMissing(_tmpDetailsMissing);
        _tmpThread.setManageOptions(_tmpManageOptions);
        final Long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
        // The creator is looked up again by the creatorId of the current row. It is null when the
        // users table had no matching row.
        _tmpCreator = _collectionCreator.get(_tmpKey_2);
        final Long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        // The fallback empty list is used only if the id was not added in the first pass. It
        // ensures setMembers never receives null.
        _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
        if (_tmpMembersCollection == null) {
          _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
        }
        // The result bundles the mapped thread, its possibly null creator and its member list.
        _item = new ThreadEntityWithMembers();
        _item.setThread(_tmpThread);
        _item.setCreator(_tmpCreator);
        _item.setMembers(_tmpMembersCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreadEntityWithMembers> sharedThreadsWithMembers(final long userId) {
    // The inner join keeps only threads that have a thread_members row for the given user. CASE
    // gives the row with id -2 the value 1 and every other row 2, so that row comes first and the
    // rest follow by created, descending. For ids 5, -2 and 7, with 7 created last, the order is
    // -2, 7, 5.
    final String _sql = "\n"
            + "    SELECT t.* FROM threads AS t\n"
            + "    INNER JOIN thread_members AS tm ON tm.threadId = t.id\n"
            + "    WHERE tm.userId = ?\n"
            + "    ORDER BY CASE WHEN t.id = -2 THEN 1 ELSE 2 END ASC, t.created DESC\n"
            + "    ";
    // The pooled query holder is sized for the single userId argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // true again because this cursor is read twice, once for keys and once to build results.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
      final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
        // Creator ids are deduplicated by the map here too, so one users query serves all the
        // shared threads.
        _collectionCreator.put(_tmpKey, null);
        final Long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionMembers.get(_tmpKey_1) == null) {
          _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
      // The members helper loads every member of each returned thread by threadId. The attached
      // lists therefore hold all members, not only the user the join filtered on.
      __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
      final List<ThreadEntityWithMembers> _result = new ArrayList<ThreadEntityWithMembers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreadEntityWithMembers _item;
        final ThreadEntity _tmpThread;
        final UserEntity _tmpCreator;
        ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
        final boolean _tmpCanDelete;
        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
        final boolean _tmpCanLike;
        _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
        final boolean _tmpCanReport;
        _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
        final boolean _tmpCanShare;
        _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _tmpThread = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpThread.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _tmpThread.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpThread.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _tmpThread.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _tmpThread.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _tmpThread.setCreatorId(_tmpCreatorId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreated);
        }
        _tmpThread.setCreated(__converters.toDate(_tmp));
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _tmpThread.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_2 != 0;
        _tmpThread.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        _tmpThread.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_4 != 0;
        _tmpThread.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _tmpThread.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _tmpThread.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _tmpThread.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_5 != 0;
        _tmpThread.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_6 != 0;
        _tmpThread.setDetailsMissing(_tmpDetailsMissing);
        _tmpThread.setManageOptions(_tmpManageOptions);
        final Long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
        // The creator lookup uses the same map filled above and can be null for a creator with no
        // users row.
        _tmpCreator = _collectionCreator.get(_tmpKey_2);
        final Long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
        if (_tmpMembersCollection == null) {
          _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
        }
        _item = new ThreadEntityWithMembers();
        _item.setThread(_tmpThread);
        _item.setCreator(_tmpCreator);
        _item.setMembers(_tmpMembersCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreadEntity> pinnedThreads() {
    // Same filter and sort as pinnedThreadsWithMembers, but without creator or member data, so
    // only the threads table is read.
    final String _sql = "SELECT * FROM threads WHERE pinned = 1 ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false because this cursor is read in one pass with no rewind.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      // No pinned rows gives an empty list rather than null.
      final List<ThreadEntity> _result = new ArrayList<ThreadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreadEntity _item;
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
        final boolean _tmpCanDelete;
        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
        final boolean _tmpCanLike;
        _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
        final boolean _tmpCanReport;
        _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
        final boolean _tmpCanShare;
        _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _item = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _item.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _item.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _item.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _item.setCreatorId(_tmpCreatorId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(__converters.toDate(_tmp));
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _item.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_2 != 0;
        _item.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_4 != 0;
        _item.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _item.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _item.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_5 != 0;
        _item.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_6 != 0;
        _item.setDetailsMissing(_tmpDetailsMissing);
        _item.setManageOptions(_tmpManageOptions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreadEntityWithMembers> allThreadsWithMembers() {
    // No WHERE clause: every thread is returned, the row with id -2 first and then the others by
    // created, descending.
    final String _sql = "\n"
            + "    SELECT * FROM threads\n"
            + "    ORDER BY CASE WHEN id = -2 THEN 1 ELSE 2 END ASC, created DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // true because creators and members are gathered in a first pass and the cursor is then
    // rewound.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
      final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
      // This first pass covers every thread in the table, so a large table can send more than 999
      // keys to the helpers. That triggers their chunking.
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
        _collectionCreator.put(_tmpKey, null);
        final Long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionMembers.get(_tmpKey_1) == null) {
          _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
        }
      }
      _cursor.moveToPosition(-1);
      // Each helper runs its own IN queries. With 1200 distinct creators, the users helper runs
      // two queries, one for 999 ids and one for 201.
      __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
      __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
      final List<ThreadEntityWithMembers> _result = new ArrayList<ThreadEntityWithMembers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreadEntityWithMembers _item;
        final ThreadEntity _tmpThread;
        final UserEntity _tmpCreator;
        ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
        final boolean _tmpCanDelete;
        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
        final boolean _tmpCanLike;
        _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
        final boolean _tmpCanReport;
        _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
        final boolean _tmpCanShare;
        _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _tmpThread = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpThread.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _tmpThread.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpThread.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _tmpThread.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _tmpThread.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _tmpThread.setCreatorId(_tmpCreatorId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreated);
        }
        _tmpThread.setCreated(__converters.toDate(_tmp));
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _tmpThread.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_2 != 0;
        _tmpThread.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        _tmpThread.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_4 != 0;
        _tmpThread.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _tmpThread.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _tmpThread.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _tmpThread.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_5 != 0;
        _tmpThread.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_6 != 0;
        _tmpThread.setDetailsMissing(_tmpDetailsMissing);
        _tmpThread.setManageOptions(_tmpManageOptions);
        final Long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
        // A thread whose creator row is missing gets a null creator, but it still appears in the
        // list.
        _tmpCreator = _collectionCreator.get(_tmpKey_2);
        final Long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
        if (_tmpMembersCollection == null) {
          _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
        }
        _item = new ThreadEntityWithMembers();
        _item.setThread(_tmpThread);
        _item.setCreator(_tmpCreator);
        _item.setMembers(_tmpMembersCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreadEntityWithMembers> threadsWithMembers(final List<Long> threadIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per requested id. There is no ORDER BY, so results follow SQLite's order,
    // not the order of threadIds. Repeated ids do not repeat rows: [9, 4, 9] returns at most two
    // threads. An empty list produces an empty IN list, which SQLite accepts and which matches
    // nothing.
    _stringBuilder.append("SELECT * FROM threads WHERE id in (");
    final int _inputSize = threadIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the IN list holds every placeholder in this
    // query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : threadIds) {
      // A null element is bound as NULL and matches no row. The other ids are still looked up.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // true because the rows are read twice to gather keys and then build results.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
      final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
      // If no id matched, both maps stay empty, the helpers return at once, and the method returns
      // an empty list.
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
        _collectionCreator.put(_tmpKey, null);
        final Long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionMembers.get(_tmpKey_1) == null) {
          _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
      __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
      final List<ThreadEntityWithMembers> _result = new ArrayList<ThreadEntityWithMembers>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreadEntityWithMembers _item_1;
        final ThreadEntity _tmpThread;
        final UserEntity _tmpCreator;
        ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
        final boolean _tmpCanDelete;
        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
        final boolean _tmpCanLike;
        _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
        final boolean _tmpCanReport;
        _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
        final boolean _tmpCanShare;
        _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _tmpThread = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpThread.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _tmpThread.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpThread.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _tmpThread.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _tmpThread.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _tmpThread.setCreatorId(_tmpCreatorId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreated);
        }
        _tmpThread.setCreated(__converters.toDate(_tmp));
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _tmpThread.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_2 != 0;
        _tmpThread.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        _tmpThread.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_4 != 0;
        _tmpThread.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _tmpThread.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _tmpThread.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _tmpThread.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_5 != 0;
        _tmpThread.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_6 != 0;
        _tmpThread.setDetailsMissing(_tmpDetailsMissing);
        _tmpThread.setManageOptions(_tmpManageOptions);
        final Long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
        _tmpCreator = _collectionCreator.get(_tmpKey_2);
        final Long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        // Members come from the map keyed by this thread's id. A thread with no member rows gets
        // an empty list.
        _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
        if (_tmpMembersCollection == null) {
          _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
        }
        _item_1 = new ThreadEntityWithMembers();
        _item_1.setThread(_tmpThread);
        _item_1.setCreator(_tmpCreator);
        _item_1.setMembers(_tmpMembersCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreadEntity> threads(final List<Long> threadIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fetches thread rows by id with no relations. Order follows SQLite rather than the order of
    // the input list, and duplicate or missing ids simply produce fewer results.
    _stringBuilder.append("SELECT * FROM threads WHERE id in (");
    final int _inputSize = threadIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : threadIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // false because the cursor is read once and never rewound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      // Ids with no row are simply absent from the list. Nothing marks which ones were missing.
      final List<ThreadEntity> _result = new ArrayList<ThreadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreadEntity _item_1;
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
        final boolean _tmpCanDelete;
        _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
        final boolean _tmpCanLike;
        _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
        final boolean _tmpCanReport;
        _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
        final boolean _tmpCanShare;
        _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _item_1 = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _item_1.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _item_1.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _item_1.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _item_1.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _item_1.setCreatorId(_tmpCreatorId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreated);
        }
        _item_1.setCreated(__converters.toDate(_tmp));
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _item_1.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_2 != 0;
        _item_1.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_3 != 0;
        _item_1.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_4 != 0;
        _item_1.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _item_1.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _item_1.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item_1.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_5 != 0;
        _item_1.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_6 != 0;
        _item_1.setDetailsMissing(_tmpDetailsMissing);
        _item_1.setManageOptions(_tmpManageOptions);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<ThreadEntity>> threadsData(final List<Long> threadIds) {
    // The IN list and its bindings are fixed here, before the flow exists. Each re-query reuses
    // them, so later changes to the caller's list do not change what the flow watches.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM threads WHERE id in (");
    final int _inputSize = threadIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The loop walks the caller's list once, at call time, to bind every element. A null element
    // is bound as NULL and matches nothing.
    for (Long _item : threadIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // createFlow runs the callable when the flow is collected, and again after each change the
    // database reports for the threads table. false means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"threads"}, new Callable<List<ThreadEntity>>() {
      @Override
      public List<ThreadEntity> call() throws Exception {
        // Only threads is observed, and the query has no relations, so false is used and the
        // cursor is read once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          // Each run builds a new list, so every emission holds new entity objects.
          final List<ThreadEntity> _result = new ArrayList<ThreadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThreadEntity _item_1;
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
            final boolean _tmpCanDelete;
            _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
            final boolean _tmpCanLike;
            _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
            final boolean _tmpCanReport;
            _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
            final boolean _tmpCanShare;
            _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _item_1 = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _item_1.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item_1.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _item_1.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _item_1.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _item_1.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _item_1.setCreatorId(_tmpCreatorId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            _item_1.setCreated(__converters.toDate(_tmp));
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            _item_1.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_2 != 0;
            _item_1.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            _item_1.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_4 != 0;
            _item_1.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _item_1.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _item_1.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item_1.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_5 != 0;
            _item_1.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_6 != 0;
            _item_1.setDetailsMissing(_tmpDetailsMissing);
            _item_1.setManageOptions(_tmpManageOptions);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the query holder stays acquired because the
          // next run reuses it with the same bindings.
          _cursor.close();
        }
      }

      // The pooled query holder is released only when the garbage collector finalizes this
      // callable. Until then it stays bound with the ids captured above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ThreadEntity>> allThreadsData() {
    // Every thread row with no filter or order, observed as a stream instead of read once like
    // allThreads.
    final String _sql = "SELECT * FROM threads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to threads, including the flag updates above, causes a new full read and a new
    // list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"threads"}, new Callable<List<ThreadEntity>>() {
      @Override
      public List<ThreadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          final List<ThreadEntity> _result = new ArrayList<ThreadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThreadEntity _item;
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
            final boolean _tmpCanDelete;
            _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
            final boolean _tmpCanLike;
            _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
            final boolean _tmpCanReport;
            _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
            final boolean _tmpCanShare;
            _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _item = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _item.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _item.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _item.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _item.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _item.setCreatorId(_tmpCreatorId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            _item.setCreated(__converters.toDate(_tmp));
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            _item.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_2 != 0;
            _item.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            _item.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_4 != 0;
            _item.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _item.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _item.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_5 != 0;
            _item.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_6 != 0;
            _item.setDetailsMissing(_tmpDetailsMissing);
            _item.setManageOptions(_tmpManageOptions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Long> allThreadsWithMembersCountData() {
    // Counts only rows of the threads table. Member rows play no part in the number emitted.
    final String _sql = "SELECT COUNT(*) FROM threads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only threads. Member inserts alone do not trigger a new count.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"threads"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) yields one row, so column 0 holds the count. The null branches map an absent
          // row or a NULL value to a null Long.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ThreadEntityWithMembers>> pinnedThreadsWithMembersData() {
    // Pinned threads sorted by position, each bundled with its creator and members, as a stream.
    final String _sql = "SELECT * FROM threads WHERE pinned = 1 ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes users, thread_members and threads because each result draws on all three. A change
    // to a member's user row also causes a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"users","thread_members","threads"}, new Callable<List<ThreadEntityWithMembers>>() {
      @Override
      public List<ThreadEntityWithMembers> call() throws Exception {
        // true because the callable rewinds the cursor after gathering keys.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
          final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
            _collectionCreator.put(_tmpKey, null);
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionMembers.get(_tmpKey_1) == null) {
              _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
            }
          }
          // The rewind is repeated on every run because each run opens a new cursor from the same
          // query holder.
          _cursor.moveToPosition(-1);
          __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
          __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
          final List<ThreadEntityWithMembers> _result = new ArrayList<ThreadEntityWithMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThreadEntityWithMembers _item_1;
            final ThreadEntity _tmpThread;
            final UserEntity _tmpCreator;
            ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
            final boolean _tmpCanDelete;
            _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
            final boolean _tmpCanLike;
            _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
            final boolean _tmpCanReport;
            _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
            final boolean _tmpCanShare;
            _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _tmpThread = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpThread.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _tmpThread.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpThread.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _tmpThread.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _tmpThread.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpThread.setCreatorId(_tmpCreatorId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpThread.setCreated(__converters.toDate(_tmp));
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            _tmpThread.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_2 != 0;
            _tmpThread.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            _tmpThread.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_4 != 0;
            _tmpThread.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _tmpThread.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _tmpThread.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _tmpThread.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_5 != 0;
            _tmpThread.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_6 != 0;
            _tmpThread.setDetailsMissing(_tmpDetailsMissing);
            _tmpThread.setManageOptions(_tmpManageOptions);
            final Long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpCreator = _collectionCreator.get(_tmpKey_2);
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
            }
            _item_1 = new ThreadEntityWithMembers();
            _item_1.setThread(_tmpThread);
            _item_1.setCreator(_tmpCreator);
            _item_1.setMembers(_tmpMembersCollection);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ThreadEntity>> pinnedThreadsData() {
    // Only pinned threads, sorted by position, with no relations attached.
    final String _sql = "SELECT * FROM threads WHERE pinned = 1 ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the threads table is observed because no creator or member data goes into the result.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"threads"}, new Callable<List<ThreadEntity>>() {
      @Override
      public List<ThreadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          final List<ThreadEntity> _result = new ArrayList<ThreadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThreadEntity _item;
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
            final boolean _tmpCanDelete;
            _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
            final boolean _tmpCanLike;
            _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
            final boolean _tmpCanReport;
            _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
            final boolean _tmpCanShare;
            _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _item = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _item.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _item.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _item.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _item.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _item.setCreatorId(_tmpCreatorId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            _item.setCreated(__converters.toDate(_tmp));
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            _item.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_2 != 0;
            _item.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            _item.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_4 != 0;
            _item.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _item.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _item.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_5 != 0;
            _item.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_6 != 0;
            _item.setDetailsMissing(_tmpDetailsMissing);
            _item.setManageOptions(_tmpManageOptions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Long> pinnedThreadsCountData() {
    // Counts rows whose pinned column equals 1. Pinning, unpinning or deletePinThreads changes the
    // number and triggers a new emission.
    final String _sql = "SELECT COUNT(*) FROM threads WHERE pinned = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only threads is observed, which covers every statement here that changes the pinned column.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"threads"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The single COUNT row gives the number of pinned threads, 0 when none are pinned.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ThreadEntityWithMembers>> threadsWithMembersData(final List<Long> threadIds) {
    // The ids are bound once here. The flow keeps querying exactly this set, in SQLite's order,
    // whatever happens to the caller's list afterwards.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM threads WHERE id in (");
    final int _inputSize = threadIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : threadIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Observes all three tables, so inserting a member into one of the watched threads, or
    // changing a member's user, causes a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"users","thread_members","threads"}, new Callable<List<ThreadEntityWithMembers>>() {
      @Override
      public List<ThreadEntityWithMembers> call() throws Exception {
        // true because the rows are read twice within each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
          final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
            _collectionCreator.put(_tmpKey, null);
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionMembers.get(_tmpKey_1) == null) {
              _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
          __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
          final List<ThreadEntityWithMembers> _result = new ArrayList<ThreadEntityWithMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThreadEntityWithMembers _item_1;
            final ThreadEntity _tmpThread;
            final UserEntity _tmpCreator;
            ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
            final boolean _tmpCanDelete;
            _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
            final boolean _tmpCanLike;
            _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
            final boolean _tmpCanReport;
            _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
            final boolean _tmpCanShare;
            _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _tmpThread = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpThread.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _tmpThread.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpThread.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _tmpThread.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _tmpThread.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpThread.setCreatorId(_tmpCreatorId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpThread.setCreated(__converters.toDate(_tmp));
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            _tmpThread.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_2 != 0;
            _tmpThread.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            _tmpThread.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_4 != 0;
            _tmpThread.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _tmpThread.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _tmpThread.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _tmpThread.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_5 != 0;
            _tmpThread.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_6 != 0;
            _tmpThread.setDetailsMissing(_tmpDetailsMissing);
            _tmpThread.setManageOptions(_tmpManageOptions);
            final Long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpCreator = _collectionCreator.get(_tmpKey_2);
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
            }
            _item_1 = new ThreadEntityWithMembers();
            _item_1.setThread(_tmpThread);
            _item_1.setCreator(_tmpCreator);
            _item_1.setMembers(_tmpMembersCollection);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ThreadEntityWithMembers>> allThreadsWithMembersData() {
    // Same ordering as allThreadsWithMembers: the row with id -2 first, then the others by
    // created, descending.
    final String _sql = "\n"
            + "    SELECT * FROM threads\n"
            + "    ORDER BY CASE WHEN id = -2 THEN 1 ELSE 2 END ASC, created DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any change to users, thread_members or threads triggers a full re-read of every thread with
    // its relations.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"users","thread_members","threads"}, new Callable<List<ThreadEntityWithMembers>>() {
      @Override
      public List<ThreadEntityWithMembers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
          final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
            _collectionCreator.put(_tmpKey, null);
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionMembers.get(_tmpKey_1) == null) {
              _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
          __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
          final List<ThreadEntityWithMembers> _result = new ArrayList<ThreadEntityWithMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThreadEntityWithMembers _item;
            final ThreadEntity _tmpThread;
            final UserEntity _tmpCreator;
            ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
            final boolean _tmpCanDelete;
            _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
            final boolean _tmpCanLike;
            _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
            final boolean _tmpCanReport;
            _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
            final boolean _tmpCanShare;
            _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _tmpThread = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpThread.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _tmpThread.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpThread.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _tmpThread.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _tmpThread.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpThread.setCreatorId(_tmpCreatorId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpThread.setCreated(__converters.toDate(_tmp));
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            _tmpThread.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_2 != 0;
            _tmpThread.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            _tmpThread.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_4 != 0;
            _tmpThread.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _tmpThread.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _tmpThread.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _tmpThread.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_5 != 0;
            _tmpThread.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_6 != 0;
            _tmpThread.setDetailsMissing(_tmpDetailsMissing);
            _tmpThread.setManageOptions(_tmpManageOptions);
            final Long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpCreator = _collectionCreator.get(_tmpKey_2);
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
            }
            _item = new ThreadEntityWithMembers();
            _item.setThread(_tmpThread);
            _item.setCreator(_tmpCreator);
            _item.setMembers(_tmpMembersCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ThreadEntityWithMembers>> sharedThreadsWithMembersData(final long userId) {
    // The join filters threads by membership of the bound user. Ordering puts the row with id -2
    // first, then sorts the others by created, descending.
    final String _sql = "\n"
            + "    SELECT t.* FROM threads AS t\n"
            + "    INNER JOIN thread_members AS tm ON tm.threadId = t.id\n"
            + "    WHERE tm.userId = ?\n"
            + "    ORDER BY CASE WHEN t.id = -2 THEN 1 ELSE 2 END ASC, t.created DESC\n"
            + "    ";
    // The single argument is the user id and stays bound for the life of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // thread_members is observed both because the join depends on it and because member lists are
    // attached. Adding the user to a thread makes that thread show up on the next emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"users","thread_members","threads"}, new Callable<List<ThreadEntityWithMembers>>() {
      @Override
      public List<ThreadEntityWithMembers> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
          final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
            _collectionCreator.put(_tmpKey, null);
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionMembers.get(_tmpKey_1) == null) {
              _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
          // The members attached to each thread are all of its members, loaded by threadId, not
          // only the user used in the join.
          __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
          final List<ThreadEntityWithMembers> _result = new ArrayList<ThreadEntityWithMembers>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ThreadEntityWithMembers _item;
            final ThreadEntity _tmpThread;
            final UserEntity _tmpCreator;
            ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            _tmpCanComment = _cursor.getInt(_cursorIndexOfCanComment) != 0;
            final boolean _tmpCanDelete;
            _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete) != 0;
            final boolean _tmpCanLike;
            _tmpCanLike = _cursor.getInt(_cursorIndexOfCanLike) != 0;
            final boolean _tmpCanReport;
            _tmpCanReport = _cursor.getInt(_cursorIndexOfCanReport) != 0;
            final boolean _tmpCanShare;
            _tmpCanShare = _cursor.getInt(_cursorIndexOfCanShare) != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _tmpThread = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpThread.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _tmpThread.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpThread.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _tmpThread.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _tmpThread.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpThread.setCreatorId(_tmpCreatorId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpThread.setCreated(__converters.toDate(_tmp));
            final boolean _tmpPinned;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_1 != 0;
            _tmpThread.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_2 != 0;
            _tmpThread.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_3 != 0;
            _tmpThread.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_4 != 0;
            _tmpThread.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _tmpThread.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _tmpThread.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _tmpThread.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_5 != 0;
            _tmpThread.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_6 != 0;
            _tmpThread.setDetailsMissing(_tmpDetailsMissing);
            _tmpThread.setManageOptions(_tmpManageOptions);
            final Long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpCreator = _collectionCreator.get(_tmpKey_2);
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
            }
            _item = new ThreadEntityWithMembers();
            _item.setThread(_tmpThread);
            _item.setCreator(_tmpCreator);
            _item.setMembers(_tmpMembersCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ThreadEntity> threadData(final long threadId) {
    // Single-thread lookup by id, observed as a stream.
    final String _sql = "SELECT * FROM threads WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    // Only threads is observed. If the row is deleted, the next run maps no row and emits null.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"threads"}, new Callable<ThreadEntity>() {
      @Override
      public ThreadEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          final ThreadEntity _result;
          // Only the first row is mapped. When no row matches, the result is null rather than an
          // empty entity.
          if(_cursor.moveToFirst()) {
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanComment);
            _tmpCanComment = _tmp != 0;
            final boolean _tmpCanDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCanDelete);
            _tmpCanDelete = _tmp_1 != 0;
            final boolean _tmpCanLike;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanLike);
            _tmpCanLike = _tmp_2 != 0;
            final boolean _tmpCanReport;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanReport);
            _tmpCanReport = _tmp_3 != 0;
            final boolean _tmpCanShare;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanShare);
            _tmpCanShare = _tmp_4 != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _result = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _result.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _result.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _result.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _result.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _result.setCreatorId(_tmpCreatorId);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCreated);
            }
            _result.setCreated(__converters.toDate(_tmp_5));
            final boolean _tmpPinned;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_6 != 0;
            _result.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_7 != 0;
            _result.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_8 != 0;
            _result.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_9 != 0;
            _result.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _result.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _result.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_10 != 0;
            _result.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_11 != 0;
            _result.setDetailsMissing(_tmpDetailsMissing);
            _result.setManageOptions(_tmpManageOptions);
          } else {
            // Null is emitted when the thread does not exist, so collectors have to handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ThreadEntity thread(final long threadId) {
    // Blocking single-thread lookup by id, with no relations attached.
    final String _sql = "SELECT * FROM threads WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    // This check runs after binding and before the query, like the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      final ThreadEntity _result;
      // moveToFirst fails on an empty result, which sends the method to the null branch.
      if(_cursor.moveToFirst()) {
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanComment);
        _tmpCanComment = _tmp != 0;
        final boolean _tmpCanDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDelete);
        _tmpCanDelete = _tmp_1 != 0;
        final boolean _tmpCanLike;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanLike);
        _tmpCanLike = _tmp_2 != 0;
        final boolean _tmpCanReport;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanReport);
        _tmpCanReport = _tmp_3 != 0;
        final boolean _tmpCanShare;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShare);
        _tmpCanShare = _tmp_4 != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _result = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _result.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _result.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _result.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _result.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _result.setCreatorId(_tmpCreatorId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCreated);
        }
        _result.setCreated(__converters.toDate(_tmp_5));
        final boolean _tmpPinned;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_6 != 0;
        _result.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_7 != 0;
        _result.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_8 != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_9 != 0;
        _result.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _result.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _result.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_10 != 0;
        _result.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_11 != 0;
        _result.setDetailsMissing(_tmpDetailsMissing);
        _result.setManageOptions(_tmpManageOptions);
      } else {
        // Returns null when no thread has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<Long> threadMembersCountData(final long threadId) {
    // Counts member rows for one thread, not the membersCount column stored on the thread row, so
    // the two numbers can differ.
    final String _sql = "SELECT COUNT(*) FROM thread_members WHERE threadId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    // Observes only thread_members, so changes to the thread row itself do not cause a new count.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"thread_members"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT returns one row, so the emitted value is the member count, 0 for a thread with
          // no members.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ThreadMemberEntityWithUser> threadMembers(final long threadId) {
    // Reads the member rows of one thread. There is no ORDER BY, so the list is not sorted by the
    // position column.
    final String _sql = "SELECT * FROM thread_members WHERE threadId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    __db.assertNotSuspendingTransaction();
    // true because the cursor is walked once for user ids and again to build results.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Maps user ids to users. It starts with null values that the users helper replaces.
      final HashMap<Long, UserEntity> _collectionUser = new HashMap<Long, UserEntity>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
        _collectionUser.put(_tmpKey, null);
      }
      // Rewinding puts the cursor before the first row so the building loop reads every member.
      _cursor.moveToPosition(-1);
      __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionUser);
      final List<ThreadMemberEntityWithUser> _result = new ArrayList<ThreadMemberEntityWithUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreadMemberEntityWithUser _item;
        final ThreadMemberEntity _tmpMember;
        final UserEntity _tmpUser;
        _tmpMember = new ThreadMemberEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpMember.setId(_tmpId);
        final long _tmpThreadId;
        _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
        _tmpMember.setThreadId(_tmpThreadId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _tmpMember.setUserId(_tmpUserId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _tmpMember.setPosition(_tmpPosition);
        final Long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
        // The user is null when no users row exists for that id. The member itself is still
        // returned.
        _tmpUser = _collectionUser.get(_tmpKey_1);
        _item = new ThreadMemberEntityWithUser();
        _item.setMember(_tmpMember);
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long threadIdByGuid(final String guid) {
    // Only the id column is selected. When several threads share a guid, the first row returned is
    // used.
    final String _sql = "SELECT id FROM threads WHERE guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null guid is bound as NULL. guid = NULL is never true in SQL, so a null guid always yields
    // a null result.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // No matching row, or a NULL id, gives a null Long rather than an exception.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ThreadEntityWithMembers threadWithMembers(final long threadId) {
    // Single thread with relations, done as a blocking call.
    final String _sql = "SELECT * FROM threads WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    __db.assertNotSuspendingTransaction();
    // true because keys are gathered before the result is built.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
      final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
      final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
      final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
      final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
      final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
      final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
      final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
        _collectionCreator.put(_tmpKey, null);
        final Long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (_collectionMembers.get(_tmpKey_1) == null) {
          _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
        }
      }
      // With no matching row, both maps stay empty and both helpers return at once without
      // querying.
      _cursor.moveToPosition(-1);
      __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
      __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
      final ThreadEntityWithMembers _result;
      // moveToFirst after the rewind reads the only expected row. A missing thread gives a null
      // result.
      if(_cursor.moveToFirst()) {
        final ThreadEntity _tmpThread;
        final UserEntity _tmpCreator;
        ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
        final EmbeddedManageOptions _tmpManageOptions;
        final boolean _tmpCanComment;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCanComment);
        _tmpCanComment = _tmp != 0;
        final boolean _tmpCanDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanDelete);
        _tmpCanDelete = _tmp_1 != 0;
        final boolean _tmpCanLike;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCanLike);
        _tmpCanLike = _tmp_2 != 0;
        final boolean _tmpCanReport;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanReport);
        _tmpCanReport = _tmp_3 != 0;
        final boolean _tmpCanShare;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShare);
        _tmpCanShare = _tmp_4 != 0;
        _tmpManageOptions = new EmbeddedManageOptions();
        _tmpManageOptions.setCanComment(_tmpCanComment);
        _tmpManageOptions.setCanDelete(_tmpCanDelete);
        _tmpManageOptions.setCanLike(_tmpCanLike);
        _tmpManageOptions.setCanReport(_tmpCanReport);
        _tmpManageOptions.setCanShare(_tmpCanShare);
        _tmpThread = new ThreadEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpThread.setId(_tmpId);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        _tmpThread.setGuid(_tmpGuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _tmpThread.setTitle(_tmpTitle);
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        _tmpThread.setDetails(_tmpDetails);
        final String _tmpCoverThumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCoverThumbnail = null;
        } else {
          _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _tmpThread.setCoverPhoto(_tmpCoverPhoto);
        final long _tmpCreatorId;
        _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
        _tmpThread.setCreatorId(_tmpCreatorId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCreated);
        }
        _tmpThread.setCreated(__converters.toDate(_tmp_5));
        final boolean _tmpPinned;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_6 != 0;
        _tmpThread.setPinned(_tmpPinned);
        final boolean _tmpRecent;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfRecent);
        _tmpRecent = _tmp_7 != 0;
        _tmpThread.setRecent(_tmpRecent);
        final boolean _tmpLocked;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_8 != 0;
        _tmpThread.setLocked(_tmpLocked);
        final boolean _tmpFollowOnly;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfFollowOnly);
        _tmpFollowOnly = _tmp_9 != 0;
        _tmpThread.setFollowOnly(_tmpFollowOnly);
        final int _tmpMembersCount;
        _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
        _tmpThread.setMembersCount(_tmpMembersCount);
        final int _tmpPostsCount;
        _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
        _tmpThread.setPostsCount(_tmpPostsCount);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _tmpThread.setPosition(_tmpPosition);
        final boolean _tmpHasNewActivity;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHasNewActivity);
        _tmpHasNewActivity = _tmp_10 != 0;
        _tmpThread.setHasNewActivity(_tmpHasNewActivity);
        final boolean _tmpDetailsMissing;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsMissing);
        _tmpDetailsMissing = _tmp_11 != 0;
        _tmpThread.setDetailsMissing(_tmpDetailsMissing);
        _tmpThread.setManageOptions(_tmpManageOptions);
        final Long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
        _tmpCreator = _collectionCreator.get(_tmpKey_2);
        final Long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
        if (_tmpMembersCollection == null) {
          _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
        }
        _result = new ThreadEntityWithMembers();
        _result.setThread(_tmpThread);
        _result.setCreator(_tmpCreator);
        _result.setMembers(_tmpMembersCollection);
      } else {
        // Null signals a missing thread. A thread that exists always comes back with a non-null
        // member list.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<ThreadEntityWithMembers> threadWithMembersData(final long threadId) {
    // Stream version of threadWithMembers, with the id bound once for the life of the flow.
    final String _sql = "SELECT * FROM threads WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, threadId);
    // Observes users, thread_members and threads, so a renamed member user or a new member
    // triggers a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"users","thread_members","threads"}, new Callable<ThreadEntityWithMembers>() {
      @Override
      public ThreadEntityWithMembers call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnail");
          final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "recent");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfFollowOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "followOnly");
          final int _cursorIndexOfMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "membersCount");
          final int _cursorIndexOfPostsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postsCount");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfHasNewActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewActivity");
          final int _cursorIndexOfDetailsMissing = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsMissing");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
          final int _cursorIndexOfCanLike = CursorUtil.getColumnIndexOrThrow(_cursor, "canLike");
          final int _cursorIndexOfCanReport = CursorUtil.getColumnIndexOrThrow(_cursor, "canReport");
          final int _cursorIndexOfCanShare = CursorUtil.getColumnIndexOrThrow(_cursor, "canShare");
          final HashMap<Long, UserEntity> _collectionCreator = new HashMap<Long, UserEntity>();
          final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _collectionMembers = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>();
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfCreatorId);
            _collectionCreator.put(_tmpKey, null);
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionMembers.get(_tmpKey_1) == null) {
              _collectionMembers.put(_tmpKey_1, new ArrayList<ThreadMemberEntityWithUser>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionCreator);
          __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_collectionMembers);
          // Null is emitted when the thread is missing, including after it has been deleted.
          final ThreadEntityWithMembers _result;
          if(_cursor.moveToFirst()) {
            final ThreadEntity _tmpThread;
            final UserEntity _tmpCreator;
            ArrayList<ThreadMemberEntityWithUser> _tmpMembersCollection;
            final EmbeddedManageOptions _tmpManageOptions;
            final boolean _tmpCanComment;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanComment);
            _tmpCanComment = _tmp != 0;
            final boolean _tmpCanDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCanDelete);
            _tmpCanDelete = _tmp_1 != 0;
            final boolean _tmpCanLike;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCanLike);
            _tmpCanLike = _tmp_2 != 0;
            final boolean _tmpCanReport;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCanReport);
            _tmpCanReport = _tmp_3 != 0;
            final boolean _tmpCanShare;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanShare);
            _tmpCanShare = _tmp_4 != 0;
            _tmpManageOptions = new EmbeddedManageOptions();
            _tmpManageOptions.setCanComment(_tmpCanComment);
            _tmpManageOptions.setCanDelete(_tmpCanDelete);
            _tmpManageOptions.setCanLike(_tmpCanLike);
            _tmpManageOptions.setCanReport(_tmpCanReport);
            _tmpManageOptions.setCanShare(_tmpCanShare);
            _tmpThread = new ThreadEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpThread.setId(_tmpId);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            _tmpThread.setGuid(_tmpGuid);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpThread.setTitle(_tmpTitle);
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            _tmpThread.setDetails(_tmpDetails);
            final String _tmpCoverThumbnail;
            if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
              _tmpCoverThumbnail = null;
            } else {
              _tmpCoverThumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
            }
            _tmpThread.setCoverThumbnail(_tmpCoverThumbnail);
            final String _tmpCoverPhoto;
            if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
              _tmpCoverPhoto = null;
            } else {
              _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
            }
            _tmpThread.setCoverPhoto(_tmpCoverPhoto);
            final long _tmpCreatorId;
            _tmpCreatorId = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpThread.setCreatorId(_tmpCreatorId);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCreated);
            }
            _tmpThread.setCreated(__converters.toDate(_tmp_5));
            final boolean _tmpPinned;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPinned);
            _tmpPinned = _tmp_6 != 0;
            _tmpThread.setPinned(_tmpPinned);
            final boolean _tmpRecent;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRecent);
            _tmpRecent = _tmp_7 != 0;
            _tmpThread.setRecent(_tmpRecent);
            final boolean _tmpLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp_8 != 0;
            _tmpThread.setLocked(_tmpLocked);
            final boolean _tmpFollowOnly;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFollowOnly);
            _tmpFollowOnly = _tmp_9 != 0;
            _tmpThread.setFollowOnly(_tmpFollowOnly);
            final int _tmpMembersCount;
            _tmpMembersCount = _cursor.getInt(_cursorIndexOfMembersCount);
            _tmpThread.setMembersCount(_tmpMembersCount);
            final int _tmpPostsCount;
            _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount);
            _tmpThread.setPostsCount(_tmpPostsCount);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _tmpThread.setPosition(_tmpPosition);
            final boolean _tmpHasNewActivity;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfHasNewActivity);
            _tmpHasNewActivity = _tmp_10 != 0;
            _tmpThread.setHasNewActivity(_tmpHasNewActivity);
            final boolean _tmpDetailsMissing;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsMissing);
            _tmpDetailsMissing = _tmp_11 != 0;
            _tmpThread.setDetailsMissing(_tmpDetailsMissing);
            _tmpThread.setManageOptions(_tmpManageOptions);
            final Long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfCreatorId);
            _tmpCreator = _collectionCreator.get(_tmpKey_2);
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpMembersCollection = _collectionMembers.get(_tmpKey_3);
            if (_tmpMembersCollection == null) {
              _tmpMembersCollection = new ArrayList<ThreadMemberEntityWithUser>();
            }
            _result = new ThreadEntityWithMembers();
            _result.setThread(_tmpThread);
            _result.setCreator(_tmpCreator);
            _result.setMembers(_tmpMembersCollection);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills a map of user ids in place: each key present on entry gets its users row as value, and
   * keys with no row keep null. The method returns nothing because callers read the same map
   * afterwards.
   */
  private void __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(
      final HashMap<Long, UserEntity> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // An empty key set means there is nothing to look up, so no query is run. This happens when
    // the calling query returned no rows.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in chunks of 999.
    if (_map.size() > 999) {
      // Keys are copied into chunks of up to 999, and each chunk is handled by a recursive call
      // that takes the single-query path below. For 2500 keys this gives chunks of 999, 999 and
      // 502.
      final HashMap<Long, UserEntity> _tmpInnerMap = new HashMap<Long, UserEntity>(999);
      int _tmpIndex = 0;
      final Iterator<Long> _keyIterator = __mapKeySet.iterator();
      while (_keyIterator.hasNext()) {
        _tmpInnerMap.put(_keyIterator.next(), null);
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_tmpInnerMap);
          // Results of each chunk are copied back into the caller's map. putAll only replaces
          // values for keys already present, which is not a structural change, so the key iterator
          // over that map stays valid.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Handles the last partial chunk. With exactly 1998 keys both chunks are full, the index is
      // back at 0, and no extra call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly, so their positions are fixed from 0 to 11 and can be read
    // below without name lookups.
    _stringBuilder.append("SELECT `id`,`name`,`nickname`,`firstName`,`lastName`,`mutualFriendsCount`,`isOfficial`,`pictureId`,`width`,`height`,`photoUrl`,`thumbnailUrl` FROM `users` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The key set is iterated in the same order as placeholders are counted, so each id goes to
    // its own position.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // false because this cursor is read in one pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is missing, every map value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are constants because the SELECT above fixes the column order. Adding or
      // reordering a column there requires shifting these indexes to match.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfNickname = 2;
      final int _cursorIndexOfFirstName = 3;
      final int _cursorIndexOfLastName = 4;
      final int _cursorIndexOfMutualFriendsCount = 5;
      final int _cursorIndexOfIsOfficial = 6;
      final int _cursorIndexOfPicture = 7;
      final int _cursorIndexOfW1 = 8;
      final int _cursorIndexOfH1 = 9;
      final int _cursorIndexOfUrl = 10;
      final int _cursorIndexOfUrl_1 = 11;
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that were asked for are stored, so the map never gains keys the caller did not
        // put in it.
        if (__mapKeySet.contains(_tmpKey)) {
          final EmbeddedPicture _tmpPicture;
          final long _tmpPictureId;
          // The picture is built from the pictureId, width, height, photoUrl and thumbnailUrl
          // columns at positions 7 to 11. Numeric NULLs read as 0, and text NULLs stay null.
          _tmpPictureId = _cursor.getLong(_cursorIndexOfPicture);
          final int _tmpW;
          _tmpW = _cursor.getInt(_cursorIndexOfW1);
          final int _tmpH;
          _tmpH = _cursor.getInt(_cursorIndexOfH1);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfUrl_1)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
          }
          // A picture object is created for every user, even when all of its columns are NULL.
          _tmpPicture = new EmbeddedPicture(_tmpPictureId,_tmpW,_tmpH,_tmpUrl,_tmpUrl_1);
          final UserEntity _item_1;
          _item_1 = new UserEntity();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item_1.setName(_tmpName);
          final String _tmpNickname;
          if (_cursor.isNull(_cursorIndexOfNickname)) {
            _tmpNickname = null;
          } else {
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
          }
          _item_1.setNickname(_tmpNickname);
          final String _tmpFirstName;
          if (_cursor.isNull(_cursorIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
          }
          _item_1.setFirstName(_tmpFirstName);
          final String _tmpLastName;
          if (_cursor.isNull(_cursorIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
          }
          _item_1.setLastName(_tmpLastName);
          final int _tmpMutualFriendsCount;
          _tmpMutualFriendsCount = _cursor.getInt(_cursorIndexOfMutualFriendsCount);
          _item_1.setMutualFriendsCount(_tmpMutualFriendsCount);
          final boolean _tmpIsOfficial;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsOfficial);
          _tmpIsOfficial = _tmp != 0;
          // isOfficial is stored as an integer and decoded with != 0, like the thread flags.
          _item_1.setOfficial(_tmpIsOfficial);
          _item_1.setPicture(_tmpPicture);
          // Replaces the null placeholder for this id with the mapped user.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists that already exist in the map, one per thread id, by appending member rows whose
   * threadId matches. Each member is paired with its user, which is loaded through the users
   * helper.
   */
  private void __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(
      final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound variables, so large key sets are fetched in chunks of 999.
    if (_map.size() > 999) {
      // Each chunk map holds the same list objects as the caller's map. Members appended during a
      // chunk's call therefore land in the caller's lists directly, and no putAll is needed,
      // unlike the users helper.
      final HashMap<Long, ArrayList<ThreadMemberEntityWithUser>> _tmpInnerMap = new HashMap<Long, ArrayList<ThreadMemberEntityWithUser>>(999);
      int _tmpIndex = 0;
      final Iterator<Long> _keyIterator = __mapKeySet.iterator();
      while (_keyIterator.hasNext()) {
        final Long _tmpKey = _keyIterator.next();
        _tmpInnerMap.put(_tmpKey, _map.get(_tmpKey));
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // After the recursive call has filled the shared lists, clear empties only the chunk
          // map. The caller's map and its lists are untouched.
          __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Processes the last partial chunk, for example the final 2 of 1001 thread ids.
      if (_tmpIndex > 0) {
        __fetchRelationshipthreadMembersAscomEllaniaCoreDbComplexThreadMemberEntityWithUser(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit columns fix the four positions used below. The query has no ORDER BY, so members
    // are appended in SQLite's order.
    _stringBuilder.append("SELECT `id`,`threadId`,`userId`,`position` FROM `thread_members` WHERE `threadId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // true because this cursor is walked twice: once for user ids and once to build members.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are matched to lists through the threadId column. If it is missing, every list stays
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "threadId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfThreadId = 1;
      final int _cursorIndexOfUserId = 2;
      final int _cursorIndexOfPosition = 3;
      // Collects user ids across the members of every thread in this chunk, so one users lookup,
      // chunked if needed, serves them all.
      final HashMap<Long, UserEntity> _collectionUser = new HashMap<Long, UserEntity>();
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfUserId);
        _collectionUser.put(_tmpKey, null);
      }
      // Rewinds the cursor so the next loop sees every member row from the start.
      _cursor.moveToPosition(-1);
      // Users are loaded before any member is built, so each lookup below finds a filled value or
      // null.
      __fetchRelationshipusersAscomEllaniaCoreDbUserEntity(_collectionUser);
      while (_cursor.moveToNext()) {
        // Each row is appended to the list of its own thread. A row whose threadId has no list in
        // the map is skipped.
        final ArrayList<ThreadMemberEntityWithUser> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ThreadMemberEntityWithUser _item_1;
          final ThreadMemberEntity _tmpMember;
          final UserEntity _tmpUser;
          _tmpMember = new ThreadMemberEntity();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _tmpMember.setId(_tmpId);
          final long _tmpThreadId;
          _tmpThreadId = _cursor.getLong(_cursorIndexOfThreadId);
          _tmpMember.setThreadId(_tmpThreadId);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpMember.setUserId(_tmpUserId);
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          _tmpMember.setPosition(_tmpPosition);
          final Long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfUserId);
          // The user can be null when no users row exists for that id. The member is still added.
          _tmpUser = _collectionUser.get(_tmpKey_1);
          _item_1 = new ThreadMemberEntityWithUser();
          _item_1.setMember(_tmpMember);
          _item_1.setUser(_tmpUser);
          // Appends to the list created in the caller's first pass, which is the list the caller
          // later attaches to the thread.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports that no converter instances need to be supplied from outside, since this class creates
   * its own Converters directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
