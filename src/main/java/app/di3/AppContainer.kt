/*
 * Holds the app's root dependency graph in a process-wide singleton that Java and Kotlin code read
 * through many alias accessors. `init` must run first and in a fixed order: it builds the
 * `CoreComponent` from an `AppModule`, then the preferences module from that component's context,
 * then the database API from both. Every accessor below reads the `lateinit` fields directly or
 * delegates to `appComponent`, so any call made before `init` throws
 * `UninitializedPropertyAccessException`. `createComponent` combines the root component with the
 * preferences module into a context-level component for callers that need one.
 */
package app.di3

import app.resources.AppComponents
import app.resources.CoreComponent
import app.component3.ComponentProvider
import context.ContextComponentBuilder
import context.ContextComponentFactory
import database.DatabaseApi
import database.DatabaseApiFactory
import telvirix.hello.AppModule
import telvirix.hello.TrueApplication
import kotlinx.coroutines.Dispatchers
import android.content.Context
import analytics2.ProfileAnalytics
import app.feed.PendingPostStore
import app.mapping.PostApi
import app.mapping.UploadApi
import app.profile.ProfileLiveModel
import app.thread2.ThreadRepository
import feed.state.ImageResizer
import app.network2.NetworkMonitor
import session.LogoutRepository
import kotlinx.coroutines.CoroutineScope
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.launch
import preferences.ServiceModule
import preferences.ThreadFeedInteractor
import analytics2.AnalyticsTracker
import app.notification.InAppNotificationController
import app.notification.NotificationHandler
import permissions.PermissionChecker
import preferences.PermissionPreferences
import state.PickerVisibility
import state.ResultRouter

/** The root graph, as Kotlin callers import it (app.di3.appComponent). */
val appComponent: CoreComponent get() = AppContainer.appComponent

object AppContainer {

    /**
     * Assigned only inside `init` because the setter is private; every `appComponent`-backed
     * accessor below depends on it.
     */
    @JvmStatic
    @get:JvmName("appComponentValue")
    lateinit var appComponent: CoreComponent
        private set

    /**
     * Unlike `appComponent`, the setter is public; `startDatabase` assigns it.
     */
    @JvmStatic
    @get:JvmName("databaseApiValue")
    lateinit var databaseApi: DatabaseApi

    @get:JvmName("preferencesApiValue")
    lateinit var preferencesApi: ServiceModule

    // The getter forms Java and Kotlin callers both use.
    @JvmStatic
    fun getAppComponent(): CoreComponent = appComponent

    fun appComponent(): CoreComponent = appComponent

    @JvmStatic
    fun getDatabaseApi(): DatabaseApi = databaseApi

    fun getPreferencesApi(): ServiceModule = preferencesApi

    /** The access forms callers use; each is this container. */
    @JvmField
    val instance: AppContainer = this

    @JvmStatic
    fun instance(): AppContainer = this

    @JvmStatic
    fun get(): AppContainer = this

    @JvmStatic
    fun getInstance(): AppContainer = this

    @JvmStatic
    fun component(): CoreComponent = appComponent

    @JvmStatic
    fun preferences(): ServiceModule = preferencesApi

    fun databaseApi(): DatabaseApi = databaseApi

    fun getContext(): Context = appComponent.context()

    // Root-graph members callers reach through the container itself.
    val profileLiveModel: ProfileLiveModel get() = appComponent.profileLiveModel
    /**
     * `profileModel` is an alias of `profileLiveModel`, and so are `userProvider` and
     * `cooldownStore`. Because these are `get()` properties, they re-read `appComponent` on every
     * access and cache nothing.
     */
    val profileModel: ProfileLiveModel get() = appComponent.profileLiveModel


    val profileAnalytics: ProfileAnalytics get() = appComponent.profileAnalytics
    val router: AppRouter get() = appComponent.appRouter
    val applicationScope: CoroutineScope get() = appComponent.applicationScope
    fun postApi(): PostApi = appComponent.postApi
    fun mediaApi(): UploadApi = appComponent.mediaApi
    fun imageResizer(): ImageResizer = appComponent.imageResizer
    fun threadRepository(): ThreadRepository = appComponent.threadRepository
    fun pendingPostStore(): PendingPostStore = appComponent.pendingPostStore
    fun pendingPostRepository(): PendingPostStore = appComponent.pendingPostStore
    fun networkMonitor(): NetworkMonitor = appComponent.networkMonitor
    val sessionApi: LogoutRepository get() = appComponent.logoutRepository
    val analytics: AnalyticsTracker get() = appComponent.analyticsTracker
    fun analytics(): AnalyticsTracker = appComponent.analyticsTracker
    /** The signed-in user (the reactors list marks their own row). */
    fun userProvider(): ProfileLiveModel = appComponent.profileLiveModel
    fun permissionChecker(): PermissionChecker = appComponent.permissionChecker
    fun permissionPrefs(): PermissionPreferences = preferencesApi.permissionPrefs
    fun storageAccess(): PermissionPreferences = preferencesApi.permissionPrefs
    fun appRouter(): AppRouter = appComponent.appRouter
    /** The nickname cool-down lives on the signed-in profile (getCooldownSeconds). */
    fun cooldownStore(): ProfileLiveModel = appComponent.profileLiveModel
    val notificationCenter: NotificationHandler get() = appComponent.notificationHandler
    /** Activities are handed to the in-app notification banner as they resume. */
    val lifecycleApi: InAppNotificationController get() = appComponent.inAppNotificationController
    /**
     * These two are created on first access by `lazy` (synchronized by default), not taken from
     * the graph, and live as long as the process-wide object.
     */
    val pickerVisibility: PickerVisibility by lazy { PickerVisibility() }
    val resultRouter: ResultRouter by lazy { ResultRouter() }

    /**
     * Order matters: `initPreferences` needs `appComponent.context()`, and `startDatabase` needs
     * both `appComponent` and `preferencesApi`, so swapping the calls fails with
     * `UninitializedPropertyAccessException`.
     */
    fun init(app: TrueApplication) {
        appComponent = AppComponents.builder()
            .appModule(AppModule(app))
            .build()

        initPreferences()

        startDatabase()
    }

    private fun startDatabase() {
        // `databaseApi` is assigned synchronously, so it is readable as soon as `init` returns,
        // but `init` does not wait for the `initialize` call launched below.
        databaseApi = DatabaseApiFactory.create(
            appComponent.context(),
            preferencesApi.preferences(),
        )

        // Touch the database on the application scope, off the main thread
        TrueApplication.applicationScope()
            .launch(Dispatchers.IO) { databaseApi.database().initialize() }

    }

    private fun initPreferences() {
        preferencesApi = ThreadFeedInteractor.create(
            appComponent.context()
        )
    }

    /**
     * Requires `init` to have run; each call goes through the builder again and hands the result
     * to `ContextComponentFactory`.
     */
    fun createComponent(): ComponentProvider {
        val contextComponent = ContextComponentBuilder.builder()
            .coreComponent(appComponent)
            .serviceModule(preferencesApi)
            .build()

        return ContextComponentFactory.create(contextComponent)
    }

}
