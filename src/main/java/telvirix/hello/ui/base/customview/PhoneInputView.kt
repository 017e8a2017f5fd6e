package telvirix.hello.ui.base.customview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import telvirix.hello.core.model.common.CountryCodeModel

/**
 * A phone number field: the country's calling code (tapping it chooses another country) followed
 * by the number.
 */
class PhoneInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val countryCodeView = TextView(context).apply {
        minWidth = (56 * resources.displayMetrics.density).toInt()
    }

    private val numberView = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_PHONE
        imeOptions = EditorInfo.IME_ACTION_DONE
        isSingleLine = true
    }

    /** The country chosen, null until one is. */
    var country: CountryCodeModel? = null
        private set

    /** The number typed, without the calling code. */
    var input: String
        get() = numberView.text.toString()
        set(value) {
            numberView.setText(value)
            numberView.setSelection(value.length)
        }

    init {
        orientation = HORIZONTAL
        addView(countryCodeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(numberView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // the field is built here, not inflated: its hint comes from the layout's android:hint on this view
        attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0)?.takeIf { it != 0 }?.let(numberView::setHint)
    }

    fun setCountryCode(country: CountryCodeModel) = selectCountry(country)

    fun selectCountry(country: CountryCodeModel) {
        this.country = country
        countryCodeView.text = "+${country.countryCode}"
    }

    fun setOnCountryCodeClickListener(listener: () -> Unit) {
        countryCodeView.setOnClickListener { listener() }
    }

    fun setOnInputChangedListener(listener: (String) -> Unit) {
        numberView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = listener(s.toString())
        })
    }

    /** [listener] runs on the keyboard's Done. */
    fun setOnSubmitListener(listener: () -> Unit) {
        numberView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) listener()
            actionId == EditorInfo.IME_ACTION_DONE
        }
    }

    /** Fades the field in over [duration] ms. */
    fun animateIn(duration: Long) {
        alpha = 0f
        animate().alpha(1f).setDuration(duration).start()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        countryCodeView.isEnabled = enabled
        numberView.isEnabled = enabled
    }
}
