package telvirix.hello.core.ui.base.customview

import android.content.Context
import android.util.AttributeSet
<<<<<<< HEAD
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ResourceIds

/** A person's name with the "official account" badge after it when the account is official. */
class OfficialTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val textView = TextView(context)
    private val badge = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(textView)
        badge.setImageResource(ResourceIds.officialBadgeIcon)
        val size = (14 * resources.displayMetrics.density).toInt()
        addView(badge, LayoutParams(size, size).apply { marginStart = size / 3 })
        badge.visibility = GONE
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun setTitle(text: CharSequence?) = setText(text)

    fun setIconEnabled(enabled: Boolean) {
        badge.visibility = if (enabled) VISIBLE else GONE
    }

    fun setOfficial(official: Boolean) = setIconEnabled(official)
=======
import androidx.appcompat.widget.AppCompatTextView

/** A name, followed by the official badge when the person is official. */
class OfficialTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setIconEnabled(enabled: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (enabled) android.R.drawable.star_on else 0, 0)
    }
>>>>>>> main
}
