/*
 * Composes a post by gathering the attached media, the chosen thread, a pasted link, a lifespan
 * and the submit flags, then hands them to the repository on send. The init block starts
 * coroutines that mirror the selector's list into mediaList, follow the thread stream, pass
 * Post-targeted media edit and selection events to the mentions helper, add picked GIFs, and
 * resolve a debounced pasted link. UI calls open pickers and screens through the router or change
 * the selector's items. The submitting flag comes from the stored thread's locked state, and both
 * the thread collector and updateSubmitEnabled force submitEnabled to false while it is set.
 */
package app.composer2

import analytics2.MediaAnalytics
import app.crop.MediaEditComponent
import app.crop.MediaEditFragment
import app.composer.ComposerFragment
import app.media.events.MediaEditEvent
import app.media.events.MediaSelectionEvent
import app.mediapicker.GalleryFragment
import app.mentions.MentionsHelper
import app.overlay.OverlayFragment
import app.postthread.PostThreadSelectionFragment
import app.postthread.ThreadModelSource
import app.viewmodel.BaseViewModel
import app.viewmodel.requireValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.gateway.Gateway
import events.EventBus
import gif.picker.GifPickerInteractor
import logging.Logger
import thread.data.ThreadDao

import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.post.PendingPostModel
import telvirix.hello.core.model.thread.SimpleThreadModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.core.util.event.media.MediaTarget

