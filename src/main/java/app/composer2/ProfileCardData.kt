package app.composer2

/** What a profile card (app.itemview.ProfileCardView) shows, and the link a tap on it opens. */
data class ProfileCardData(
    val imageUrl: String?,
    val title: CharSequence,
    val version: CharSequence,
    val value: CharSequence,
    val link: String,
)
