package telvirix.hello.core.model.post

/** A piece of a post being written: a local media file or a link preview. */
sealed class PendingModel : java.io.Serializable {

    /**
     * A local photo, video or GIF. filePath is the original file; overlayFilePath the drawing laid
     * over it, resultFilePath the file made from both; guid the id the server gave the upload.
     */
    data class Media(
        val type: MediaType,
        val filePath: String,
        val width: Int,
        val height: Int,
        val id: String? = null,
        val overlayFilePath: String? = null,
        val resultFilePath: String? = null,
        val guid: String? = null,
        val previewUrl: String? = null
    ) : PendingModel() {

        // The other call forms callers use for the same fields.
        constructor(type: MediaType, src: String, width: Int, height: Int) :
            this(type, src, width, height, null, null, null, null, null)

        /** A GIF of the GIF search: its URL, preview and the guid the server knows it by. */
        constructor(type: MediaType, url: String, previewUrl: String?, width: Int, height: Int, guid: String? = null) :
            this(type, url, width, height, null, null, null, guid, previewUrl)

        constructor(type: MediaType, originalPath: String, width: Int, height: Int, id: String?, previewPath: String? = null, displayPath: String? = null) :
            this(type, originalPath, width, height, id, previewPath, displayPath, null, null)

        val isVideo: Boolean
            get() = type == MediaType.VIDEO
    }

    /** A link with the preview the server made of it. */
    data class Url(
        val url: String,
        val description: String?,
        val domain: String?,
        val image: String?,
        val title: String?
    ) : PendingModel()
}
