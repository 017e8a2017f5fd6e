package stickers

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.stickerpicker.StickerPickerViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sticker sheet: one icon per sticker, its name under it; a tap picks it for the sheet's content and closes the sheet. */
class StickerSheet : BottomSheetDialogFragment() {
    private lateinit var factory: ViewModelProvider.Factory
    private lateinit var content: StickerContent
    private val viewModel: StickerPickerViewModel by viewModels { factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::factory.isInitialized || !::content.isInitialized) {
            // recreated by the system without the factory and content it was built with
            dismissAllowingStateLoss()
            return View(inflater.context)
        }
        val row = LinearLayout(inflater.context).apply { orientation = LinearLayout.HORIZONTAL }
        val size = (48 * resources.displayMetrics.density).toInt()
        for (sticker in viewModel.items) {
            // the sticker's icon with its name under it, the word of a button whose art is a placeholder
            val icon = TextView(inflater.context).apply {
                setCompoundDrawablesWithIntrinsicBounds(0, sticker.icon, 0, 0)
                text = sticker.id
                gravity = Gravity.CENTER
                contentDescription = sticker.id
                setOnClickListener {
                    viewModel.onStickerPicked(content, sticker)
                    dismissAllowingStateLoss()
                }
            }
            row.addView(icon, LinearLayout.LayoutParams(0, size, 1f))
        }
        return row
    }

    companion object {
        @JvmStatic
        fun newInstance(factory: ViewModelProvider.Factory, content: StickerContent) = StickerSheet().apply {
            this.factory = factory
            this.content = content
        }

        @JvmStatic
        fun newInstance(factory: ViewModelProvider.Factory, mode: StickerContent.Mode) = newInstance(factory, StickerContent.from(mode))

        @JvmStatic
        fun create(factory: ViewModelProvider.Factory, content: StickerContent) = newInstance(factory, content)
    }
}
