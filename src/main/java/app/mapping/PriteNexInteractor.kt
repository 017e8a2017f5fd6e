package app.mapping

import com.ellania.core.controller.dto.AbstractCaptionChunkDto
import com.ellania.core.controller.dto.AbstractContentWrapperResponseDto
import com.google.gson.GsonBuilder
import od.AbstractCaptionChunkDtoAdapter
import od.AbstractContentWrapperResponseDtoAdapter
import od.PostTimestampAdapter
import telvirix.hello.core.model.content.BaseContentModel
import time.PostTimestamp

/** Reads a chat message's content, which the server sends as a JSON string inside the message. */
object PriteNexInteractor {

    private val gson = GsonBuilder()
        .registerTypeAdapter(PostTimestamp::class.java, PostTimestampAdapter())
        .registerTypeAdapter(AbstractCaptionChunkDto::class.java, AbstractCaptionChunkDtoAdapter())
        .registerTypeAdapter(AbstractContentWrapperResponseDto::class.java, AbstractContentWrapperResponseDtoAdapter())
        .create()

    @JvmStatic
    fun parseContent(content: String): BaseContentModel =
        gson.fromJson(content, AbstractContentWrapperResponseDto::class.java).toContentModel()

    /** The JSON form of a content, as parseContent reads it. */
    @JvmStatic
    fun writeContent(content: AbstractContentWrapperResponseDto): String =
        gson.toJson(content, AbstractContentWrapperResponseDto::class.java)
}
