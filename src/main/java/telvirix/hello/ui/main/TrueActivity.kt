package telvirix.hello.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.home.MainTabsFragment
import app.navigation.RouteNavigator
import app.resources.ViewIds
import app.shell.BaseActivity
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.LocalRouter
import telvirix.hello.core.ui.navigation.NavigationHost
import telvirix.hello.core.ui.navigation.NavigationRoute
import telvirix.hello.core.ui.navigation.NavigationTab
import telvirix.hello.core.ui.navigation.R
import telvirix.hello.core.ui.navigation.navigation.FragmentNavigation
import telvirix.hello.core.ui.navigation.navigation.PersistentBottomSheetNavigation
import telvirix.hello.core.ui.navigation.navigation.TabNavigation
import telvirix.hello.core.ui.navigation.transition.SlideTransitionProvider
import telvirix.hello.databinding.ActivityNavHostBinding
import telvirix.hello.ui.tooltips.TooltipConfig
import tooltips.TooltipHost

/**
 * The main screen of a signed-in user: it shows the main tabs (MainTabsFragment) and routes its
 * intents (MainIntentHandler) when created and when a new intent arrives.
 */
class TrueActivity : BaseActivity(), TooltipHost, NavigationHost {

    companion object {
        // Routes MainIntentHandler follows.
        const val INTENT_CODE = "extra_thread_id"
        const val INTENT_PROFILE = "extra_profile_id"
        const val INTENT_MY_FEED = "extra_my_feed"
        const val INTENT_MY_THREAD_INVITES = "extra_my_thread_invites"
        const val INTENT_VIEW_EMAIL_CHANGED = "extra_email_changed_token"
        const val ROUTE_NOTIF_KEY = "extra_route"

        // What the feed reads when the main screen opens.
        const val threadIdExtra = "extra_selected_thread_id"
        const val senderNameExtra = "extra_sender_name"
        const val broughtByExtra = "extra_brought_by"
        const val memberNamesExtra = "extra_member_names"
        const val invitedExtra = "extra_invited"
        const val inviterNameExtra = "extra_inviter_name"
        const val membersJoinedExtra = "extra_members_joined"
        const val fromPushExtra = "extra_from_push"
        const val fromDeepLinkExtra = "extra_from_deep_link"
        const val playIntroExtra = "extra_play_intro"
        const val createPostExtra = "extra_create_post"

        // Sent from sign-in (LoginActivity): the same values under its names, and its own flags.
        const val threadIdExtraKey = threadIdExtra
        const val profileIdExtraKey = INTENT_PROFILE
        const val routeExtraKey = ROUTE_NOTIF_KEY
        const val vtExtraKey = "extra_vt"
        const val loginFlagExtraKey = "extra_from_login"
        const val tcppExtra = "extra_tcpp"
        const val epExtra = "extra_ep"
        const val npsExtraKey = "extra_nps"

        // Sent after an invitation from a deep link is answered (InviteViewModel).
        const val keyThreadId = threadIdExtra
        const val keySenderName = inviterNameExtra
        const val keyInviteFlow = invitedExtra
        const val keyFlowStarted = fromDeepLinkExtra
        const val keyShowOnboarding = "extra_show_onboarding"
        const val keySenderPicture = "extra_sender_picture"
    }

    /** The keys sent at the end of sign-up (NuxPeoplePickerViewModel). */
    object extras {
        fun senderNameKey() = senderNameExtra
        fun isInvitedKey() = invitedExtra
        fun userIdsKey() = memberNamesExtra
        fun hasMatchingContactKey() = membersJoinedExtra
        fun entityIdKey() = threadIdExtra
        fun isDefaultKey() = playIntroExtra
        fun pendingNameKey() = broughtByExtra
        fun invitationIdKey() = "extra_invitation_id"
        fun hasPendingKey() = "extra_has_pending"
        fun pendingIdKey() = "extra_pending_id"
    }

    private val intentHandler: MainIntentHandler by viewModels()

    private val binding get() = retainedData as ActivityNavHostBinding

    private val router by lazy {
        val bottomSheetHost = supportFragmentManager.findFragmentById(ViewIds.bottomSheetContainer)
            ?: throw IllegalStateException("Bottom sheet host not found")
        RouteNavigator(
            this,
            FragmentNavigation(ViewIds.fragmentContainer, supportFragmentManager, SlideTransitionProvider()),
            PersistentBottomSheetNavigation(R.id.navContainer, bottomSheetHost),
        )
    }

    private var tabs: TabNavigation? = null
    private var navigationEnabled = true

    override fun localRouter(): LocalRouter = router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainedData = ActivityNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The signed-in user's friends' presence and pinned threads' activity follow the realtime session.
        app.di3.AppContainer.appComponent.threadLiveViewModel.start()
        if (savedInstanceState == null) {
            // The tabs go in first, synchronously, so that a screen the intent opens (settings,
            // say) lands above them instead of being replaced by them when the activity starts.
            localRouter().applyRoute(NavigationRoute.NextScreen({ MainTabsFragment() }, addToBackStack = false))
            intentHandler.handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Routed here, not by a screen of its own that was on top (a profile, say) and is the router's until this resumes.
        AppRouter.attach(this)
        intentHandler.handleIntent(intent, true)
    }

    fun navigationHost(): NavigationHost? = this

    /** The tabs of the main tabs screen, once its view exists. */
    override fun tabNavigation(): TabNavigation? {
        tabs?.let { return it }
        val host = supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? MainTabsFragment
        if (host?.view == null) return null
        return TabNavigation(
            host.childFragmentManager,
            mapOf(
                NavigationTab.FEED to ViewIds.feedTabContainer,
                NavigationTab.ACTIVITY to ViewIds.activityTabContainer,
                NavigationTab.PROFILE to ViewIds.profileTabContainer,
            ),
        ).also {
            it.enabled = navigationEnabled
            tabs = it
        }
    }

    override fun dismissAll() = binding.tooltip.dismissAll(true)

    /** Enables or disables switching tabs. */
    override fun setEnabled(value: Boolean) {
        navigationEnabled = value
        tabs?.enabled = value
    }

    override fun showTooltip(config: TooltipConfig) = binding.tooltip.showTooltip(config)
}
