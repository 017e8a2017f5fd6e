package app.mapping

import com.ellania.core.controller.UploadController
import com.ellania.core.controller.dto.UploadResponseDto
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import telvirix.hello.core.model.common.UploadedMediaIdModel

/** Uploads: a whole file in one part, or a large one in numbered chunks under one id. */
class UploadApi(private val controller: UploadController) {

    suspend fun uploadMedia(part: MultipartBody.Part): UploadedMediaIdModel = controller.upload(part).toModel()

    suspend fun upload(part: MultipartBody.Part): UploadedMediaIdModel = uploadMedia(part)

    /** The headers form used by the chat; the part carries everything the server needs. */
    suspend fun upload(part: MultipartBody.Part, headers: Map<String, String>): UploadedMediaIdModel = uploadMedia(part)

    suspend fun upload(file: File): UploadedMediaIdModel =
        uploadMedia(MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType())))

    /** Sends the first chunk (part numbers start at 1) and returns the id the rest go under. */
    suspend fun startUpload(size: Int, part: Int, parts: Int, file: MultipartBody.Part): UploadedMediaIdModel =
        controller.startChunked(size, part, parts, file).toModel()

    suspend fun uploadChunk(size: Int, part: Int, parts: Int, id: String, file: MultipartBody.Part): UploadedMediaIdModel =
        controller.appendChunk(id, size, part, parts, file).toModel()

    private fun UploadResponseDto.toModel() = UploadedMediaIdModel(id)
}
