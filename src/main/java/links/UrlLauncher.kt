package links

import android.content.Context

/** Opens a web page, under the names the settings and report screens use (see kg.UrlLauncher). */
object UrlLauncher {
    fun open(url: String, context: Context, sourceScreen: String?) = kg.UrlLauncher.openUrl(url, context, sourceScreen)

    fun launch(url: String, context: Context, sourceScreen: String?) = kg.UrlLauncher.openUrl(url, context, sourceScreen)
}
