package blockuser

import app.mapping.PersonApi
import telvirix.hello.core.model.user.UserModel

/** The people the user has blocked, as the server keeps them. */
class BlockUserRepository(private val personApi: PersonApi) {
    suspend fun getBlockedUsers(): List<UserModel> = personApi.loadPeople()
}
