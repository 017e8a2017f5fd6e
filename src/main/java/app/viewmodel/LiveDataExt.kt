package app.viewmodel

import androidx.lifecycle.LiveData

/** The value a LiveData must hold by now; throws when it holds none. */
fun <T> LiveData<T>.requireValue(): T = requireNotNull(value) { "LiveData has no value" }

/** The value held now, or null. */
val <T> LiveData<T>.latestValue: T? get() = value

/** The list held now, or an empty list. */
fun <T> LiveData<out List<T>>.valueOrEmpty(): List<T> = value ?: emptyList()

/** The same calls in static form, for Java and for the callers that write LiveDataExt.x(liveData). */
object LiveDataExt {
    @JvmStatic fun <T> requireValue(liveData: LiveData<T>): T = liveData.requireValue()
    @JvmStatic fun <T> currentValue(liveData: LiveData<T>): T? = liveData.value
}
