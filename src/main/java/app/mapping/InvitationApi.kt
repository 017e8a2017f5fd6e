/*
 * Invitation calls by token or by a list of ids. The preview is turned into an
 * AuthorizedInvitationModel together with the token it was fetched for. Bulk accept and decline
 * wrap the ids in an IdsBody.
 */
package app.mapping

import com.ellania.core.controller.InvitationController
import telvirix.hello.core.model.auth.AuthorizedInvitationModel
import telvirix.hello.core.model.common.IdsBody

class InvitationApi(private val controller: InvitationController) {

    suspend fun fetchInvitation(token: String): AuthorizedInvitationModel =
        DtoMappingKt.toAuthorizedInvitationModel(controller.preview(token), token)

    suspend fun getInvitation(token: String): AuthorizedInvitationModel = fetchInvitation(token)

    suspend fun respondToInvite(token: String, accept: Boolean) = controller.respond(token, accept)

    suspend fun acceptAll(ids: List<Long>) = controller.acceptAll(IdsBody(ids))

    suspend fun declineAll(ids: List<Long>) = controller.declineAll(IdsBody(ids))
}
