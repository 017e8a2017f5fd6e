package app.util

import android.os.Looper

/** The invite picker's request timers and state maps are kept on the main thread only. */
object ThreadCheck {
    @JvmStatic
    fun check() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not on the main thread" }
}