class PostComposerViewModel(
    private val interactor: PostCreateRepository,
    private val appRouter: AppRouter,
    private val mediaAnalytics: MediaAnalytics,
    private val mediaSelector: RequestInteractor<PendingModel>,
    private val component: OverlayComponent,
    private val eventBus: EventBus,
    private val mentionsInteractor: Gateway,
    private val gifPickerInteractor: GifPickerInteractor,
    private val threadsStore: ThreadDao,
    source: OverlayComponent.PickerSource?,
) : BaseViewModel() {

  /**
   * Starts as an empty list, so openOverlay finds no media before the selector first emits. It is
   * written with postValue because its collector runs on IO.
   */
  private val _mediaList = MutableLiveData(emptyList<PendingModel>())

  val mediaList: LiveData<List<PendingModel>> = _mediaList
  private val _selectedThread = MutableLiveData<SimpleThreadModel>()
  val selectedThread: LiveData<SimpleThreadModel> = _selectedThread

  /**
   * Lazy, so the helper is only built when the first Post-targeted edit or selection event
   * arrives.
   */
  private val mentionsHelper by lazy { MentionsHelper(mediaSelector) }

  /**
   * Null until pasteLink emits; filterNotNull drops this starting value.
   */
  private val linkUrlFlow: MutableStateFlow<String?> = MutableStateFlow(null)
  private val _submitEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)

  val submitEnabled: StateFlow<Boolean> = _submitEnabled
  private val _submitting: MutableStateFlow<Boolean> = MutableStateFlow(false)

  val submitting: StateFlow<Boolean> = _submitting

  private val _lifespan: MutableStateFlow<ConversationInteractor> =
      MutableStateFlow(ConversationInteractor.FOREVER)

  val lifespan: StateFlow<ConversationInteractor> = _lifespan

  init {

    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
      mediaSelector.changes.collect { list -> _mediaList.postValue(list) }
    }

    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
      var pickerOpened = false
      interactor.observeThreadModel().collect { thread ->
        _selectedThread.postValue(thread)
        // Sends each emitted thread id to the mentions gateway, so mentions follow the current
        // thread.
        mentionsInteractor.source.emit(thread.id)
        // Runs only for the first emitted thread, so the picker chosen by source opens once on
        // first load and not again when the thread changes.
        if (!pickerOpened) {
          pickerOpened = true
          // Opening a picker goes through the router, so this step switches to Main.
          withContext(Dispatchers.Main) {
            when (source) {
              OverlayComponent.PickerSource.GALLERY -> openPostGallery()
              OverlayComponent.PickerSource.GIF_PICKER -> openGifPicker()
              else -> Unit
            }
          }
        }
        val model = threadsStore.getThread(thread.id)
        // A thread that is not in the store counts as not locked.
        _submitting.value = model?.locked ?: false
        // Submit is turned off for a locked thread unless its id is -2. Nothing here turns it back
        // on, and updateSubmitEnabled also refuses while submitting is true.
        if (thread.id != -2L && _submitting.value) {
          _submitEnabled.value = false
        }
      }
    }
    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
      eventBus.events.filterIsInstance<MediaEditEvent>().collect { event ->
        if (event.target is MediaTarget.Post) {
          withContext(Dispatchers.Main) { mentionsHelper.onMediaEdited(event.edited, event.source) }
        }
      }
    }
    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
      eventBus.events.filterIsInstance<MediaSelectionEvent>().collect { event ->
        if (event.target is MediaTarget.Post) {
          withContext(Dispatchers.Main) { mentionsHelper.onMediaSelected(event.selected) }
        }
      }
    }

    viewModelScope.launch(Dispatchers.IO) {
      // Each picked GIF is added as one GIF media item that carries its size and guid.
      gifPickerInteractor.pickedGifs.collect { gif ->
        mediaSelector.add(
            listOf(
                PendingModel.Media(
                    type = MediaType.GIF,
                    url = gif.url,
                    previewUrl = gif.previewUrl,
                    width = gif.width,
                    height = gif.height,
                    guid = gif.guid)))
      }
    }
    viewModelScope.launch(Dispatchers.IO) {
      // Suppose "a" and then "ab" are pasted within 1000 ms: only "ab" is resolved, and pasting
      // "ab" again is dropped as a repeat. Emptiness is checked both before and after resolveUrl,
      // because media may be added while it runs. A failed resolve is only logged.
      linkUrlFlow.filterNotNull().debounce(1000).distinctUntilChanged().collect { url ->
        if (mediaSelector.items.isEmpty()) {
          try {
            val media = interactor.resolveUrl(url)
            if (mediaSelector.items.isEmpty()) {
              mediaSelector.addUrl(media)
            }
          } catch (e: Exception) {
            Logger.logError(e)
          }
        }
      }
    }
  }

  fun pasteLink(url: String) {
    // A link is ignored once any item is attached, matching the checks in the collector.
    if (mediaSelector.items.isEmpty()) {
      viewModelScope.launch(Dispatchers.IO) { linkUrlFlow.emit(url) }
    }
  }

  fun openMedia(model: PendingModel.Media) {
    viewModelScope.launch {
      // Reads only the first value from observe() off the main thread, and the edit screen targets
      // that thread's id.
      val thread = withContext(Dispatchers.IO) { interactor.observe().first() }
      val mediaItems = mediaSelector.items.filterIsInstance<PendingModel.Media>()
      val component = MediaEditComponent.create(model, MediaTarget.Post(thread.id), mediaItems)
      AppRouter.openFullScreen(MediaEditFragment.create(component))
    }
  }

  fun openPostGallery() {
    mediaAnalytics.trackGalleryScreenOpen("Post_create_screen")
    // Relies on selectedThread already holding a value from the thread collector.
    val target = MediaTarget.Post(selectedThread.requireValue().id)
    val fragment =
        GalleryFragment.newInstance(
            target = target,
            maxCount = 24,
            existing = mediaSelector.items.filterIsInstance<PendingModel.Media>())
    appRouter.openFullScreen(fragment, ActivityTransition.Push())
  }

  fun openGifPicker() {
    // Over the composer in its sheet, as the thread picker: the pick's back returns to the composer.
    appRouter.openPersistentBottomSheet(ComposerFragment.create(component.source))
  }

  fun openOverlay() {
    // The overlay opens only when at least one item is attached; a null or empty list does
    // nothing.
    if (!mediaList.value.isNullOrEmpty()) {
      appRouter.openFullScreen(OverlayFragment.newInstance(component))
    }
  }

  fun openThreadSelection() {
    appRouter.openPersistentBottomSheet(
        PostThreadSelectionFragment.newInstance(source = ThreadModelSource.create(interactor)))
  }

  fun removeMedia(model: PendingModel.Media) {
    // An item that is already attached is removed by toggling it.
    mediaSelector.toggle(model)
  }

  fun openFirstUrl() {
    viewModelScope.launch(Dispatchers.IO) {
      // Only the first Url item is toggled.
      mediaSelector.items.find { it is PendingModel.Url }?.let {
        mediaSelector.toggle(it as PendingModel.Url)
      }
    }
  }

  fun sendPost(content: List<TestPostElement>?, linksLimit: Int) {
    viewModelScope.launch(Dispatchers.IO) {
      // An empty content list is sent as null.
      val media = if (content.isNullOrEmpty()) null else content
      val submitEnabled = submitEnabled.value
      val lifespan = lifespan.value
      interactor.submitPost(
          media, linksLimit, submitEnabled, PendingPostModel.Lifespan.valueOf(lifespan.name))
      // Navigation back happens on Main, and only after submitPost returns without throwing.
      withContext(Dispatchers.Main) { appRouter.back() }
    }
  }

  fun setLifespan(state: ConversationInteractor) {
    _lifespan.value = state
  }

  fun updateSubmitEnabled(value: Boolean) {
    viewModelScope.launch {
      // While submitting is true, any request is forced to false. Otherwise the value is taken as
      // given.
      if (_submitting.value) {
        _submitEnabled.value = false
      } else {
        _submitEnabled.value = value
      }
    }
  }

  companion object
}
