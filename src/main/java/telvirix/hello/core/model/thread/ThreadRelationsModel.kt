/*
 * Bundles a thread's members, request lists and global users; only the three RequestModel lists
 * may be null.
 */
package telvirix.hello.core.model.thread

import telvirix.hello.core.model.user.UserModel

data class ThreadRelationsModel(
    val members: List<MemberModel>,
    val received: List<RequestModel>?,
    val sent: List<RequestModel>?,
    val globalUsers: List<UserModel>,
    val invitations: List<RequestModel>?
)
