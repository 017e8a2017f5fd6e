/*
 * Turns content controller responses into models: content by id, searched and trending GIF lists,
 * and a link preview. getContent throws instead of returning null when the item maps to no model.
 */
package app.mapping

import com.ellania.core.controller.ContentController
import com.ellania.core.controller.dto.GifResponseDto
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.media.GifModel
import telvirix.hello.core.model.post.PendingModel

/** Content by id, the GIF search, and link previews. */
class ContentApi(private val controller: ContentController) {

    suspend fun getContent(id: Long): BaseFeedItemModel =
        controller.getContent(id).toFeedItemModel() ?: throw IllegalStateException("No content $id")

    suspend fun getGifs(limit: Int, page: Int, query: String?): List<GifModel> =
        controller.gifs(limit, page, query).map { it.toModel() }

    suspend fun fetchDetail(): List<GifModel> = controller.trendingGifs().map { it.toModel() }

    /** The preview of a pasted link. */
    suspend fun fetch(url: String): PendingModel.Url = DtoMappingKt.toPendingUrlModel(controller.urlPreview(url))

    /**
     * A missing category becomes an empty string, so the GIF model never holds null there.
     */
    private fun GifResponseDto.toModel() = GifModel(guid, url, previewUrl, width, height, category = category.orEmpty())
}
