/*
 * Base screen that wires each activity into app-wide events. In onCreate it starts coroutines on
 * lifecycleScope that collect from EventBus.events() and
 * AppContainer.instance.databaseApi.events(). Each reaction shows an alert dialog, opens a flow
 * through AppRouter, replaces the navigation root or opens a bottom sheet. Most reactions first
 * check that the activity is at least RESUMED and drop the event otherwise. Back presses go to
 * AppRouter first, request code 100 results are forwarded to resultRouter, and onResume hands this
 * activity to the in-app notification controller.
 */
package app.shell

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog.FriendSheetRequest
import app.dialog.SheetFragment
import app.di3.AppContainer
import app.frozenaccount.FrozenAccountFragment
import app.resources.StringResources
import app.screen.ScreenComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.EventBus
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.ui.base.ForceUpdateActivity
import telvirix.hello.ui.onboarding.login.LoginActivity
import app.event.ErrorDialogEvent
import app.event.ForceUpdateEvent
import app.event.InfoDialogEvent
import app.event.LoginRedirectEvent
import app.event.NoticeEvent
import app.event.ReplyState
import app.event.ReportSubmittedEvent
import app.event.RootResetEvent
import app.event.ServiceModule

abstract class BaseActivity : RetainedStateActivity() {
    /**
     * Returning true skips only the ServiceModule dialog subscription; every other subscription in
     * runStartupChecks is still started.
     */
    protected open fun skipStartupChecks(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 triggers resultRouter.handleResult(), and none of the result
        // arguments are passed to it; every result still reaches super afterwards.
        if (requestCode == 100) {
            AppContainer.instance.resultRouter.handleResult()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.decorView
        super.onCreate(savedInstanceState)
        (application as telvirix.hello.TrueApplication).realtime
        // The collectors launched here run on lifecycleScope, so they stay active until the
        // activity is destroyed, not just while it is visible.
        runStartupChecks()
        // Registering with this activity as owner ties the callback to its lifecycle, so it is
        // removed on destroy.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When AppRouter.back() returns false, the callback disables itself before
                    // calling onBackPressed(). The dispatcher then falls through to the next
                    // enabled callback or the default back handling. Without that step, the call
                    // would re-enter this same callback and recurse. It is re-enabled right after.
                    if (!AppRouter.back()) {
                        isEnabled = false
                        onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    private fun runStartupChecks() {
        if (!skipStartupChecks()) {
            // debounce(500L) delivers only the last ServiceModule event after 500 ms without a
            // newer one; events at 0, 200 and 400 ms produce one dialog at about 900 ms.
            lifecycleScope.launch {
                EventBus.events()
                    .filter { it is ServiceModule }
                    .debounce(500L)
                    .collect { event ->
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            // The RESUMED check runs when the debounced event is delivered; an
                            // event arriving while paused or stopped is discarded, not queued.
                            AlertDialogs.instance.buildDialog(
                                this@BaseActivity,
                                StringResources.v,
                                StringResources.n4,
                                StringResources.K0
                            ).show()
                        }
                    }
            }
        }

        // This subscription does not depend on skipStartupChecks, so every subclass reacts to
        // ForceUpdateEvent, with the same 500 ms debounce.
        lifecycleScope.launch {
            EventBus.events()
                .filter { it is ForceUpdateEvent }
                .debounce(500L)
                .collect { event ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        AppRouter.openFlow(ForceUpdateActivity::class, clearTask = true)
                    }
                }
        }

        observeSessionErrors()

        // There is no debounce here, so each ReplyState received while resumed shows its own
        // dialog.
        lifecycleScope.launch {
            EventBus.events()
                .filter { it is ReplyState }
                .collect { event ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        AlertDialogs.instance.buildDialog(
                            this@BaseActivity,
                            StringResources.z0,
                            StringResources.y0
                        ).show()
                    }
                }
        }

        lifecycleScope.launch {
            // From here on the events come from databaseApi.events() rather than EventBus.
            AppContainer.instance.databaseApi.events()
                .filter { it is RootResetEvent }
                .collect { event ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // The cast relies on the filter above; nickname, state and reason from the
                        // event build the FrozenAccountFragment that becomes the new root.
                        AppRouter.resetWithNewRoot(
                            FrozenAccountFragment.factory.create(
                                (event as RootResetEvent).nickname,
                                event.state,
                                event.reason
                            ),
                            true
                        )
                    }
                }
        }

        lifecycleScope.launch {
            AppContainer.instance.databaseApi.events()
                .filter { it is NoticeEvent }
                .collect { event ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        AlertDialogs.instance.buildDialog(
                            this@BaseActivity,
                            StringResources.v,
                            StringResources.q0
                        ).show()
                    }
                }
        }

        // LoginActivity does not subscribe to the redirect, error and info events below.
        if (this !is LoginActivity) {
            lifecycleScope.launch {
                AppContainer.instance.databaseApi.events()
                    .filter { it is LoginRedirectEvent }
                    .collect {
                        // Unlike the other handlers, there is no RESUMED check, so the redirect
                        // also runs while the activity is in the background. The session is
                        // cleared on the IO dispatcher before the login flow opens with clearTask
                        // = true.
                        withContext(Dispatchers.IO) {
                            AppContainer.instance.sessionApi.clear()
                        }
                        AppRouter.openFlow(LoginActivity::class, singleTop = false, clearTask = true)
                    }
            }

            lifecycleScope.launch {
                AppContainer.instance.databaseApi.events()
                    .filter { it is ErrorDialogEvent }
                    .collect { event ->
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            AlertDialogs.instance.buildDialog(
                                this@BaseActivity,
                                StringResources.v,
                                StringResources.e2
                            ).show()
                        }
                    }
            }

            lifecycleScope.launch {
                AppContainer.instance.databaseApi.events()
                    .filter { it is InfoDialogEvent }
                    .collect { event ->
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            AlertDialogs.instance.buildDialog(
                                this@BaseActivity,
                                StringResources.v,
                                StringResources.P2
                            ).show()
                        }
                    }
            }
        }
    }

    /**
     * Despite its name, this handles ReportSubmittedEvent by opening a modal bottom sheet, only
     * while resumed.
     */
    private fun observeSessionErrors() {
        lifecycleScope.launch {
            EventBus.events()
                .filter { it is ReportSubmittedEvent }
                .collect { event ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // A ReportType.Thread opens a ThreadRequest sheet built from the thread id
                        // and title. Any other report type builds a ReportRequest from the event's
                        // type, targetId, reason and comment.
                        when (val reportType = (event as ReportSubmittedEvent).type) {
                            is ReportType.Thread -> {
                                AppRouter.openModalBottomSheet(
                                    SheetFragment.factory.create(
                                        ScreenComponent.instance.create(
                                            FriendSheetRequest.ThreadRequest(
                                                reportType.threadId,
                                                reportType.threadTitle
                                            )
                                        )
                                    )
                                )
                            }
                            else -> {
                                AppRouter.openModalBottomSheet(
                                    SheetFragment.factory.create(
                                        ScreenComponent.instance.create(
                                            FriendSheetRequest.ReportRequest(
                                                event.type,
                                                event.targetId,
                                                event.reason,
                                                event.comment
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // The controller is given this activity on each resume, so the most recently resumed
        // activity is the last one attached.
        AppContainer.instance.appComponent.inAppNotificationController.attachActivity(this)
    }
}
