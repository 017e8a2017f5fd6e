package app.mapping

import com.ellania.core.controller.SupportController
import com.ellania.core.controller.dto.SupportTicketRequestDto

class SupportApi(private val controller: SupportController) {

    /** Sends feedback with the guids of the photos uploaded for it. */
    suspend fun sendFeedback(content: String, isContactConsent: Boolean, photoGuids: List<String>) =
        controller.createSupportTicket(SupportTicketRequestDto(content, isContactConsent, photoGuids))
}
