package database

import com.ellania.core.db.AppDatabase
import events.EventBus
import kotlinx.coroutines.flow.Flow
import thread.data.RoomThreadStore
import thread.data.ThreadDao

/**
 * The local database (Room, AppDatabase) and the ThreadModel store over it. Also the channel
 * BaseActivity listens on for app-wide events (the same bus as EventBus).
 */
class DatabaseApi(private val appDatabase: AppDatabase) {

    val threadDao: ThreadDao by lazy { RoomThreadStore(appDatabase) }
    fun threadDao(): ThreadDao = threadDao
    /** NotificationHandler's form. */
    fun a(): ThreadDao = threadDao

    fun database(): DatabaseApi = this

    /** Opens the database file (creating its tables on first start); call off the main thread. */
    fun initialize() {
        appDatabase.openHelper.writableDatabase
    }

    fun events(): Flow<Any> = EventBus.events()
}
