/*
 * Copies plain text to the system clipboard under a label taken from string resources; the
 * clipboard manager is looked up on the first copy and reused afterwards.
 */
package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.resources.StringResources

class ClipboardWriter(
    private val context: Context,
) : ClipboardProvider {

    private val clipboard: ClipboardManager by lazy {
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun copyToClipboard(text: String) {
        val clip = ClipData.newPlainText(
            context.getString(StringResources.clipboardLabel),
            text,
        )
        clipboard.setPrimaryClip(clip)
    }
}
