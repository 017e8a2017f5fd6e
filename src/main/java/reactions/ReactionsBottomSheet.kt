/*
 * Builds a bottom-sheet dialog with a vertical column of two tappable text rows, and shows it at
 * once.
 */
package reactions

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resources.StringResources
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Asks what to do with the user's own reaction: choose another one, or take it back. */
class ReactionsBottomSheet(private val fragment: Fragment) {
    /**
     * Each call builds a new dialog; requireContext throws if the fragment is not attached to a
     * context.
     */
    fun show(onChange: () -> Unit, onRemove: () -> Unit) {
        val context = fragment.requireContext()
        val dialog = BottomSheetDialog(context)
        // Sixteen dp in pixels, truncated by toInt; at density 2.625 this gives 42 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        fun option(text: Int, action: () -> Unit) = TextView(context).apply {
            setText(text)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                // On either row, the sheet closes before that row's callback runs.
                dialog.dismiss()
                action()
            }
        }
        column.addView(option(StringResources.reactionChangeOption, onChange))
        column.addView(option(StringResources.reactionRemoveOption, onRemove))
        dialog.setContentView(column)
        dialog.show()
    }
}
