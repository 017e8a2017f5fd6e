package picker

import app.component2.AppComponent

/** The people picker's graph for the friends thread (-2) or for one thread's members. */
object PickerArgs {
    @JvmStatic
    fun create(): AppComponent = forThread()

    @JvmStatic
    @JvmOverloads
    fun forThread(threadId: Long = FRIENDS_THREAD_ID): AppComponent = AppComponent.INSTANCE.create(threadId)

    private const val FRIENDS_THREAD_ID = -2L
}
