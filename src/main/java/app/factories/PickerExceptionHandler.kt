/*
 * Handles uncaught failures from the picker's contacts loading. An HTTP 403 also posts a
 * forbidden-error toast, and every failure posts a granted permission prompt as the list and is
 * logged. Being keyed as CoroutineExceptionHandler, it takes effect when added to a launch
 * context.
 */
package app.factories

import app.resources.StringResources
import app.user.PermissionRequest
import java.net.HttpURLConnection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import retrofit2.HttpException

class PickerExceptionHandler(
    private val viewModel: PeoplePickerViewModel2
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    key = CoroutineExceptionHandler
) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val throwable = exception

        if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_FORBIDDEN)
            viewModel.toastEvents.postValue(viewModel.resources.getString( StringResources.forbiddenError ))

        viewModel.items.postValue(listOf(PermissionRequest(true)))
        Logger.error( throwable )
    }
}
