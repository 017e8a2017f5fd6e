/*
 * Person suggestions from the suggest controller, each mapped through DtoMappingKt. It gives
 * people for a thread matched to an optional query, suggestions from the user's contacts, and
 * mention candidates.
 */
package app.mapping

import com.ellania.core.controller.PersonSuggestController
import com.ellania.core.controller.dto.ContactsSuggestRequestDto
import com.ellania.core.controller.dto.GeneralSuggestResponseDto
import com.ellania.core.controller.dto.PersonProfileResponseDto
import com.ellania.core.controller.dto.PersonSuggestContactResponseDto
import telvirix.hello.core.model.thread.NuxSuggestedPeopleModel
import telvirix.hello.core.model.thread.SuggestedPeopleModel
import telvirix.hello.core.model.user.UserModel

/**
 * The class is open so UserStoreApi can reuse it with the same controller. As a UserApi, it is
 * also a StorageApi and can be handed to code that asks for either.
 */
open class PersonSuggestApi(private val controller: PersonSuggestController) : UserApi {

    suspend fun loadSuggestions(query: String?, threadId: Long): SuggestedPeopleModel =
        DtoMappingKt.toSuggestedPeopleModel(controller.contactsSuggest(query, threadId))

    /** Suggestions from the user's contacts (their e-mail addresses and phone numbers). */
    suspend fun suggestPeople(emails: List<String>, phones: List<String>, query: String?): NuxSuggestedPeopleModel =
        DtoMappingKt.toNuxSuggestedPeopleModel(controller.nuxContactsSuggest(ContactsSuggestRequestDto(emails, phones, query)))

    /**
     * Passes groupId, query, limit and offset to mentionsSuggest in the same order and maps each
     * person to a UserModel.
     */
    override suspend fun fetchUsers(groupId: Long, query: String?, limit: Int, offset: Int): List<UserModel> =
        controller.mentionsSuggest(groupId, query, limit, offset)
            .map { DtoMappingKt.toUserModel(it) }
}
