/*
 * Signs out on an IO coroutine, then switches to Main to start the login flow.
 */
package logout

import androidx.lifecycle.viewModelScope
import app.settings.OpenLoginFlowAction
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.LogoutRepository

/** Signs the user out and opens the login flow. */
class LogoutViewModel(private val logoutRepository: LogoutRepository) : BaseViewModel() {

    fun logout() {
        // If logout() throws, the login flow never opens and the exception goes to
        // exceptionHandler instead.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            logoutRepository.logout()
            withContext(Dispatchers.Main) { OpenLoginFlowAction().run() }
        }
    }
}
