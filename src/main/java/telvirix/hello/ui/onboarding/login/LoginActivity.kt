/*
 * Decides at launch whether to run onboarding or to forward the user to TrueActivity. It resolves
 * the launching intent through Firebase Dynamic Links and, for an authorized user, copies values
 * parsed from the link into an intent for TrueActivity. Otherwise it starts onboarding with a
 * splash fragment, which carries invitation details when DeepLinkStore holds a token. Links that
 * arrive while the activity is running are reported on EventBus. A boolean extra makes onResume
 * show a sign-in-first dialog once.
 */
package telvirix.hello.ui.onboarding.login

import analytics2.UxCamRecorder
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.di3.AppContainer
import app.loading.setTransparentStatusBar
import app.navigation.RouteNavigator
import app.onboarding.SplashFragment
import app.profile.ProfileLiveModel
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.StringResources
import app.shell.AlertDialogs
import app.shell.BaseActivity
import app.thread.sync.DeepLinkStore
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import events.EventBus
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.LocalRouter
import telvirix.hello.core.ui.navigation.R
import telvirix.hello.core.ui.navigation.navigation.FragmentNavigation
import telvirix.hello.core.ui.navigation.navigation.PersistentBottomSheetNavigation
import telvirix.hello.core.ui.navigation.transition.OnboardingTransitionProvider
import telvirix.hello.ui.main.TrueActivity
import telvirix.hello.ui.tooltips.TooltipConfig
import telvirix.hello.ui.tooltips.TooltipView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import linkevents.TokenEvent
import linkevents.VtParameterEvent
import logging.Logger
import tooltips.TooltipHost

/**
 * Hosts the onboarding flow. When the user is already authorized, a dynamic link opened here
 * is forwarded to TrueActivity instead.
 *
 * @see telvirix.hello.ui.main.TrueActivity TrueActivity
 */
class LoginActivity : BaseActivity(), TooltipHost {

    companion object {
        /**
         * The key is prefixed with the class name to keep it distinct from other extras; callers
         * get it through getShowSignInExtraKey to set the flag on intents that reach this
         * activity.
         */
        private val SHOW_SIGN_IN_FIRST_DIALOG_EXTRA = "${LoginActivity::class.java.name}.EXTRA_SHOW_SIGN_IN_FIRST_DIALOG"

        fun getShowSignInExtraKey(): String = SHOW_SIGN_IN_FIRST_DIALOG_EXTRA
    }


    /**
     * The navigator is built lazily because it looks up the bottom sheet host fragment, which only
     * exists once the layout is set in onCreate; a missing host throws IllegalStateException.
     */
    private val navigationLazy: Lazy<RouteNavigator> = lazy {
        val bottomSheet: Fragment =
            supportFragmentManager.findFragmentById(ResourceIds2.bottomSheetHost) ?: throw IllegalStateException("Bottom sheet host not found")
        val delegate = FragmentNavigation(
            ResourceIds2.fragmentContainer, supportFragmentManager, OnboardingTransitionProvider()
        )
        val bottomSheetNav = PersistentBottomSheetNavigation(R.id.navContainer, bottomSheet)
        RouteNavigator(this, delegate, bottomSheetNav)
    }

    /**
     * With a non-null intent, only that intent's extra is read, since getBooleanExtra never
     * returns null. With no argument, the activity's current intent is read instead.
     */
    private fun hasSignInFirstExtra(intent: Intent? = null): Boolean =
        intent?.getBooleanExtra(SHOW_SIGN_IN_FIRST_DIALOG_EXTRA, false)
            ?: getIntent().getBooleanExtra(SHOW_SIGN_IN_FIRST_DIALOG_EXTRA, false)

    private val navigationHost: RouteNavigator get() = navigationLazy.value

