package preferences

import android.content.Context
import app.storage.ProfileStorage
import cache.CacheModule

/**
 * The app's stores on disk (AppContainer.preferencesApi), each made once, under the names callers use.
 */
class ServiceModule(context: Context) {
    private val appContext = context.applicationContext

    val profileStorage: ProfileStorage by lazy { ProfileStorage(appContext) }

    val preferences: Preferences by lazy { Preferences(appContext) }
    fun preferences(): Preferences = preferences

    @get:JvmName("feedPreferencesValue")
    val feedPreferences: FeedPreferences by lazy { FeedPreferences(appContext) }
    fun feedPreferences(): FeedPreferences = feedPreferences
    fun getFeedPreferences(): FeedPreferences = feedPreferences
    /** NotificationHandler's form. */
    fun i(): FeedPreferences = feedPreferences

    val threadProvider: ThreadProvider by lazy { ThreadProvider(appContext) }
    /** NotificationHandler's form. */
    fun d(): ThreadProvider = threadProvider

    private val autoplay: Clock by lazy { Clock(appContext) }
    val autoplayPreferences: AutoplayPreferences get() = autoplay
    fun getUserPreferences(): UserPreferences = autoplay
    fun getClock(): Clock = autoplay

    val tabBadgeStore: TabBadgeStore by lazy { TabBadgeStore(appContext) }
    /** NotificationHandler's form. */
    fun e(): TabBadgeStore = tabBadgeStore

    val tooltips: TooltipPreferences by lazy { TooltipPreferences(appContext) }
    fun tooltips(): TooltipPreferences = tooltips

    val notifications: NotificationPermissionPreferences by lazy { NotificationPermissionPreferences(appContext) }
    fun notifications(): NotificationPermissionPreferences = notifications

    val tipPreferences: TipPreferences by lazy { TipPreferences(appContext) }
    fun tipPreferences(): TipPreferences = tipPreferences

    val permissionPrefs: PermissionPreferences by lazy { PermissionPreferences(appContext) }

    /** The people picker's hint flag; the onboarding component takes it as its CacheModule. */
    val peoplePickerPreferences: CacheModule by lazy { CacheModule(appContext) }
    fun getCacheModule(): CacheModule = peoplePickerPreferences
    /** The same store (one preferences file) as the people-picker component takes it. */
    fun threadSettingsSource(): ThreadSettingsSource = ThreadSettingsSource(appContext)
}
