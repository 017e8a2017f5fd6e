package telvirix.hello.core.ui.navigation

import androidx.fragment.app.Fragment
import java.util.UUID

/**
 * Fragments handed to a new activity: the opener stores the fragment under a key that the intent
 * carries, the opened activity takes it out again.
 */
object NavigationArgs {
    private val fragments = HashMap<String, Fragment>()

    @Synchronized
    fun pushActivityArgs(fragment: Fragment): String {
        val key = UUID.randomUUID().toString()
        fragments[key] = fragment
        return key
    }

    @Synchronized
    fun popActivityArgs(key: String): Fragment? = fragments.remove(key)
}
