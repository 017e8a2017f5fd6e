package utils

/** Text for text avatars. */
object TextFormatter {
    /** The initials of a name: the first letter of its first two words, upper case ("ann lee" -> "AL"). */
    @JvmStatic
    fun format(name: CharSequence): String =
        name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
}
