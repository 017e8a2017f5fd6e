package key

/** A post of a thread feed changed on the server: the post and its feed container. Posted on the event bus. */
data class ScreenModel(val postId: Long, val guid: String)
