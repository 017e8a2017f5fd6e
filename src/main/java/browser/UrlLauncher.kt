package browser

import android.content.Context

/** Opens a web page, under the name the full-name screen uses (see kg.UrlLauncher). */
object UrlLauncher {
    fun launch(url: String, context: Context) = kg.UrlLauncher.openUrl(url, context)
}
