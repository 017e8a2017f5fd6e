package model

import sections.ListItem

/** A conversation's rows as shown, and whether its next page is loading. */
data class MessagesState(val isLoading: Boolean, val messages: List<ListItem>)
