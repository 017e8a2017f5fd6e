package telvirix.hello.core.model.common

/** The guid the server gives an uploaded file; posts, covers and profile photos refer to it. */
data class UploadedMediaIdModel(
    val id: String
)
