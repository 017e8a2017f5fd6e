/*
 * Reads and saves the user's notification preferences. The model has fewer switches than the DTO.
 * On save, addedToThread is written to five push fields, so turning it off sends the mention,
 * comment, post, reaction and thread-joined pushes all as false.
 */
package app.mapping

import com.ellania.core.controller.NotificationController
import com.ellania.core.controller.dto.PersonNotificationPreferencesResponseDto
import telvirix.hello.core.model.settings.NotificationPreferencesModel

class NotificationApi(private val controller: NotificationController) {

    /**
     * Loads the server's preferences and maps them to the model through DtoMappingKt.
     */
    suspend fun getPreferences(): NotificationPreferencesModel =
        DtoMappingKt.toNotificationPreferencesModel(controller.preferences())

    /** Saves the switches; the mention and new-content pushes follow the thread-joined push. */
    suspend fun setPreferences(model: NotificationPreferencesModel) = controller.updatePreferences(
        PersonNotificationPreferencesResponseDto(
            chatMessagesPush = model.messages,
            friendRequestEmail = model.emailFriendRequests,
            friendRequestPush = model.friendRequests,
            mention = model.addedToThread,
            newCommentPush = model.addedToThread,
            newPostPush = model.addedToThread,
            newReactionPush = model.addedToThread,
            threadJoinedEmail = model.emailAddedToThread,
            threadJoinedPush = model.addedToThread
        )
    )
}
