package util

import android.view.View
import androidx.fragment.app.Fragment
import app.feed.ui.FeedItemHelper
import app.mentions.ui.MentionItem
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.ui.base.customview.mention.SafeMentionEditText
import app.loading.getNavigationBarHeight as loadingNavigationBarHeight
import app.loading.setDebouncedClickListeners as loadingSetDebouncedClickListeners
import app.loading.setPaddings as loadingSetPaddings
import app.loading.setSize as loadingSetSize
import app.loading.showToast as loadingShowToast

// The view helpers (app.loading) under the names the conversation screen imports.

fun Fragment.getNavigationBarHeight(): Int = loadingNavigationBarHeight()

fun setDebouncedClickListeners(delayMs: Long, vararg pairs: Pair<View, () -> Unit>) = loadingSetDebouncedClickListeners(delayMs, *pairs)

fun View.setPaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = loadingSetPaddings(left, top, right, bottom)

fun View.setSize(width: Int? = null, height: Int? = null) = loadingSetSize(width, height)

fun Fragment.showToast(message: String) = loadingShowToast(message)

/** The typed text as caption chunks, with the picked mentions as mention chunks (null for blank text). */
@Suppress("UNCHECKED_CAST")
fun SafeMentionEditText.getMentions(): List<BaseCaptionChunk>? =
    FeedItemHelper.INSTANCE.parseMentions(text?.toString()?.trim(), getSortedMentionsByIndex().map { it.data as MentionItem }) as List<BaseCaptionChunk>?
