/*
 * Hosts a single fragment screen with a tooltip layer and a push-notification entry point. On
 * first creation it takes a key from the launching intent, pops the matching fragment from the
 * shared navigation args store and hands it to the view model; on resume the view model's
 * first-start event triggers delivery of any push payload in the intent. Navigation goes through a
 * router built lazily over the fragment container and a persistent bottom sheet, and the close
 * animation comes from a transition passed as an extra, defaulting to a slide.
 */
package telvirix.hello.ui.base

import android.content.Intent
import android.os.Bundle
import app.di3.appComponent
import app.navigation.NavigationRouter
import app.resources.ViewIds
import app.shell.BaseActivity
import telvirix.hello.core.model.notification.PushNotificationModel
import telvirix.hello.core.ui.navigation.LocalRouter
import telvirix.hello.core.ui.navigation.R
import telvirix.hello.core.ui.navigation.navigation.FragmentNavigation
import telvirix.hello.core.ui.navigation.navigation.PersistentBottomSheetNavigation
import telvirix.hello.core.ui.navigation.transition.SlideTransitionProvider
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.databinding.ActivityNavHostBinding
import telvirix.hello.ui.tooltips.TooltipConfig
import logging.Logger
import tooltips.TooltipHost

class NavHostActivity : BaseActivity(), TooltipHost {

    /**
     * Resolved lazily so the intent is read only when the animation is first needed; a missing or
     * wrong-typed extra falls back to a slide.
     */
    private val transition by lazy {
        intent.getSerializableExtra("extra_activity_transition") as? ActivityTransition
            ?: ActivityTransition.Slide()
    }

    /**
     * Lazy because the bottom sheet fragment exists only after the layout is inflated; asking for
     * the router before that throws.
     */
    private val router by lazy {
        val bottomSheetFragment =
            supportFragmentManager.findFragmentById(ViewIds.bottomSheetContainer)
                ?: throw IllegalStateException("Bottom sheet host not found")

        NavigationRouter(
            this,
            FragmentNavigation(
                ViewIds.fragmentContainer,
                supportFragmentManager,
                SlideTransitionProvider()
            ),
            PersistentBottomSheetNavigation(
                R.id.navContainer,
                bottomSheetFragment
            )
        )
    }

    private val binding
        get() = retainedData as ActivityNavHostBinding

    override fun localRouter(): LocalRouter = router

    override fun finish() {
        super.finish()
        // Runs after finishing so the close animation replaces the default exit animation.
        overridePendingTransition(transition.closeEnter, transition.closeExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainedData = ActivityNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After a restore the fragments are already in place, and the args entry was already
        // popped on first creation.
        if (savedInstanceState != null) return
        val key = intent.getStringExtra("extra_fragment_key") ?: return
        val fragmentInstance = appComponent.navigationArgs.popActivityArgs(key)
        // A missing entry means there is nothing to show, so the screen closes at once.
        if (fragmentInstance == null) {
            finish()
            retainedData = null
        } else {
            viewModel.setInitialFragment(fragmentInstance)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.firstStartEvent.observe(this) {
            deliverIntent(intent)
        }
    }

    override fun onStop() {
        // Tooltips are paused before the base class stops.
        binding.tooltip.pause()
        super.onStop()
    }

    override fun dismissAll() {
        binding.tooltip.dismissAll(true)
    }

    override fun setEnabled(enabled: Boolean) =
        throw UnsupportedOperationException("Implement here if there is use case")

    override fun showTooltip(tooltip: TooltipConfig) = binding.tooltip.showTooltip(tooltip)

    /**
     * Reads a push payload from the intent, if there is one, and logs an analytics click before
     * passing it to the notification handler; any exception from parsing or handling is logged,
     * not thrown.
     */
    private fun deliverIntent(intent: Intent) {
        try {
            PushNotificationModel.from(intent)?.let {
                appComponent.activityAnalytics.logItemClick(
                    it.type.value,
                    "Background_notifications"
                )
                appComponent.pushNotificationHandler.handlePushNotification(
                    it,
                    eventName = "Background_notification_click"
                )
            }
        } catch (e: Exception) {
            Logger.log(e)
        }
    }
}
