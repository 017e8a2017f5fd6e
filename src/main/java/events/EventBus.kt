package events

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-wide event bus: any value posted is delivered to every collector of [events] at that
 * time (nothing is replayed to later collectors).
 */
object EventBus {

    private val bus = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Delivers [event] to the current collectors. */
    fun post(event: Any) {
        bus.tryEmit(event)
    }

    /** Delivers [event] after [delayMillis] ms. */
    fun post(event: Any, delayMillis: Long) {
        handler.postDelayed({ post(event) }, delayMillis)
    }

    fun events(): SharedFlow<Any> = bus.asSharedFlow()

    // The same bus and calls under the other names the callers use.
    @JvmStatic val instance: EventBus get() = this
    val events: SharedFlow<Any> @JvmName("eventsFlow") get() = events()
    fun getEvents(): SharedFlow<Any> = events()
    fun flow(): SharedFlow<Any> = events()
    fun eventFlow(): SharedFlow<Any> = events()
    fun send(event: Any) = post(event)
    fun postDelayed(event: Any, delayMillis: Long) = post(event, delayMillis)
    @Suppress("UNUSED_PARAMETER") fun post(source: Any?, event: Any) = post(event)
}
