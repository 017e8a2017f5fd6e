package telvirix.hello.core.ui.navigation.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import telvirix.hello.core.ui.navigation.NavigationTab
import telvirix.hello.core.ui.navigation.OnShowFragmentListener

/**
 * The main screen's tabs: each tab with a container keeps its own root screen there; switching
 * shows that tab's screen, choosing the tab shown again is a reselect.
 */
class TabNavigation(
    private val fragmentManager: FragmentManager,
    private val containers: Map<NavigationTab, Int>,
) {
    /** A tab's root screen. */
    interface TabRootScreen {
        /** The tab was chosen again while shown. */
        fun onReselect()
    }

    private val mutableCurrentTab = MutableLiveData<NavigationTab>()

    val currentTab: LiveData<NavigationTab> = mutableCurrentTab

    /** While false, tab switches are ignored (an intro is playing). */
    var enabled = true

    /** The screen of the shown tab, or null before any tab is shown. */
    fun currentScreen(): Fragment? =
        mutableCurrentTab.value?.let { containers[it] }?.let { fragmentManager.findFragmentById(it) }

    /**
     * Shows the tab [within], creating its screen with [newScreen] the first time; a tab without
     * a container is only marked as current.
     */
    fun switchTab(newScreen: () -> Fragment, within: NavigationTab) {
        if (!enabled && mutableCurrentTab.value != null) return
        val previous = currentScreen()
        val containerId = containers[within]
        if (within == mutableCurrentTab.value) {
            (previous as? TabRootScreen)?.onReselect()
            return
        }
        var shown: Fragment? = null
        if (containerId != null) {
            shown = fragmentManager.findFragmentById(containerId)
            if (shown == null) {
                shown = newScreen()
                fragmentManager.beginTransaction().add(containerId, shown, within.name).commit()
                fragmentManager.executePendingTransactions()
            }
        }
        mutableCurrentTab.value = within
        (previous as? OnShowFragmentListener)?.takeIf { it !== shown }?.onShow(false)
        (shown as? OnShowFragmentListener)?.onShow(true)
    }
}
