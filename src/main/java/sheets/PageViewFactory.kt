package sheets

import android.view.LayoutInflater
import app.resources.StringResources
import app.shell.AlertDialogs

/**
 * The people picker's first-pick hint: the contacts page holds a pick back while the hint is on (its view model's
 * selection event), asks here, and the pick goes on when the user confirms.
 */
class PageViewFactory(private val inflater: LayoutInflater) {

    fun show(cancelable: Boolean, onConfirm: () -> Unit) {
        val dialog = AlertDialogs.buildDialog(
            inflater.context, StringResources.pickerHintTitle, StringResources.pickerHintMessage,
            StringResources.defaultPositiveButton, StringResources.defaultNegativeButton, onConfirm, true
        )
        dialog.setCancelable(cancelable)
        dialog.show()
    }
}
