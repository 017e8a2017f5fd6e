package telvirix.hello.ui.messenger.conversation

import analytics2.MediaAnalytics
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardProvider
import app.mediapicker.GalleryFragment
import app.notification.NotificationHandler
import app.profile.ProfileLiveModel
import app.resources.StringResources
import app.stickers.StickersInteractor
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import events.EventBus
import feed.state.ImageResizer
import gif.picker.GifPickerInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import model.MessagesState
import profile2.ProfileFragment2
import providers.ResourceProvider
import sections.ListItem
import stickers.StickerContent
import telvirix.hello.core.model.content.BaseContentModel
import telvirix.hello.core.model.content.BlankContentModel
import telvirix.hello.core.model.content.GifContentModel
import telvirix.hello.core.model.content.PhotoContentModel
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.util.event.media.MediaTarget
import app.media.events.MediaSelectionEvent
import telvirix.hello.core.model.feed.PostMediaModel
import telvirix.hello.core.model.feed.ReactionSummaryModel
import telvirix.hello.core.model.feed.MediaType
import time.PostTimestamp

/**
 * A conversation screen: its rows (a page at a time, older ones on request), the header (who, online,
 * muted), whether the user may write, and what the input sends (text with mentions, a photo from the
 * gallery, a GIF, a sticker). While the screen is started the conversation counts as open (its
 * notifications are not shown) and its live updates run.
 */
class ConversationViewModel(
    private var conversation: ConversationModel,
    private val source: ConversationLocalDataSource,
    private val profileLiveModel: ProfileLiveModel,
    private val imageResizer: ImageResizer,
    private val resources: ResourceProvider,
    private val stateHolder: ConversationStateHolder,
    private val mediaAnalytics: MediaAnalytics,
    private val notificationHandler: NotificationHandler,
    private val eventBus: EventBus,
    private val clipboardProvider: ClipboardProvider,
    private val stickers: StickersInteractor,
    private val gifPicker: GifPickerInteractor,
) : BaseViewModel(), LifecycleObserver {

    private val stateData = MutableLiveData(MessagesState(true, emptyList()))
    val state: LiveData<MessagesState> = stateData

    private val eventsData = SingleLiveEvent<ConversationEvent>()
    val events: LiveData<ConversationEvent> = eventsData

    private val loadingData = MutableLiveData(true)
    val loading: LiveData<Boolean> = loadingData

    private val headerData = MutableLiveData(headerOf(conversation))
    val header: LiveData<ToolbarState> = headerData

    private val writeableData = MutableLiveData(conversation.isWriteable)
    val writeable: LiveData<Boolean> = writeableData

    private val inputNotBlankData = MutableLiveData(false)
    val inputNotBlank: LiveData<Boolean> = inputNotBlankData

    private val toastsData = SingleLiveEvent<String>()
    val toasts: LiveData<String> = toastsData

    init {
        viewModelScope.launch(exceptionHandler) {
            source.getStatusFlow().collect { page ->
                @Suppress("UNCHECKED_CAST")
                val rows = (page as reactions2.ActivityPage<ListItem?>).items.filterNotNull()
                stateData.value = MessagesState(page.isLoading, rows)
                loadingData.value = page.isLoading
            }
        }
        viewModelScope.launch(exceptionHandler) {
            source.getMessagesFlow().collect { model ->
                conversation = model as ConversationModel
                headerData.value = headerOf(conversation)
                writeableData.value = conversation.isWriteable
            }
        }
        viewModelScope.launch(exceptionHandler) {
            source.getParticipantsFlow().collect { event -> eventsData.value = event as ConversationEvent }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            stickers.picks().collect { (content, sticker) ->
                if (content.mode == StickerContent.Mode.MESSENGER) source.sendEmoji(sticker)
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            gifPicker.selectedGif.collect { gif -> source.sendGif(gif.url) }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            eventBus.events().filterIsInstance<MediaSelectionEvent>().collect { event ->
                if (event.target is MediaTarget.Chat) {
                    val media = event.selected.firstOrNull() as? PendingModel.Media ?: return@collect
                    source.sendPhoto(imageResizer.screenResolution(media.resultFilePath ?: media.filePath))
                }
            }
        }
        eventsData.value = ConversationEvent.Initial.INSTANCE
    }

    /** The screen started (ConversationViewModel_LifecycleAdapter calls it on ON_START). */
    fun onShow() {
        stateHolder.setState(ConversationStateHolder.State.Open(conversation.id))
        notificationHandler.removeNotificationsForTarget(conversation.id.toString())
        source.refresh()
    }

    /** The screen stopped (the adapter's ON_STOP). */
    fun onHide() {
        stateHolder.setState(ConversationStateHolder.State.Closed())
        source.clear()
    }

    /** The list reached its top: the page of older messages. */
    fun refreshConversation() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { source.loadNextPage() }
    }

    /** The toolbar's option: the conversation's notifications off or on. */
    fun loadOlderMessages() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { source.updateMuted() }
    }

    fun openParticipantProfile() {
        val other = conversation.participants.firstOrNull { it.id != profileLiveModel.userId } ?: return
        AppRouter.openFullScreen(ProfileFragment2.newInstance(other.id))
    }

    /** A photo from the gallery for this chat. */
    fun openFullScreenMedia() {
        mediaAnalytics.trackGalleryScreenOpen("Chat_screen")
        AppRouter.openFullScreen(GalleryFragment.newInstance(MediaTarget.Chat, 1))
    }

    /** Sends the text (with its mentions) and empties the input. */
    fun sendMessage(text: String, mentions: List<BaseCaptionChunk>?) {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return
        val caption = mentions?.takeIf { it.isNotEmpty() } ?: listOf(TextCaptionChunk(text = trimmed))
        val content: BaseContentModel = BlankContentModel(0L, caption, ReactionSummaryModel(), PostTimestamp.now(), null)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            source.sendText(listOf(content), conversation.participants.size)
        }
        eventsData.value = ConversationEvent.Initial.INSTANCE
    }

    fun updateDraft(text: String) {
        inputNotBlankData.value = text.isNotBlank()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { source.updateQuery(text) }
    }

    /** A tap on a message copies its text. */
    fun copyCaption(message: MessageModel) {
        val text = message.content.captionChunks.orEmpty().filterIsInstance<TextCaptionChunk>().joinToString("") { it.text }
        if (text.isEmpty()) return
        clipboardProvider.copy(text)
        toastsData.value = resources.getString(StringResources.copied_to_clipboard)
    }

    /** A tap on a photo or GIF message shows it full screen. */
    fun openMessage(message: MessageModel) {
        val media = when (val content = message.content) {
            is PhotoContentModel -> PostMediaModel(MediaType.PHOTO, content.id, photoUrl = content.photoUrl, thumbnailUrl = content.thumbnailUrl)
            is GifContentModel -> PostMediaModel(MediaType.GIF, content.id, gifUrl = content.url, thumbnailUrl = content.previewUrl)
            else -> return
        }
        telvirix.hello.ui.media.view.MediaViewActivity.setMedia(listOf(media), 0)
        AppRouter.openFlow(telvirix.hello.ui.media.view.MediaViewActivity::class, true)
    }

    private fun headerOf(model: ConversationModel): ToolbarState {
        val others = model.participants.filter { it.id != profileLiveModel.userId }
        return ToolbarState(
            others.map { it.picture.thumbnailUrl },
            others.joinToString(", ") { it.name },
            others.singleOrNull()?.isOfficial ?: false,
            model.isMuted,
            model.isOnline,
        )
    }
}
