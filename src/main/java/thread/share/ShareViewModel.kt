/*
 * Builds a list of share targets once at construction and publishes it through shareItems, and
 * share() turns the chosen target into an action. Each share loads thread messages through the
 * invite interactor and joins the text messages into one string. That string then goes to the
 * clipboard, to a system chooser, or to an ACTION_SEND intent aimed at one package, which may
 * carry an image downloaded with Coil and saved to a Uri. loadingState is shared between share()
 * and ShareExceptionHandler, so a failed coroutine still clears the spinner.
 */
package thread.share

import analytics2.PickerAnalytics
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Telephony
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardProvider
import app.resources.DrawableResources
import app.resources.StringResources
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import coil.ImageLoader
import coil.request.ImageRequest
import common.ImageSaver
import providers.ResourceProvider
import telvirix.hello.TrueApplication
import telvirix.hello.core.model.thread.ThreadMessageModel
import telvirix.hello.core.ui.navigation.AppRouter
import invite.ThirdAppInviteInteractor
import java.io.IOException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import thread.data.ThreadDao
import utils.isAppInstalled

class ShareViewModel(
    private val threadId: Long,
    private val app: Application,
    private val resources: ResourceProvider,
    private val router: AppRouter,
    private val thirdAppInviteInteractor: ThirdAppInviteInteractor,
    private val pickerAnalytics: PickerAnalytics,
    private val clipboardProvider: ClipboardProvider,
    private val threadsStore: ThreadDao,
) : BaseViewModel() {

    /**
     * Message cache used only by media-capable targets. It stays null until the first such share
     * and is then reused by later media shares in this ViewModel.
     */
    private var items: List<ThreadMessageModel>? = null

    /**
     * Order is the default SMS app first, then the hard-coded messenger packages that are
     * installed, then the COPY and OTHER entries last.
     */
    val shareItems = MutableLiveData<List<InviteItem>>()
    val events = SingleLiveEvent<String>()
    /** The messages under the name the share grid observes. */
    val toastLiveData: SingleLiveEvent<String> get() = events
    val titleLiveData = MutableLiveData<String>()
    val loadingState = MutableStateFlow(false)

    /**
     * Passed into every coroutine this class launches, so an uncaught failure resets loadingState
     * instead of leaving it true.
     */
    override val exceptionHandler: CoroutineExceptionHandler = ShareExceptionHandler(this)

    init {
        val items = mutableListOf<InviteItem>()

        // Returns null when the device has no default SMS app, and then no SMS entry is added.
        val defaultSms = Telephony.Sms.getDefaultSmsPackage(app)
        if (defaultSms != null) {
            // The SMS entry is marked media-capable only when the default package equals this one
            // literal.
            addAppOption(items, defaultSms, defaultSms == "com.google.android.apps.messaging")
        }

        // Skipped when this package is already the default SMS app, so the same app is not listed
        // twice.
        if (defaultSms != "com.facebook.orca" && app.packageManager.isAppInstalled("com.facebook.orca")) {
            addAppOption(items, "com.facebook.orca")
        }

        if (app.packageManager.isAppInstalled("com.whatsapp")) {
            addAppOption(items, "com.whatsapp", true)
        }

        if (app.packageManager.isAppInstalled("org.telegram.messenger")) {
            addAppOption(items, "org.telegram.messenger", true)
        }

        if (app.packageManager.isAppInstalled("com.twitter.android")) {
            addAppOption(items, "com.twitter.android", true)
        }

        // "COPY" and "OTHER" are sentinel package names that share() matches to pick clipboard or
        // chooser handling. They are never installed packages.
        items += InviteItem(
            packageName = "COPY",
            appIcon = resources.getDrawable(DrawableResources.ic_copy),
            appName = resources.getString(StringResources.share_copy)
        )
        items += InviteItem(
            packageName = "OTHER",
            appIcon = resources.getDrawable(DrawableResources.ic_share_other),
            appName = resources.getString(StringResources.share_other)
        )
        shareItems.value = items

        // The title is observed only for a real thread. collect keeps running until viewModelScope
        // is cancelled, and postValue is used because each emission arrives on the IO dispatcher.
        if (threadId != NO_THREAD_ID) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                threadsStore.threadData(threadId).collect {
                    titleLiveData.postValue(it.title)
                }
            }
        }
    }

    fun share(item: InviteItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            loadingState.value = true
            // Messages for media-capable apps are loaded once and cached
            val items = if (item.supportsMedia) {
                items ?: thirdAppInviteInteractor.loadMessages(false).also { items = it }
            } else {
                // Non-media targets load with true and are never cached, so every such share loads
                // the messages again.
                thirdAppInviteInteractor.loadMessages(true)
            }
            loadingState.value = false
            // Analytics label: "friends" when no thread is bound, otherwise "private".
            pickerAnalytics.trackShare(item.packageName, if (threadId == NO_THREAD_ID) "friends" else "private")
            // Example: TEXT messages "a" and "b" plus one MEDIA message give "a\n\nb". With no
            // TEXT messages the result is an empty string.
            val shareText = items
                .filter { it.type == ThreadMessageModel.Type.TEXT }
                .map { message -> message.text }
                .joinToString("\n\n")

            // The clipboard write, event value and activity launch all run on the main dispatcher.
            withContext(Dispatchers.Main) {
                if (item.packageName == "COPY") {
                    clipboardProvider.copyToClipboard(shareText)
                    events.value = resources.getString(StringResources.copied_to_clipboard)
                } else if (item.packageName == "OTHER") {
                    createChooserIntent(shareText)?.let { router.launchExternalActivity(it) }
                } else {
                    try {
                        // Image download and disk save go back to IO. Only the url of the first
                        // MEDIA message is used.
                        val shareIntent = withContext(Dispatchers.IO) {
                            val imageURL = items.find { it.type == ThreadMessageModel.Type.MEDIA }?.url
                            buildShareIntent(item, shareText, imageURL)
                        }
                        router.launchExternalActivity(shareIntent)
                    } catch (ex: ActivityNotFoundException) {
                        events.value = resources.getString(StringResources.share_app_not_found)
                    }
                }
            }
        }
    }

    /**
     * Returns without adding anything when the package is missing or its icon or label can't be
     * resolved, so the list holds only apps that can be shown.
     */
    private fun addAppOption(items: MutableList<InviteItem>, packageName: String, supportsMedia: Boolean = false) {
        if (!app.packageManager.isAppInstalled(packageName)) {
            return
        }
        val icon = getAppIcon(packageName) ?: return
        val name = getAppLabel(packageName) ?: return
        items += InviteItem(
            packageName = packageName,
            appIcon = icon,
            appName = name,
            supportsMedia = supportsMedia
        )
    }

    /**
     * Wraps a plain-text ACTION_SEND in a system chooser. share() passes the joined message text
     * as the EXTRA_TEXT value.
     */
    private fun createChooserIntent(imageURL: String?): Intent? {
        val shareIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, imageURL)
        return Intent.createChooser(shareIntent, resources.getString(StringResources.share_chooser_title))
    }

    private suspend fun buildShareIntent(
        item: InviteItem,
        shareText: String,
        imageUrl: String?
    ): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND)
        if (imageUrl != null && item.supportsMedia) {
            try {
                val imageURI = loadImageUri(imageUrl)
                shareIntent.setType(
                    if (item.packageName == "org.telegram.messenger") {
                        "image/*"
                    } else {
                        "*/*"
                    }
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageURI)
            } catch (e: Exception) {
                Logger.logError(e)
                shareIntent.type = "text/plain"
            }
        } else {
            shareIntent.type = "text/plain"
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        // Restricts resolution to the selected app instead of offering a chooser.
        shareIntent.setPackage(item.packageName)
        return shareIntent
    }

    /**
     * Null for an unknown package, which makes addAppOption drop the entry.
     */
    private fun getAppIcon(packageName: String): Drawable? {
        return try {
            app.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Scans the full installed-application list for a matching package name. The result is null
     * when there is no match.
     */
    private fun getAppLabel(selectedApp: String): String? {
        return try {
            val applicationInfoList = app.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            val applicationInfo = applicationInfoList.firstOrNull { it.packageName == selectedApp }
            applicationInfo?.loadLabel(app.packageManager)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Builds a fresh ImageLoader on each call. Only a BitmapDrawable result is saved. A null
     * drawable or any other drawable type yields a null Uri.
     */
    private suspend fun loadImageUri(imageURL: String): Uri? {
        val imageLoader = ImageLoader.Builder(app).build()
        val request = ImageRequest.Builder(app).data(imageURL).build()
        val drawable = imageLoader.execute(request).drawable
        return (drawable as? BitmapDrawable)?.let { saveBitmapToUri(it) }
    }

    /**
     * The millisecond timestamp gives each saved cover its own file name. An IOException is logged
     * and turned into null.
     */
    private fun saveBitmapToUri(drawable: Drawable): Uri? {
        val bitmap = drawable as BitmapDrawable
        return try {
            ImageSaver.saveBitmap(
                context = app,
                fileName = "Thread_cover_${System.currentTimeMillis()}",
                bitmap = bitmap.bitmap
            )
        } catch (e: IOException) {
            Logger.logError(e)
            null
        }
    }

    class ShareExceptionHandler(
        private val viewModel: ShareViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Loading is cleared first. IllegalStateException shows a short toast, posted on Main
         * through the application-wide scope. Any other exception is only logged, with no message
         * to the user.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.loadingState.value = false
            if (exception is IllegalStateException) {
                TrueApplication.appScope.launch(Dispatchers.Main) {
                    Toast.makeText(viewModel.app.applicationContext, StringResources.share_error, Toast.LENGTH_SHORT).show()
                }
            } else {
                Logger.logError(exception)
            }

        }
    }

    private companion object {
        // Thread id used when sharing is not bound to a single thread
        private const val NO_THREAD_ID = -2L
    }
}
