/*
 * Groups matched contacts and other suggested users as two separate lists.
 */
package telvirix.hello.core.model.thread

import telvirix.hello.core.model.user.UserModel

data class SuggestedPeopleModel(
    val matchedContacts: List<UserModel>,
    val suggested: List<UserModel>,
)
