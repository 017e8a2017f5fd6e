/*
 * Friendship calls on the controller, with list results and the manage request and answer
 * converted through DtoMappingKt. Each method is one suspend call. The two list methods take take
 * then skip but hand them to the controller as skip then take.
 */
package app.mapping

import com.ellania.core.controller.FriendshipController
import telvirix.hello.core.model.thread.ManageFriendshipRequestModel
import telvirix.hello.core.model.thread.ManageFriendshipResponseModel
import telvirix.hello.core.model.user.FriendModel

class FriendshipApi(private val controller: FriendshipController) {

    suspend fun requestFriendship(id: Long) = controller.request(id)

    /** Moves the relation with the person one step (request, take back, accept). */
    suspend fun updateFriendship(profile: Long) = controller.toggle(profile)

    suspend fun decline(id: Long) = controller.decline(id)

    suspend fun withdraw(id: Long, threadId: Long) = controller.withdraw(id, threadId)

    /** The profile's friends who are the user's friends too. */
    suspend fun getFriends(profile: Long, take: Int, skip: Int): List<FriendModel> =
        controller.mutual(profile, skip, take).map { DtoMappingKt.toFriendModel(it) }

    /** The profile's other friends. */
    suspend fun getPeople(profile: Long, take: Int, skip: Int): List<FriendModel> =
        controller.friends(profile, skip, take).map { DtoMappingKt.toFriendModel(it) }

    /**
     * Converts the request model to a DTO, runs the manage call, and converts the controller's
     * answer back into the response model.
     */
    suspend fun manageFriendship(model: ManageFriendshipRequestModel): ManageFriendshipResponseModel =
        DtoMappingKt.toManageFriendshipResponseModel(controller.manage(DtoMappingKt.toManageFriendshipRequestDto(model)))
}
