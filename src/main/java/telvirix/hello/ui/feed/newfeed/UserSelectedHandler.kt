/*
 * Callback that passes the chosen user to the threads view model's react.
 */
package telvirix.hello.ui.feed.newfeed

import telvirix.hello.core.model.user.UserModel

class UserSelectedHandler(private val fragment: MainFeedFragment) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) = fragment.threadsViewModel.react(user)
}
