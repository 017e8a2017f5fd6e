package app.chat.list

import adapter.AdapterDelegate
import androidx.recyclerview.widget.RecyclerView
import app.task.EventFlow
import com.bumptech.glide.RequestManager
import sections.ListItem

/**
 * A delegate the people lists (the thread settings pages, the locked thread) add beside [ItemStateAdapter], with the
 * same inputs. None of the items those lists make is its row (the people rows, with their send and undo, are
 * [ItemStateAdapter]'s; the undo tip is shown by the screen through onRemoveAdItem), so it draws none.
 */
class UndoTipAdapter(
    @Suppress("unused") private val rm: RequestManager,
    @Suppress("unused") private val messageAction: EventFlow,
    @Suppress("unused") private val onRemoveAdItem: (Float) -> Unit,
) : AdapterDelegate<ListItem, RecyclerView.ViewHolder>() {
    override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = false
}
