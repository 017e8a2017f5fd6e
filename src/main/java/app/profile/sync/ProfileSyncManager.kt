/*
 * Keeps a STOMP client connected only while the app is in the foreground and the profile is
 * authorized. Observation starts only when restartObservation is called. It combines the two flows
 * and connects or disconnects each time their combined state flips. A heartbeat timeout cancels a
 * running observation, waits five seconds, and then restarts it unless releaseSession or a fresh
 * start cleared the pending flag first. The job and the flag are read and written under this
 * manager's monitor.
 */
package app.profile.sync

import foreground.ForegroundStateProvider
import app.profile.ProfileLiveModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import logging.Logger
import stomp.StompClient

class ProfileSyncManager(
    private val stompClient: StompClient,
    private val profileLiveModel: ProfileLiveModel,
    private val foregroundStateProvider: ForegroundStateProvider
) {
    private var scope: CoroutineScope? = null
    private var job: Job? = null
    /**
     * Set when a heartbeat timeout cancels the job. Clearing it, as observeAuthorization and
     * releaseSession do, cancels the delayed restart.
     */
    private var restartPending = false

    init {
        scope = CoroutineScope(Dispatchers.Default + ExceptionLogger())
        scope?.launch {
            stompClient.heartbeatTimeoutEvents()
                .collect {
                    // Only restart an observation that was running
                    val current = synchronized(this@ProfileSyncManager) {
                        job?.also {
                            it.cancel()
                            job = null
                            restartPending = true
                        }
                    }
                    if (current != null) {
                        // Sleeps outside the lock so restartObservation or releaseSession can run
                        // meanwhile, and the flag check below respects their outcome.
                        delay(5000)
                        synchronized(this@ProfileSyncManager) {
                            if (restartPending) observeAuthorization()
                        }
                    }
                }
        }
    }

    private fun connectStomp() {
        scope?.launch {
            stompClient.connect()
        }
    }

    private fun disconnectStomp() {
        scope?.launch {
            stompClient.disconnect()
        }
    }

    /**
     * Cancels the previous job before launching a new one, so each call replaces the observation
     * instead of adding a second collector.
     */
    private fun observeAuthorization() = synchronized(this) {
        restartPending = false
        job?.cancel()
        job = scope?.launch {
            // Emits only once both flows have a value. The final distinctUntilChanged makes
            // connect or disconnect run only when the combined state flips. (The profile flow emits
            // the same live model at each change, so it is not filtered by equality.)
            foregroundStateProvider
                .foreground
                .distinctUntilChanged()
                .combine(
                    profileLiveModel
                        .lifecycleScope
                ) { foreground, profile ->
                    foreground && profile.authState == ProfileLiveModel.AuthorizationState.AUTHORIZED
                }
                .distinctUntilChanged()
                .collect { authorized ->
                    if (authorized) {
                        connectStomp()
                    } else {
                        disconnectStomp()
                    }
                }
        }
    }

    fun restartObservation() {
        observeAuthorization()
    }

    /**
     * Drops any pending heartbeat restart and disconnects. The scope stays alive, so
     * restartObservation can start observing again.
     */
    fun releaseSession() {
        synchronized(this) {
            restartPending = false
            job?.cancel()
            job = null
        }
        scope?.launch {
            stompClient.disconnect()
        }
    }

    /**
     * Installed in the scope, so uncaught failures in its coroutines are logged instead of
     * reaching the thread's default handler.
     */
    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
        }

    }
}
