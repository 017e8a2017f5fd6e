package app.mention

/** The mention query word under the name the share sheet uses. */
typealias QueryToken = tokens.QueryToken

/** The share sheet's form of the mention query listener. */
interface QueryTokenListener {
    fun onQueryToken(queryToken: QueryToken)
}

/** The suggestions visibility listener under the name the share sheet uses. */
typealias MentionsVisibilityListener = listeners.MentionsVisibilityListener
