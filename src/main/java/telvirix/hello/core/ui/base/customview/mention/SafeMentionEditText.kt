package telvirix.hello.core.ui.base.customview.mention

import android.content.Context
import android.util.AttributeSet
import telvirix.hello.core.ui.base.customview.SafeEditText

/** The edit text where mentions are typed. */
open class SafeMentionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SafeEditText(context, attrs)
