package app.resource

import kotlinx.coroutines.flow.Flow

/**
 * A resource held while a screen needs it (the SMS code receiver): acquire() starts it, its values
 * arrive on source, release() stops it.
 */
interface ManagedResource {
    val source: Flow<String>

    suspend fun acquire()

    fun release()
}
