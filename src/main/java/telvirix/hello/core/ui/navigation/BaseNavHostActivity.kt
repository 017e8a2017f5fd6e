package telvirix.hello.core.ui.navigation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.viewmodel.SingleLiveEvent

/**
 * An activity that navigates through [AppRouter]: it is the router's current activity from its
 * creation (and each resume) to its end, and applies the routes with its [localRouter].
 */
abstract class BaseNavHostActivity : AppCompatActivity() {

    /** Holds what outlives a recreation: the first screen to show, the first-start event. */
    class NavHostViewModel : ViewModel() {
        internal val initialFragment = SingleLiveEvent<Fragment>()

        /** Fires once, when the activity starts for the first time. */
        val firstStartEvent = SingleLiveEvent<Unit>()

        /** Shows [fragment] as the activity's first screen. */
        fun setInitialFragment(fragment: Fragment) {
            initialFragment.value = fragment
        }
    }

    val viewModel: NavHostViewModel by viewModels()

    abstract fun localRouter(): LocalRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppRouter.attach(this)
        viewModel.initialFragment.observe(this) { fragment ->
            localRouter().applyRoute(NavigationRoute.NextScreen({ fragment }, addToBackStack = false))
        }
        if (savedInstanceState == null) viewModel.firstStartEvent.value = Unit
    }

    override fun onResume() {
        super.onResume()
        AppRouter.attach(this)
    }

    override fun onDestroy() {
        AppRouter.detach(this)
        super.onDestroy()
    }
}
