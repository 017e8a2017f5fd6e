package linkparsing

import android.net.Uri

/** Reads links shared in posts. */
object LinkParser {
    /** The link's site, without "www.": "https://www.example.com/a?b" gives "example.com"; null when it has none. */
    @JvmStatic
    fun parseShortLink(url: String): String? = Uri.parse(url).host?.removePrefix("www.")
}
