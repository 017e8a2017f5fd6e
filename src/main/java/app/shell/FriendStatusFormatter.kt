package app.shell

import providers.ResourceProvider

/** A person row's subtitle, "@nickname | N mutual friends" (TextFormatter.formatMentionLabel), for the people lists. */
object FriendStatusFormatter {
    @JvmStatic
    fun formatMentionLabel(resources: ResourceProvider, nickname: String?, mutualFriendsCount: Int?): String? =
        TextFormatter.instance.formatMentionLabel(resources, nickname, mutualFriendsCount)
}
