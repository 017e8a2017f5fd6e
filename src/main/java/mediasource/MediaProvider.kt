package mediasource

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import app.resources.StringResources
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import mediamodel.MediaEntry
import mediamodel.MediaFolder

/** The gallery's state: the media grid, or the album list laid over it. */
sealed class MediaState {
    object Idle : MediaState()
    data class Loaded(val folders: List<MediaFolder>) : MediaState()
}

/** The device's pictures and videos (MediaStore), newest first, and their albums. */
class MediaProvider(private val context: Context) {

    /** Albums that hold any picture or video, after the folder of all media. */
    fun folders(): Flow<List<MediaFolder>> = postMedia().map { entries ->
        val all = MediaFolder(0, context.getString(StringResources.defaultFolderTitle), entries.firstOrNull()?.let { Uri.parse(it.id) } ?: Uri.EMPTY, entries.size)
        listOf(all) + entries.groupBy { it.folderId }.map { (id, inFolder) ->
            MediaFolder(id, folderNames[id].orEmpty(), Uri.parse(inFolder.first().id), inFolder.size)
        }
    }

    /** What a post may carry: pictures and videos. */
    fun postMedia(): Flow<List<MediaEntry>> =
        combine(query(images = true), query(images = false)) { photos, videos -> (photos + videos).sortedByDescending { dates[it.id] } }

    /** What a profile, thread cover or chat takes: pictures. */
    fun attachmentMedia(): Flow<List<MediaEntry>> = query(images = true)

    /** What feedback takes: pictures. */
    fun feedbackMedia(): Flow<List<MediaEntry>> = query(images = true)

    private val folderNames = HashMap<Int, String>()
    private val dates = HashMap<String, Long>()

    private fun query(images: Boolean): Flow<List<MediaEntry>> = flow {
        val uri = if (images) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
        )
        val entries = mutableListOf<MediaEntry>()
        context.contentResolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = ContentUris.withAppendedId(uri, cursor.getLong(0)).toString()
                val path = cursor.getString(1) ?: continue
                val folderId = cursor.getInt(2)
                folderNames[folderId] = cursor.getString(3).orEmpty()
                dates[id] = cursor.getLong(4)
                entries += MediaEntry(id, path, !images, folderId)
            }
        }
        emit(entries)
    }

    companion object {
        /** The permissions the gallery needs to read the device's media. */
        fun permissions(): List<String> =
            if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
