package telvirix.hello.core.ui.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.loading.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import telvirix.hello.core.ui.navigation.navigation.TabNavigation
import telvirix.hello.core.ui.navigation.transition.TransitionProvider
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition

/**
 * The app's navigation: screens are opened in the current activity (the last [BaseNavHostActivity]
 * attached) through its [LocalRouter]; flows are activities of their own.
 */
object AppRouter {

    private var current: WeakReference<BaseNavHostActivity>? = null

    fun attach(activity: BaseNavHostActivity) {
        if (!activity.isFinishing) current = WeakReference(activity)
    }

    fun detach(activity: BaseNavHostActivity) {
        if (current?.get() === activity) current = null
    }

    /** The current activity, or null when none is alive. */
    fun activity(): BaseNavHostActivity? = current?.get()

    private fun route(route: NavigationRoute): Boolean {
        val activity = activity() ?: return false
        activity.localRouter().applyRoute(route)
        return true
    }

    /** The screen on top; on the tabs screen, the shown tab's screen. */
    fun currentScreen(): Fragment? = activity()?.localRouter()?.currentScreen()?.let { screen ->
        (activity() as? NavigationHost)?.tabNavigation()?.currentScreen()?.takeIf { it.parentFragment === screen } ?: screen
    }

    /**
     * Starts the activity [flow] (with the extras, action and flags of [intent]); [singleTop]
     * reuses it when on top, [clearTask] ends every activity shown before.
     */
    fun openFlow(flow: KClass<out Activity>, singleTop: Boolean = false, clearTask: Boolean = false, intent: Intent? = null) {
        val from = activity() ?: return
        val start = (intent ?: Intent()).setClass(from, flow.java)
        if (singleTop) start.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        if (clearTask) start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        from.startActivity(start)
        if (clearTask) from.finish()
    }

    // openFlow under the parameter names its callers use (same positions: singleTop, clearTask, intent).
    fun openFlow(flow: KClass<out Activity>, reset: Boolean, intent: Intent?, pushStack: Boolean): Unit = openFlow(flow, reset, pushStack, intent)
    fun openFlow(flow: KClass<out Activity>, options: Intent?, clearStack: Boolean, finishPrevious: Boolean): Unit = openFlow(flow, clearStack, finishPrevious, options)
    fun openFlow(flow: KClass<out Activity>, exit: Boolean, intent: Intent?): Unit = openFlow(flow, false, exit, intent)
    fun openFlow(flow: KClass<out Activity>, intent: Intent?, clearChain: Boolean): Unit = openFlow(flow, false, clearChain, intent)

    /** Starts [activityClass] showing [fragment] (NavHostActivity reads it back by the intent's key). */
    fun openActivity(from: Activity, activityClass: KClass<out Activity>, fragment: Fragment, transition: ActivityTransition) {
        from.startActivity(
            Intent(from, activityClass.java)
                .putExtra("extra_fragment_key", NavigationArgs.pushActivityArgs(fragment))
                .putExtra("extra_activity_transition", transition)
        )
        from.overridePendingTransition(transition.openEnter, transition.openExit)
    }

    /** The fragment in an activity of its own. */
    fun openFullScreen(fragment: Fragment, transition: ActivityTransition = ActivityTransition.Slide()) {
        route(NavigationRoute.FullScreen({ fragment }, transition))
    }

    /**
     * The fragment over the current screen; [closeCurrent] closes the current one first, [flip]
     * plays the animations the other way, [clearTop] drops the screens above the first one.
     */
    fun openNext(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        transitionProvider: TransitionProvider? = null,
        closeCurrent: Boolean = false,
        clearTop: Boolean = false,
        hideKeyboard: Boolean = false,
        flip: Boolean = false,
    ) {
        if (hideKeyboard) hideKeyboard()
        if (clearTop) route(NavigationRoute.ResetWithRoot({ fragment }, false))
        else if (flip) route(NavigationRoute.NextScreen({ fragment }, addToBackStack, transitionProvider?.let { Flipped(it) }, closeCurrent))
        else route(NavigationRoute.NextScreen({ fragment }, addToBackStack, transitionProvider, closeCurrent))
    }

    // openNext under the parameter names its callers use.
    fun openNext(fragment: Fragment, addToBackStack: Boolean, screenTransitionProvider: TransitionProvider?, replaceCurrent: Boolean): Unit =
        openNext(fragment, addToBackStack = addToBackStack, transitionProvider = screenTransitionProvider, closeCurrent = replaceCurrent)
    fun openNext(fragment: Fragment, clearStack: Boolean, transition: TransitionProvider?): Unit =
        if (clearStack) resetWithNewRoot(fragment, true) else openNext(fragment, addToBackStack = true, transitionProvider = transition)

    private class Flipped(base: TransitionProvider) : TransitionProvider {
        override val enter = base.popEnter
        override val exit = base.popExit
        override val popEnter = base.enter
        override val popExit = base.exit
    }

    /** The fragment in the persistent bottom sheet; a new intent's screen is not kept for back. */
    fun openPersistentBottomSheet(fragment: Fragment, isNewIntent: Boolean = false) {
        route(NavigationRoute.PersistentBottom({ fragment }, !isNewIntent))
    }

    fun closeCurrentPersistentBottomSheet(): Boolean = activity()?.localRouter()?.closePersistentBottomSheet() ?: false

    /** A modal bottom sheet. */
    fun openModalBottomSheet(dialog: DialogFragment) {
        val activity = activity() ?: return
        dialog.show(activity.supportFragmentManager, dialog.javaClass.name)
    }

    /** A modal bottom sheet showing [view], set up by [setup]. */
    fun openModalBottomSheet(view: View, setup: (BottomSheetDialog) -> Unit): BottomSheetDialog? =
        activity()?.show(view) { setup(this) }

    /** One step back; false when no activity is there to take it. */
    fun back(force: Boolean = false): Boolean = route(NavigationRoute.Back(force))

    fun backTo(name: String) {
        route(NavigationRoute.BackTo(name))
    }

    /** Ends the current flow: its activity is closed. */
    fun finishChain() {
        activity()?.finish()
    }

    /** Clears the screens (the first one too when [inclusive]) and shows [fragment] as the first. */
    fun resetWithNewRoot(fragment: Fragment, inclusive: Boolean = true) {
        route(NavigationRoute.ResetWithRoot({ fragment }, inclusive))
    }

    /** Back to the first screen. */
    fun resetToRoot() {
        val activity = activity() ?: return
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).id, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** Shows [newScreen] in the tab [within] of the current activity, when it hosts tabs. */
    fun switchTab(newScreen: () -> Fragment, within: NavigationTab) {
        (activity() as? NavigationHost)?.tabNavigation()?.switchTab(newScreen, within)
    }

    fun openLink(url: String) {
        route(NavigationRoute.Browser(url))
    }

    fun openMailClient(email: String) {
        launchExternalActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    /** Starts an activity of another app. */
    fun launchExternalActivity(intent: Intent) {
        val activity = activity() ?: return
        try {
            activity.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            logging.Logger.error(e)
        }
    }

    private fun hideKeyboard() {
        val activity = activity() ?: return
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
