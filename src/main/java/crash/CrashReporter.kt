package crash

import logging.Logger
import services.AppServices

/** Records a caught exception that should not have happened; it goes to the app's log. */
class CrashReporter {
    fun record(throwable: Throwable) {
        Logger.error(throwable)
    }
}

private val reporter = CrashReporter()

val AppServices.crashReporter: CrashReporter
    get() = reporter
