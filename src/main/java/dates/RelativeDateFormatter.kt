package dates

import android.content.Context
import android.text.format.DateUtils
import time.PostTimestamp

/** When something happened, relative to now ("5 min. ago", "yesterday", a date further back); nothing for no time. */
object RelativeDateFormatter {
    @JvmStatic
    fun format(timestamp: PostTimestamp?, context: Context): String? {
        timestamp ?: return null
        val now = System.currentTimeMillis()
        return DateUtils.getRelativeTimeSpanString(
            minOf(timestamp.millis, now), now, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE
        ).toString()
    }
}
