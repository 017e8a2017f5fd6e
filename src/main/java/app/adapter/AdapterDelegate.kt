package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A delegate of a list of [T] whose subclasses match, create and bind one row at a time
 * (UserProcessingAdapter): isForViewType(item, items, position), createViewHolder(parent) and
 * onBindViewHolder(item, holder, payloads).
 */
abstract class AdapterDelegate<T> : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<T>>() {

    abstract fun isForViewType(item: T, items: List<T>, position: Int): Boolean

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder, payloads: List<Any>)

    override fun isForViewType(items: List<T>, position: Int): Boolean = isForViewType(items[position], items, position)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    override fun onBindViewHolder(items: List<T>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        onBindViewHolder(items[position], holder, payloads)
}
