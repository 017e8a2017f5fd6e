package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * Base of the screens' view models: [exceptionHandler] logs what a launched coroutine throws, so
 * a failed call ends that coroutine without crashing the app.
 */
abstract class BaseViewModel : ViewModel() {

    open val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> Logger.error(throwable) }

    /** The handler in the call form some view models use. */
    @JvmName("exceptionHandlerOf")
    fun getExceptionHandler(): CoroutineExceptionHandler = exceptionHandler
}
