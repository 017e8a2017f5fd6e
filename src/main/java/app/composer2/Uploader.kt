package app.composer2

/**
 * The post uploader's state as PendingPostCreator reads it from the graph (CoreComponent.uploader):
 * whether it is active. Handing a new post to the upload chain turns it off.
 */
object Uploader {
    @Volatile
    private var active = false

    fun isActive(): Boolean = active

    fun setActive(value: Boolean) {
        active = value
    }
}
