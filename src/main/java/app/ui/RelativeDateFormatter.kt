package app.ui

import android.content.Context
import time.PostTimestamp

/** The relative date formatter (dates.RelativeDateFormatter) under the name this package's callers use. */
object RelativeDateFormatter {
    @JvmStatic
    fun format(timestamp: PostTimestamp?, context: Context): String? = dates.RelativeDateFormatter.format(timestamp, context)
}
