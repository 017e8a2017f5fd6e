/*
 * Routes UI actions from a shared flow either to screen navigation or to a people-processing
 * interactor, and holds the list of items the screen shows. The init block starts one collector in
 * viewModelScope that passes each action to handleAction. Each processing action then runs in its
 * own launched coroutine. When exceptionHandler is invoked, the shown list is replaced with a
 * single UserState item and the error is logged.
 */
package app.factories

import actions.OpenProfile
import actions.ProcessAction
import actions.UpdateHeader
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.people.Payload
import app.people.PeopleProcessingInteractor
import app.people.ProcessingState
import app.user.UserHeader
import app.user.UserState
import telvirix.hello.core.ui.base.ViewAction
import telvirix.hello.core.ui.navigation.AppRouter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import profile2.ProfileFragment2
import sections.ListItem
import thumbnails.ThumbnailItem
import app.viewmodel.BaseViewModel

class PeopleViewModel(
    appRouter: AppRouter,
    peopleProcessingInteractor: PeopleProcessingInteractor,
) : BaseViewModel() {
    private val router: AppRouter = appRouter
    private val processingInteractor = peopleProcessingInteractor
    /**
     * The one extra buffer slot lets an emitter hand over an action while the collector is still
     * busy, instead of suspending or, for tryEmit, failing.
     */
    val actionFlow: MutableSharedFlow<ViewAction> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * Starts with the user header followed by a thumbnail item.
     */
    val state: MutableLiveData<List<ListItem>> =
        MutableLiveData(listOf(UserHeader, ThumbnailItem(90f)))

    init {
        // This collector lives as long as viewModelScope, so actions are only handled until the
        // view model is cleared.
        viewModelScope.launch {
            actionFlow.collect { action: ViewAction ->
                handleAction(action)
            }
        }
    }

    private fun handleAction(action: ViewAction) {
        when (action) {
            is OpenProfile -> {
                router.openFullScreen(ProfileFragment2.newInstance(action.user.id))
            }

            is ProcessAction -> {
                viewModelScope.launch {
                    // For an Idle request, the user is first marked Sent with an empty payload;
                    // this call runs before processRequest in the same coroutine.
                    if (action.state == ProcessingState.Idle) {
                        processingInteractor.processSent(
                            userId = action.id,
                            status = PeopleProcessingInteractor.Status.Sent,
                            payload = Payload.Empty,
                        )
                    }
                    processingInteractor.processRequest(
                        userId = action.id,
                        options = action.options,
                        processingState = action.state,
                    )
                }
            }

            is UpdateHeader -> {
                viewModelScope.launch {
                    processingInteractor.process(action.id, action.value)
                }
            }
        }
    }

    override val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // This replaces the whole list, so the header and thumbnail are no longer shown.
                state.value = listOf(UserState())
                Logger.error(exception)
            }
        }
}
