/*
 * Every method makes one ThreadController call and converts between the thread models and DTOs
 * through DtoMappingKt. Several names are aliases: fetchThread and thread return getThread.
 * Creating and updating a thread take the same request model but convert it with different
 * mappers, toThreadCreateRequestDto and toThreadUpdateRequestDto.
 */
package app.mapping

import com.ellania.core.controller.ThreadController
import telvirix.hello.core.model.thread.MemberModel
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.thread.ThreadMessageModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.model.thread.ThreadRelationsModel

/** Thread calls, in the models' terms. */
class ThreadApi(private val controller: ThreadController) {

    suspend fun getThread(id: Long): ThreadModel = DtoMappingKt.toThreadModel(controller.getThread(id))

    suspend fun fetchThread(id: Long): ThreadModel = getThread(id)

    suspend fun thread(id: Long): ThreadModel = getThread(id)

    /**
     * Uses the defaults, so vowsOnly is false and all of the user's threads come back.
     */
    suspend fun getThreads(): List<ThreadModel> = fetchThreads()

    /** All the user's threads; vowsOnly keeps only those the user may post in. */
    suspend fun fetchThreads(includePrivateThreadActivity: Boolean = false, vowsOnly: Boolean = false): List<ThreadModel> =
        controller.allThreads(vowsOnly).map { DtoMappingKt.toThreadModel(it) }

    suspend fun fetchPinnedThreads(): List<ThreadModel> = controller.pinnedThreads().map { DtoMappingKt.toThreadModel(it) }

    /** The threads the user shares with a person. */
    suspend fun loadThreads(userId: Long): List<ThreadModel> =
        controller.userThreads(userId).map { DtoMappingKt.toThreadModel(it) }

    /**
     * offset and limit page through the members and reach the controller in the same order.
     */
    suspend fun getMembers(threadId: Long, offset: Int, limit: Int): List<MemberModel> =
        controller.threadMembers(threadId, offset, limit).map { DtoMappingKt.toMemberModel(it) }

    /**
     * Leave, delete and mark-read return the controller's result without mapping.
     */
    suspend fun leaveThread(threadId: Long) = controller.leaveThread(threadId)

    suspend fun deleteThread(threadId: Long) = controller.deleteThread(threadId)

    suspend fun markThreadRead(threadId: Long) = controller.markThreadAsRead(threadId)

    /**
     * Answers with the pinned thread mapped to a model, while unpinThread returns the controller's
     * raw result.
     */
    suspend fun pinThread(id: Long): ThreadModel = DtoMappingKt.toThreadModel(controller.pinThread(id))

    suspend fun unpinThread(id: Long) = controller.unpinThread(id)

    /** Creates a thread. */
    suspend fun saveThread(model: ThreadCreateUpdateRequestModel): ThreadModel =
        DtoMappingKt.toThreadModel(controller.createThread(DtoMappingKt.toThreadCreateRequestDto(model)))

    /**
     * Takes the same request model as saveThread, but converts it with the update mapper and sends
     * it with the thread id.
     */
    suspend fun updateThread(threadId: Long, model: ThreadCreateUpdateRequestModel): ThreadModel =
        DtoMappingKt.toThreadModel(controller.updateThread(threadId, DtoMappingKt.toThreadUpdateRequestDto(model)))

    suspend fun getPreferences(threadId: Long): ThreadPreferencesModel =
        DtoMappingKt.toThreadPreferencesModel(controller.threadPreferences(threadId))

    /**
     * The result is the server's answer mapped back to a model, not the preferences that were
     * passed in.
     */
    suspend fun updatePreferences(threadId: Long, preferences: ThreadPreferencesModel): ThreadPreferencesModel =
        DtoMappingKt.toThreadPreferencesModel(
            controller.updateThreadPreferences(threadId, DtoMappingKt.toThreadPreferencesRequestDto(preferences))
        )

    /** The people around a thread (members, requests, people on the app), for an invite token and a search. */
    suspend fun getRelations(threadId: Long, token: String?, searchInput: String?): ThreadRelationsModel =
        DtoMappingKt.toThreadRelationsModel(controller.threadRelations(threadId, token, searchInput))

    /**
     * textOnly is passed through to the controller, and each message is mapped to a
     * ThreadMessageModel.
     */
    suspend fun getInvitationMessages(threadId: Long, textOnly: Boolean): List<ThreadMessageModel> =
        controller.getThreadInvitationMessages(threadId, textOnly).map { DtoMappingKt.toThreadMessageModel(it) }
}
