package invite

import app.invite.ThirdPartyInviteRepository
import telvirix.hello.core.model.thread.ThreadMessageModel

/** The invite messages of one thread, as the share screen sends them to other apps. */
class ThirdAppInviteInteractor(
    private val threadId: Long,
    private val repository: ThirdPartyInviteRepository,
) {
    suspend fun loadMessages(textOnly: Boolean): List<ThreadMessageModel> =
        repository.loadMessages(threadId, textOnly)
}
