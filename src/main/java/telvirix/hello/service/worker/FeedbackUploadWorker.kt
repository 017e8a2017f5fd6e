/*
 * Uploads user feedback in the background with WorkManager. buildRequest packs the text, photo
 * paths and contact consent into input Data, and the worker's fields read them back by the same
 * keys. doWork uploads each photo in order as a multipart "file" part, rewriting photos that carry
 * an EXIF rotation first. It collects the returned ids and then sends the feedback text with them.
 * Any exception is logged and turned into a retry or a failure depending on the attempt count.
 */
package telvirix.hello.service.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.di3.appComponent
import imageutil.ExifUtils
import java.io.File
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import kotlinx.coroutines.withContext
import androidx.work.OneTimeWorkRequest
import utils.FileUtils

class FeedbackUploadWorker(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams) {

  companion object {

    /**
     * Returns a builder rather than a request, so callers can add constraints before building and
     * enqueueing it.
     */
    fun buildRequest(
      text: String,
      isContactConsent: Boolean,
      photos: List<String>
    ): OneTimeWorkRequest.Builder {
      return OneTimeWorkRequest.Builder(
        FeedbackUploadWorker::class.java
      )
        .addTag("category_feedback")
        .setInputData(
          Data.Builder()
            .putString("text", text)
            .putStringArray("photos", photos.toTypedArray())
            .putBoolean("is_contact_consent", isContactConsent)
            .build()
        )
    }
  }

  /** The request builder under the name and argument names the feedback screen uses. */
  object REQUEST_FACTORY {
    fun buildRequest(message: String, contactConsent: Boolean, paths: List<String>) =
      FeedbackUploadWorker.buildRequest(message, contactConsent, paths)
  }

  /**
   * These keys must match those written in buildRequest. Missing values fall back to empty text,
   * no photos and no consent.
   */
  private val feedbackText = inputData.getString("text") ?: ""
  private val photoPaths =
    inputData.getStringArray("photos")?.toList() ?: emptyList()
  private val contactConsent = inputData
    .getBoolean("is_contact_consent", false)
  /**
   * Both dependencies are looked up when WorkManager constructs the worker, before doWork runs.
   */
  private val feedbackRepository = appComponent.feedbackRepository()
  private val uploadService = appComponent.uploadService()

  override suspend fun doWork(): Result {
    // Nothing to send fails at once without a retry.
    if (feedbackText.isEmpty() && photoPaths.isEmpty()) {
      return Result.failure()
    }
    return withContext(Dispatchers.Default) {
      try {
        val uploadedPhotoIds = mutableListOf<String>()
        // An exception in any upload skips sendFeedback. A retry then uploads every photo again,
        // because the ids collected in the failed run are discarded.
        photoPaths.forEach { photoPath ->
          var photo = File(photoPath)

          photo = resizePhoto(photo)

          val mediaType =
            FileUtils.getMimeType(photo).toMediaType()
          val body = photo.asRequestBody(mediaType)
          val part =
            MultipartBody.Part.createFormData("file", photo.name, body)

          val model =
            uploadService.uploadMedia(part)

          uploadedPhotoIds.add(model.id)
        }
        feedbackRepository.sendFeedback(
          feedbackText,
          contactConsent,
          uploadedPhotoIds
        )
        Result.success()
      } catch (exc: Exception) {
        Timber.e(exc)
        // Only the first attempt is retried
        if (runAttemptCount > 1) Result.failure() else Result.retry()
      }
    }
  }

  // Photos carrying an EXIF rotation are re-encoded before upload
  private fun resizePhoto(original: File): File {
    // A rotation of 0 uploads the file unchanged. Any other value uploads the file returned by
    // screenResolution instead.
    val exifRotation = ExifUtils.getExifRotation(original)
    return if (exifRotation == 0) {
      original
    } else {
      val resizedFile: File
      appComponent.imageResizer().also {
        resizedFile = it.screenResolution(original.path)
      }
      resizedFile
    }
  }
}
