package telvirix.hello.core.ui.base.customview.mention

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import app.mentions.ui.MentionItem
import listeners.MentionsVisibilityListener
import telvirix.hello.core.ui.base.customview.SafeEditText
import tokens.QueryToken
import tokens.QueryTokenListener

/**
 * The edit text where mentions are typed. A word typed after '@' (at the start or after a space) is the
 * query token, reported to the query listener as it changes; a picked person replaces it with
 * '@' + nickname, kept as a mention until its text is edited. Without a query token the suggestions are
 * told to hide.
 */
open class SafeMentionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SafeEditText(context, attrs) {

    /** A mention in the text: the picked item (data, also read as item) and where it starts. */
    class Mention(val data: Any, val index: Int) {
        val item: Any get() = data
    }

    private class MentionSpan(val mention: MentionItem, color: Int) : ForegroundColorSpan(color)

    private var queryListener: ((QueryToken) -> Unit)? = null
    private var visibilityListener: MentionsVisibilityListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) onMentionTextChanged(s)
            }
        })
    }

    fun setQueryTokenListener(listener: QueryTokenListener) {
        queryListener = listener::onQueryTokenReceived
    }

    fun setQueryTokenListener(listener: app.mention.QueryTokenListener) {
        queryListener = listener::onQueryToken
    }

    fun setSuggestionsVisibilityListener(listener: MentionsVisibilityListener) {
        visibilityListener = listener
    }

    fun setSuggestionsVisibilityListener(listener: (Boolean) -> Unit) {
        visibilityListener = object : MentionsVisibilityListener {
            override fun isVisible() = true
            override fun onVisibilityChanged(visible: Boolean) = listener(visible)
        }
    }

    /** The word after '@' before the cursor, or null when the cursor is not in a mention being typed. */
    fun getQueryTokenIfValid(): QueryToken? {
        val text = text ?: return null
        val cursor = selectionStart
        if (cursor < 0 || cursor != selectionEnd) return null
        var i = cursor - 1
        while (i >= 0) {
            val c = text[i]
            if (c == '@') {
                if (i > 0 && !text[i - 1].isWhitespace()) return null
                if (text.getSpans(i, i + 1, MentionSpan::class.java).isNotEmpty()) return null
                return QueryToken(text.substring(i + 1, cursor))
            }
            if (c.isWhitespace()) return null
            i--
        }
        return null
    }

    val queryTokenIfValid: QueryToken?
        @JvmName("queryTokenIfValidProperty") get() = getQueryTokenIfValid()

    /**
     * Puts the picked person in place of the query token: '@' + nickname, kept as a mention. Returns where
     * the mention ends (the caller adds a space there), or null when no mention is being typed.
     */
    fun addMention(mention: MentionItem): Int? {
        val text = text ?: return null
        val token = getQueryTokenIfValid() ?: return null
        val end = selectionStart
        val start = end - token.tokenString.length - 1
        val written = "@" + mention.nickname
        text.replace(start, end, written)
        val mentionEnd = start + written.length
        text.setSpan(MentionSpan(mention, linkTextColors?.defaultColor ?: currentTextColor), start, mentionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection(mentionEnd)
        return mentionEnd
    }

    /** Puts the person in at the cursor as a mention ('@' + nickname), as a reply to their comment starts. */
    fun insertMention(mention: MentionItem) {
        val text = text ?: return
        val start = selectionStart.coerceAtLeast(0)
        val written = "@" + mention.nickname
        text.insert(start, written)
        text.setSpan(MentionSpan(mention, linkTextColors?.defaultColor ?: currentTextColor), start, start + written.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The share sheet's name for [addMention]. */
    fun indexOfMention(mention: MentionItem): Int? = addMention(mention)

    /** The mentions in the text, first to last. */
    fun getSortedMentionsByIndex(): List<Mention> {
        val text = text ?: return emptyList()
        return text.getSpans(0, text.length, MentionSpan::class.java)
            .map { Mention(it.mention, text.getSpanStart(it)) }
            .sortedBy { it.index }
    }

    val sortedMentionsByIndex: List<Mention>
        @JvmName("sortedMentionsByIndexProperty") get() = getSortedMentionsByIndex()

    fun clearMentions() {
        val text = text ?: return
        text.getSpans(0, text.length, MentionSpan::class.java).forEach { text.removeSpan(it) }
    }

    private fun onMentionTextChanged(text: Editable) {
        // A mention whose text was edited is no longer a mention.
        for (span in text.getSpans(0, text.length, MentionSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            if (start < 0 || text.substring(start, end) != "@" + span.mention.nickname) text.removeSpan(span)
        }
        val token = getQueryTokenIfValid()
        if (token != null) {
            queryListener?.invoke(token)
        } else {
            val listener = visibilityListener ?: return
            if (listener.isVisible()) listener.onVisibilityChanged(false)
        }
    }
}
