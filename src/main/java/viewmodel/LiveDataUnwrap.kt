package viewmodel

import androidx.lifecycle.LiveData

/** The value of a LiveData that always holds one (it throws when there is none yet). */
fun <T> LiveData<T>.unwrap(): T = requireNotNull(value) { "LiveData has no value yet" }
