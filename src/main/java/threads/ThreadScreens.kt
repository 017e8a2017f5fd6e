package threads

import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment

/** A thread's feed screen (PriteNexFragment) under the name the comments screen opens it by. */
object ThreadFragment {
    @JvmStatic
    fun newInstance(component: AppComponentApi, sourceScreen: String): PriteNexFragment = PriteNexFragment.newInstance(component, sourceScreen)
}

/** The thread feed's graph for one thread. */
object ThreadArgs {
    @JvmStatic
    fun create(threadId: Long): AppComponentApi = AppComponentApi.ComponentFactory.create(threadId)
}
