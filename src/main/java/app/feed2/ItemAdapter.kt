package app.feed2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.resources.R
import pendingposts.PendingPostManager

/**
 * Asks whether to stop a post still uploading (the thread feed shows it when its cancel button is
 * tapped); yes cancels the upload.
 */
class ItemAdapter(private val context: Context) {
    private var dialog: AlertDialog? = null

    fun show(internalId: String) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setMessage(R.string.pending_post_cancel_message)
            .setPositiveButton(R.string.pending_post_cancel_confirm) { _, _ -> PendingPostManager.cancelByTag(context, internalId) }
            .setNegativeButton(R.string.pending_post_cancel_keep, null)
            .setOnDismissListener { d -> if (dialog === d) dialog = null }
            .show()
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
