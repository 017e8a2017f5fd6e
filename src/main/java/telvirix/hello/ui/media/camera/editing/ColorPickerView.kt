/*
 * A horizontal row of color swatches, inflated from a layout, in which one swatch is shown as
 * selected. Selecting a swatch sizes it to selectedSize, shrinks every other one to
 * unselectedSize, and takes its tint color as currentColor. The starting index comes from the
 * rsa_selectedItem attribute and is applied once inflation finishes. After that, each click
 * selects its swatch and reports the color to onColorChangeListener.
 */
package telvirix.hello.ui.media.camera.editing

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import app.loading.DebouncedClickListener
import app.loading.setSize
import app.resources.R

class ColorPickerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The list is captured on first access, which happens in onFinishInflate after init has
     * inflated the swatches. Children added later are not part of it.
     */
    private val colorViews by lazy { children.toList() }
    private val selectedSize = resources.getDimensionPixelOffset(R.dimen.curator_sticker_container_side_size)
    private val unselectedSize = resources.getDimensionPixelOffset(R.dimen.small_margin)
    var onColorChangeListener: (Int) -> Unit = {}
    var currentColor: Int = ContextCompat.getColor(context, R.color.white)
        private set
    private val defaultSelection: Int

    init {
        inflate(context, R.layout.media_editor_color_picker, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.color.shape_rounded_rectangle)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ReactionStyleableAttrs, 0, 0)
        // Index of the swatch selected at start, or 0 when the attribute is absent.
        defaultSelection = typedArray.getInteger(R.styleable.ReactionStyleableAttrs_rsa_selectedItem, 0)
        typedArray.recycle()
    }

    private fun updateSelection(selectedIndex: Int) {
        for ((i, view) in colorViews.withIndex()) {
            if (i == selectedIndex) {
                // Each child must be an ImageView or the cast throws, and a swatch with no tint
                // list yields color 0. The listener fires only for the matching index. An
                // out-of-range index therefore shrinks every swatch and leaves currentColor and
                // the listener untouched.
                currentColor = ImageViewCompat.getImageTintList(view as ImageView)?.defaultColor ?: 0
                onColorChangeListener(currentColor)
                view.setSize(selectedSize, selectedSize)
            } else {
                view.setSize(unselectedSize, unselectedSize)
            }
        }
    }

    fun selectIndex(index: Int) { updateSelection(index) }

    /** The listener set in the call form the editor uses. */
    @JvmName("listenColorChange")
    fun setOnColorChangeListener(listener: (Int) -> Unit) {
        // JvmName is required because the var's generated setter has the same JVM name and
        // signature. This method just assigns that same property.
        onColorChangeListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sets currentColor from the default swatch before any click listener is attached.
        updateSelection(defaultSelection)
        for ((i, view) in colorViews.withIndex()) {
            view.setOnClickListener(
                DebouncedClickListener(300L) {
                    // Each listener captures its own loop index, so a click always selects the
                    // swatch that was tapped.
                    updateSelection(i)
                }
            )
        }
    }
}
