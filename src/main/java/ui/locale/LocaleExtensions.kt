package ui.locale

import java.util.Locale

/**
 * Возвращает стандартную JVM [Locale] этой локали.
 */
fun v1.d_2.toJavaLocale(): java.util.Locale {
    // Throws ClassCastException when a() returns anything other than v1.a_2.
    return (a() as v1.a_2).b()
}
