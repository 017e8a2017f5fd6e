/*
 * Shows suggested nicknames as single text rows and reports the tapped string through
 * onSuggestionClick; list updates are diffed by plain string equality.
 */
package profile.nickname

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewBinding
import app.loading.DebouncedClickListener

/** The nicknames offered when the wanted one is taken; a tap picks one. */
class ProfileEditSuggestionAdapter(
    private val onSuggestionClick: (String) -> Unit
) : ListAdapter<String, ProfileEditSuggestionAdapter.SuggestionHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SuggestionHolder(TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SuggestionHolder, position: Int) {
        val suggestion = getItem(position)
        holder.binding.textView.text = suggestion
        // The listener is rebuilt on every bind, so a recycled row reports the string it shows
        // now, not the one it was first bound to; it is wrapped in DebouncedClickListener with
        // 300L.
        holder.binding.root.setOnClickListener(DebouncedClickListener(300L) { onSuggestionClick(suggestion) })
    }

    class SuggestionHolder(val binding: TextViewBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            // A string is both identity and content, so equal strings are one item to the diff and
            // an unchanged row is not rebound.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
