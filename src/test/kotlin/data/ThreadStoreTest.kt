/*
 * Checks the Room-backed thread cache against an in-memory database that is rebuilt for each test
 * in open and closed in close, so no rows carry over between tests. One test runs each
 * single-field DAO update on one of two stored threads, reads the thread back through the store,
 * and asserts that the other thread still equals a fresh fixture. The other test stores a thread
 * with its members, then checks what two deleteThreads calls leave behind. The second list
 * replaces the first as the pinned set, in the list's order; thread 6, dropped from it, is gone,
 * while the unpinned thread 5 stays.
 */
package data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ellania.core.db.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import telvirix.hello.core.model.feed.ManageOptionsModel
import telvirix.hello.core.model.media.Picture
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.UserModel
import thread.data.RoomThreadStore
import time.PostTimestamp

/** The thread cache on the Room database: the DAO's updates and the ThreadModel store over it. */
@RunWith(RobolectricTestRunner::class)
class ThreadStoreTest {
    private lateinit var db: AppDatabase
    private lateinit var store: RoomThreadStore

    @Before
    fun open() {
        // Room throws for queries on the main thread, and the Robolectric test thread is the main
        // thread, so this lets tests call the DAO and store directly.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        store = RoomThreadStore(db)
    }

    @After
    fun close() = db.close()

    /**
     * Every field is derived from id, so each call builds the same value, and the equality checks
     * in both tests rely on that.
     */
    private fun user(id: Long) = UserModel(id, "User $id", null, "U$id", "L", Picture(id, 1, 1, "p$id", "t$id"), 0, false)

    /**
     * Creator is user 1 and members are users 2 and 3; the timestamp is id * 1000, so thread 10
     * gets 10000. Only pinned varies between calls.
     */
    private fun thread(id: Long, pinned: Boolean = false) = ThreadModel(
        id, "guid-$id", "Thread $id", "", null, null, user(1), PostTimestamp(id * 1000), pinned, false, false, false,
        2, listOf(user(2), user(3)), 0, ManageOptionsModel(true, false, true, false, true), false, false
    )

    @Test
    fun updatesChangeOnlyTheNamedThread() {
        store.insertThreads(listOf(thread(10), thread(20)))
        val dao = db.threadDao()
        dao.updateThreadTitle(10, "Renamed")
        dao.updateThreadDetails(10, "About")
        dao.updateThreadCover(10, "photo.jpg", "thumb.jpg")
        dao.updateFollowOnly(10, true)
        dao.setHasNewActivity(10, true)

        val changed = store.getThread(10)!!
        assertEquals("Renamed", changed.title)
        assertEquals("About", changed.details)
        assertEquals("photo.jpg", changed.coverPhoto)
        assertEquals("thumb.jpg", changed.coverThumbnail)
        assertEquals(true, changed.followOnly)
        assertEquals(true, changed.hasNewActivity)
        // Thread 20 must still equal a freshly built fixture, which shows that none of the five
        // updates reached it.
        assertEquals(thread(20), store.getThread(20))
    }

    @Test
    fun storesThreadsWithCreatorAndMembersAndReplacesPinned() {
        store.insertThread(thread(5))
        assertEquals(thread(5), store.getThread(5))
        // Members come back in the order they were given, users 2 then 3.
        assertEquals(listOf(2L, 3L), store.threadMembers(5).map { it.id })

        store.deleteThreads(listOf(thread(7, pinned = true), thread(6, pinned = true)))
        store.deleteThreads(listOf(thread(8, pinned = true), thread(7, pinned = true)))
        assertEquals(listOf(8L, 7L), store.pinnedThreads().map { it.id })
        assertEquals(null, store.getThread(6))
        // The DAO's full list shows that thread 5, named in neither call, survives.
        assertEquals(setOf(5L, 7L, 8L), db.threadDao().allThreads().map { it.id }.toSet())
    }
}
