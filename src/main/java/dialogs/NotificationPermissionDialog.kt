/*
 * Shows a bottom sheet with a message and two tappable lines, then reports the user's choice once
 * through the callback. Choosing allow reports true; choosing later, or cancelling the sheet,
 * reports false. The sheet is dismissed before the callback runs.
 */
package dialogs

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.StringResources
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Explains why the app asks for notifications before the system asks; the answer says whether to go on. */
class NotificationPermissionDialog(private val inflater: LayoutInflater) {
    fun show(onAnswer: (Boolean) -> Unit) {
        val context = inflater.context
        val dialog = BottomSheetDialog(context)
        // Converts 16 dp to pixels, so a density of 2.0 gives 32 px, used for the column's edges
        // and the gap above each choice.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        // Guards the callback so a second tap or a later cancel cannot report a second answer.
        var answered = false
        fun answer(accepted: Boolean) {
            if (answered) return
            answered = true
            dialog.dismiss()
            onAnswer(accepted)
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(StringResources.notificationPermissionMessage) })
            addView(TextView(context).apply {
                setText(StringResources.notificationPermissionAllow)
                setPadding(0, padding, 0, 0)
                setOnClickListener { answer(true) }
            })
            addView(TextView(context).apply {
                setText(StringResources.notificationPermissionLater)
                setPadding(0, padding, 0, 0)
                setOnClickListener { answer(false) }
            })
        }
        dialog.setContentView(column)
        // A back press or a tap outside cancels the sheet, and that counts as declining.
        dialog.setOnCancelListener { answer(false) }
        dialog.show()
    }
}
