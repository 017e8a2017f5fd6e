package app.feed.ui

import android.text.SpannableStringBuilder
import app.mentions.ui.MentionItem
import postitems.PostItem
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.feed.PostMediaModel

// FeedItemHelper's helpers in the receiver form Kotlin callers use them in (inside with(FeedItemHelper.INSTANCE)).

@Suppress("UNCHECKED_CAST")
fun PostItem.filterThreadMedia(): List<PostMediaModel>? = FeedItemHelper.INSTANCE.filterThreadMedia(this) as List<PostMediaModel>?

@Suppress("UNCHECKED_CAST")
fun String?.parseMentions(pickedMentions: List<MentionItem>): List<BaseCaptionChunk>? =
    FeedItemHelper.INSTANCE.parseMentions(this, pickedMentions) as List<BaseCaptionChunk>?

fun List<BaseCaptionChunk>?.buildCaption(): SpannableStringBuilder =
    FeedItemHelper.INSTANCE.buildCaption(this.orEmpty(), null, null)

// ButtonStyler's styles in the same receiver form (inside with(ButtonStyler.INSTANCE)).

fun android.widget.Button.applyButtonStyle(isMember: Boolean) = ButtonStyler.INSTANCE.applyButtonStyle(this, isMember)

fun android.widget.TextView.applyHighlightBackground(isDark: Boolean) = ButtonStyler.INSTANCE.applyHighlightBackground(this, isDark)
