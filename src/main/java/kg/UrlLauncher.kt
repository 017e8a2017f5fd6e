package kg

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger

/** Opens a web page in the browser; [sourceScreen] names the screen it was opened from. */
object UrlLauncher {
    fun openUrl(url: String, context: Context, sourceScreen: String? = null) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
        }
    }
}
