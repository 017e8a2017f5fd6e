/*
 * Lists report categories mixed with spacers in a RecyclerView. submitCategories replaces the
 * whole list and redraws every row, with no diffing. A CategoryItem becomes a text row, and any
 * other item gets a bare View holder.
 */
package categorylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewBinding
import app.feed.adapters2.SpacerItem
import app.loading.dpToPx
import telvirix.hello.core.model.report.ReportCategoryType

/**
 * The report categories: a tap on a row passes its category to [onCategoryClick]. Spacer items
 * keep their height as empty rows.
 */
class CategoryAdapter(
    private val onCategoryClick: (ReportCategoryType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()

    fun submitCategories(categories: List<Any>) {
        items = categories
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a CategoryItem, not just a SpacerItem, gets the spacer view type.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is CategoryItem) TYPE_CATEGORY else TYPE_SPACER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_CATEGORY) {
            CategoryHolder(TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            SpacerHolder(View(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item decides the binding. A SpacerItem gets a full-width row whose height is what
        // dpToPx returns for its spacing. Any other item that is not a category is left unbound.
        when (val item = items[position]) {
            is CategoryItem -> (holder as CategoryHolder).binding.textView.apply {
                text = item.title
                // The listener is set on every bind, so a recycled row reports the category it now
                // shows.
                setOnClickListener { onCategoryClick(item.type) }
            }
            is SpacerItem -> holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                holder.itemView.context.dpToPx(item.spacing.toFloat())
            )
        }
    }

    class CategoryHolder(val binding: TextViewBinding) : RecyclerView.ViewHolder(binding.root)

    class SpacerHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val TYPE_CATEGORY = 0
        const val TYPE_SPACER = 1
    }
}
