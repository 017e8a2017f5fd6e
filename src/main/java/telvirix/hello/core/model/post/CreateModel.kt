package telvirix.hello.core.model.post

/** Media as a post-create request names it: an uploaded file by guid, or a URL. */
sealed class CreateModel {
    data class Media(val guid: String, val type: MediaType) : CreateModel()
    data class Url(val url: String, val type: MediaType) : CreateModel()
}
