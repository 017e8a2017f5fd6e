package thread.details

import app.di3.AppContainer
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Closes the navigation chain, then returns to the root screen */
object ThreadEditSheetContentAction : () -> Unit {
    override fun invoke() {
        // Uses the application scope, so the work outlives the closing sheet and screen.
        AppContainer.appComponent.applicationScope().launch {
            AppRouter.finishChain()
            // Waits 100 ms between the two navigation calls.
            delay(100)
            AppRouter.resetToRoot()
        }
    }
}
