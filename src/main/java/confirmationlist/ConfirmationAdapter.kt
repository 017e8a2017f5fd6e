package confirmationlist

import app.ui.adapters.ButtonDelegate
import app.ui.adapters.IconDelegate
import app.ui.adapters.LabelDelegate
import app.ui.adapters.TextDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import confirmation.ActionEvent
import sections.ListItem

/** The rows of a confirmation sheet; [onClick] gets the button row chosen. */
class ConfirmationAdapter(onClick: (ActionEvent) -> Unit) : ListDelegationAdapter<List<ListItem>>() {

    init {
        delegatesManager
            .addDelegate(ButtonDelegate(onClick))
            .addDelegate(TextDelegate())
            .addDelegate(LabelDelegate())
            .addDelegate(IconDelegate())
            .addDelegate(PictureRowsDelegate())
    }

    @Suppress("NotifyDataSetChanged")
    fun submitList(rows: List<ListItem>) {
        items = rows
        notifyDataSetChanged()
    }
}
