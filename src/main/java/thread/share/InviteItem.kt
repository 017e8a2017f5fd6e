package thread.share

import android.graphics.drawable.Drawable

/**
 * One way to share a thread's invite: an installed app ([packageName]), or the "COPY" / "OTHER"
 * entries; [supportsMedia] when the app takes the thread's picture along with the text.
 */
data class InviteItem(
    val packageName: String,
    val appIcon: Drawable?,
    val appName: String,
    val supportsMedia: Boolean = false,
) {
    // The names the share grid's header reads.
    val icon: Drawable? get() = appIcon
    val label: String get() = appName
}
