package app.network

import app.mapping.ContentApi
import telvirix.hello.core.model.post.PendingModel

/** The link preview of a pasted URL. Was a Continuation-form Java class; the same call as a suspend function. */
class ApiClient(private val api: ContentApi) {
    suspend fun fetch(url: String): PendingModel.Url = api.fetch(url)
}
