package logging

import android.util.Log

/**
 * The app's log: messages and caught errors go to the Android log under the tag "Logger".
 * Callers reach it as Logger.x(...), Logger.instance, Logger.INSTANCE and Logger.Companion.
 */
class Logger private constructor() {

    companion object {
        private const val TAG = "Logger"

        @JvmField val INSTANCE = this
        val instance: Companion get() = this

        @JvmOverloads fun log(message: String, priority: Int = Log.DEBUG, t: Throwable? = null) {
            Log.println(priority, TAG, if (t == null) message else message + '\n' + Log.getStackTraceString(t))
        }

        fun log(t: Throwable) = error(t)
        fun debug(message: String) = log(message, Log.DEBUG)
        fun info(message: String) = log(message, Log.INFO)
        fun warn(message: String) = log(message, Log.WARN)
        fun error(t: Throwable) = log(t.toString(), Log.ERROR, t)

        // The same calls under the other names the callers use.
        fun logWarning(message: String) = warn(message)
        fun logError(t: Throwable) = error(t)
        fun logException(t: Throwable) = error(t)
        fun e(t: Throwable) = error(t)
        fun c(t: Throwable) = error(t)
    }
}
