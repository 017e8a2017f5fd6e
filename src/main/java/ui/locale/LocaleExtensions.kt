package ui.locale

import java.util.Locale

/**
 * Возвращает стандартную JVM [Locale] этой локали.
 */
fun androidx.compose.ui.text.intl.Locale.toJavaLocale(): java.util.Locale {
    // The JVM locale the Compose locale stands on.
    return platformLocale
}
