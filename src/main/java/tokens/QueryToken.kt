package tokens

/** The word being typed right after '@' in a mention edit text (without the '@'); empty right after the '@'. */
class QueryToken(val tokenString: String) {
    /** The same word under the name the share sheet reads. */
    val keywords: String get() = tokenString
}

/** Told each time the word after '@' changes while the user types a mention. */
interface QueryTokenListener {
    fun onQueryTokenReceived(queryToken: QueryToken)
}
