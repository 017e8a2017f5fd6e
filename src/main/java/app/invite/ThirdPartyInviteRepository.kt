package app.invite

import app.mapping.ThreadApi
import telvirix.hello.core.model.thread.ThreadMessageModel

/** The messages a thread's members send to invite people from other apps (they carry the thread's invite link). */
class ThirdPartyInviteRepository(private val threadApi: ThreadApi) {
    suspend fun loadMessages(threadId: Long, textOnly: Boolean): List<ThreadMessageModel> =
        threadApi.getInvitationMessages(threadId, textOnly)
}
