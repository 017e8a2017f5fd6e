package app.mapping

import telvirix.hello.core.model.user.UserModel

/** Pages of people that can be picked in a thread (groupId), filtered by a search text. */
interface UserApi : StorageApi {
    suspend fun fetchUsers(groupId: Long, query: String?, limit: Int, offset: Int): List<UserModel>
}