    private fun startOnboardingFlow() {
        // The token is set by DeepLinkStore.onDynamicLink, which the dynamic link handler calls
        // before this flow starts.
        val code = DeepLinkStore.getToken()
        // if token is present, fetch it from the server and pre-fill the app with this info
        if (code != null) {

            // The invitation is fetched on the IO dispatcher, and the fragment is set back on the
            // main dispatcher.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val invitation = AppContainer.appComponent.invitationApi.getInvitation(code)
                    withContext(Dispatchers.Main) {
                        val splashFragment = SplashFragment.create(
                            OnboardingType.Invited(
                                groupName = invitation.threadTitle,
                                groupPicture = invitation.picture,
                                groupDescription = invitation.threadDetails,
                                inviterName = invitation.senderName
                            )
                        )
                        viewModel.setInitialFragment(splashFragment)
                    }
                } catch (ex: Exception) {
                    Logger.logException(ex)
                    withContext(Dispatchers.Main) {
                        val splashFragment = SplashFragment.create()
                        viewModel.setInitialFragment(splashFragment)
                    }
                }
            }
        } else {
            viewModel.setInitialFragment(SplashFragment.create())
        }
    }

    override fun skipStartupChecks(): Boolean = true


    override fun dismissAll() {
        findViewById<TooltipView>(ResourceIds2.tooltipView)!!.animateHide(true)
    }

    override fun setEnabled(enabled: Boolean) {
        throw UnsupportedOperationException("Implement here if there is use case")
    }

    override fun showTooltip(tooltip: TooltipConfig) {
        findViewById<TooltipView>(ResourceIds2.tooltipView)!!.show(tooltip)
    }

    override fun localRouter(): LocalRouter {
        return navigationHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        if (savedInstanceState != null) {
            // Clearing the bundle before super.onCreate means no saved fragment or view state is
            // restored, so every creation starts from a fresh layout.
            savedInstanceState.clear()
        }
        super.onCreate(savedInstanceState)

        UxCamRecorder.INSTANCE.startRecording()
        setTransparentStatusBar()

        setContentView(LayoutIds.LOGIN)

        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        val task = dynamicLinks.getDynamicLink(intent)
        // Both the success and failure listeners call this handler, the failure path with null, so
        // routing happens even when link resolution fails.
        val onLoadHandler: (PendingDynamicLinkData?) -> Unit = { linkData ->

            val trueIntent = Intent().apply {
                linkData?.let {
                    val vtParameter = getVtParameter(it)
                    if (vtParameter != null) {
                        putExtra(TrueActivity.vtExtraKey, vtParameter)
                    }
                }
                // TrueActivity is always told it was opened from login, with or without link data.
                putExtra(TrueActivity.loginFlagExtraKey, true)
                linkData?.let {
                    DeepLinkStore.onDynamicLink(it) // extract token from long dynamic link, if it is present.
                    // This runs for authorized and unauthorized users alike, so
                    // startOnboardingFlow can see a token taken from this link.
                    val eventId = it.link?.toString()?.split("?p=", "&t=")?.getOrNull(1)
                }
            }

            if (AppContainer.appComponent.profileLiveModel.getAuthState() == ProfileLiveModel.AuthorizationState.AUTHORIZED) {
                UxCamRecorder.INSTANCE.stopRecording()
                // if the link contains some data, extract it.
                linkData?.let {
                    // If the link Uri is null, this yields the text "null", and none of the
                    // markers below match.
                    val link = it.link.toString()
                    // The digits right after the marker are read, e.g. "…?th=42&x=1" gives 42.
                    // Without leading digits the id is skipped.
                    link.split("?th=", ignoreCase = true, limit = 2).getOrNull(1)?.let { t ->
                        t.takeWhile { c -> c.isDigit() }.toLongOrNull()?.let { id ->
                            trueIntent.putExtra(TrueActivity.threadIdExtraKey, id)
                        }
                    }
                    // Only the digits right after "?pf=" are used. For example, "…?pf=7abc" gives
                    // 7 and "…?pf=x" adds nothing.
                    link.split("?pf=", limit = 2).getOrNull(1)?.let { t ->
                        t.takeWhile { c -> c.isDigit() }.toLongOrNull()?.let { id ->
                            trueIntent.putExtra(TrueActivity.profileIdExtraKey, id)
                        }
                    }
                    // toBoolean is true only for the whole remainder equal to "true" in any case.
                    // So "?tcpp=true" sets the flag, while "?tcpp=true&x=1" does not.
                    val tcpp = link.split("?tcpp=", limit = 2).getOrNull(1)
                    if (tcpp != null && tcpp.toBoolean()) {
                        trueIntent.putExtra(TrueActivity.tcppExtra, true)
                    }
                    val ep = link.split("?ep=", limit = 2).getOrNull(1)
                    if (ep != null && ep.toBoolean()) {
                        trueIntent.putExtra(TrueActivity.epExtra, true)
                    }
                    // These checks are substring matches anywhere in the link. Each one overwrites
                    // the same route extra, so when several match, the last wins. For example, a
                    // link containing both "snb" and "spat" routes to privacy threads.
                    if (link.contains("snb")) {
                        trueIntent.putExtra(TrueActivity.routeExtraKey, "route_settings_notifications")
                    }
                    if (link.contains("spfr")) {
                        trueIntent.putExtra(TrueActivity.routeExtraKey, "route_profile_settings_privacy_friendship")
                    }
                    if (link.contains("spat")) {
                        trueIntent.putExtra(TrueActivity.routeExtraKey, "route_profile_settings_privacy_threads")
                    }
                    if (link.endsWith("nps=true")) {
                        trueIntent.putExtra(TrueActivity.npsExtraKey, true)
                    }
                }
                AppRouter.openFlow(TrueActivity::class, exit = true, intent = trueIntent)

            } else {
                // A null or empty bundle starts onboarding; a bundle that still has content skips
                // it.
                if (savedInstanceState?.isEmpty != false) {
                    startOnboardingFlow()
                }
            }
        }
        task.addOnSuccessListener { onLoadHandler(it) }
        task.addOnFailureListener { ex ->
            Logger.logException(ex)
            onLoadHandler(null)
        }

    }

    // Processes a dynamic link delivered to the already running activity
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.apply {
            // The sign-in-first flag is not handled here. The new intent replaces the activity's
            // intent so that onResume, which runs next, finds the flag and shows the dialog.
            if (hasSignInFirstExtra(intent)) {
                this@LoginActivity.setIntent(intent)
                return
            }
            val dynamicLinks = FirebaseDynamicLinks.getInstance()
            // Unlike onCreate, nothing is navigated here; listeners are informed through EventBus
            // events instead.
            val onLoadHandler: (PendingDynamicLinkData?) -> Unit = { linkData ->
                linkData?.let {
                    DeepLinkStore.onDynamicLink(it) // extract token from long dynamic link, if it is present.
                    // The token event is sent whenever DeepLinkStore holds a token after
                    // processing, which can include a token stored earlier.
                    DeepLinkStore.getToken()?.let { token -> EventBus.send(TokenEvent(token)) }
                    // The vt value is only broadcast to users who are not yet authorized.
                    if (AppContainer.appComponent.profileLiveModel.getAuthState() == ProfileLiveModel.AuthorizationState.NOT_AUTHORIZED) {
                        val vtParameter = getVtParameter(it)
                        if (vtParameter != null) {
                            val event = VtParameterEvent(vtParameter)
                            EventBus.send(event)
                        }
                    }
                }
            }
            // No failure listener is attached, so a failed lookup is silently ignored.
            dynamicLinks.getDynamicLink(this).addOnSuccessListener { onLoadHandler(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasSignInFirstExtra()) {
            // Removing the extra before the dialog is shown keeps later resumes from showing it
            // again.
            getIntent().removeExtra(SHOW_SIGN_IN_FIRST_DIALOG_EXTRA)
            AlertDialogs.buildDialog(this,
                StringResources.DIALOG_TITLE, StringResources.DIALOG_MESSAGE,
                StringResources.DIALOG_POSITIVE, StringResources.DIALOG_NEGATIVE,
                ResetOnboardingAction, true).show()
        }
    }

    // returns the part of the link after "?vt=" (case-insensitive)
    private fun getVtParameter(link: PendingDynamicLinkData): String? {
        // Everything after the marker is returned, including later parameters. For example,
        // "…?vt=ab&x=1" gives "ab&x=1". A link without the marker returns null.
        return link.link?.toString()?.split("?vt=", ignoreCase = true, limit = 2)?.getOrNull(1)
    }
}
