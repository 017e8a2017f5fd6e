/*
 * Decides whether an item id can be picked, and suspends to load an item for a user.
 */
package profile2

import user.UserModel

interface SelectionDelegate {
    fun isSelectable(itemId: Long): Boolean

    suspend fun loadItem(userModel: UserModel): Any?
}
