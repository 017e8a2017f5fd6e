package app.friends

/** The friend row model under the name the chat friend picker uses. */
typealias FriendItem = friends.FriendItem
