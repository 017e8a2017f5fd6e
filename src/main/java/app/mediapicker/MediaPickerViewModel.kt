/*
 * Runs a media gallery picker: it loads folders and media from a provider, keeps the chosen items
 * in one selection holder, and exposes the folder-filtered, order-numbered grid and panel state as
 * LiveData. The grid and selection flags only update after initialize runs, either from init when
 * permissions are granted or when a caller invokes it later. initialize resets the holder, seeds
 * it from the incoming selection, and starts three collectors. Taps are routed by target kind:
 * Post and CameraPost toggle items under maxSelection, while the other targets open an edit or
 * crop screen for one item. confirmSelection turns the picks into pending media, posts them on the
 * event bus and finishes the chain.
 */
package app.mediapicker

import analytics2.MediaAnalytics
import app.camera.CameraFragment
import app.crop.CropPhotoFragment
import app.crop.MediaEditFragment
import app.crop.OverlayComponent
import app.di3.AppContainer
import app.media.events.MediaSelectionEvent
import app.resources.StringResources
import app.composer2.RequestInteractor
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import viewmodel.unwrap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.PushTransitionProvider
import telvirix.hello.core.ui.navigation.transition.SlideTransitionProvider
import telvirix.hello.core.util.event.media.MediaTarget
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import mediacomponent.MediaComponent
import common.MediaSizes
import providers.ResourceProvider
import mediamodel.MediaFolder
import mediamodel.MediaItem
import eventbus.EventBus
import mediasource.MediaProvider
import mediasource.MediaState

class MediaPickerViewModel(
    private val mediaProvider: MediaProvider,
    private val appRouter: AppRouter,
    private val maxSelection: Int,
    private val selection: List<PendingModel.Media>,
    private val target: MediaTarget,
    private val component: MediaComponent,
    private val mediaAnalytics: MediaAnalytics,
    private val eventBus: EventBus,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    /**
     * Holds the chosen gallery items; its changes() stream feeds both the grid and hasSelection,
     * and it stays empty until initialize seeds it.
     */
    private val selectionManager = RequestInteractor<MediaItem>(emptyList())

    /**
     * Folder currently shown; setting it re-runs the combine in transformAll, where a folder id of
     * 0 shows every item.
     */
    private val folder = MutableStateFlow(MediaFolder.create(resourceProvider.getString(StringResources.defaultFolderTitle)))
    fun folderFlow(): Flow<MediaFolder> = folder

    private val _selectionLive = MutableLiveData<List<MediaItem>>()
    val selectionLive: LiveData<List<MediaItem>> get() = _selectionLive

    /**
     * Posted whenever a tap or a camera open would go past maxSelection.
     */
    private val _limitReached = SingleLiveEvent<Unit>()
    val limitReached: LiveData<Unit> get() = _limitReached

    private val _hasSelection = MutableLiveData(false)
    val hasSelection: LiveData<Boolean> get() = _hasSelection

    /**
     * Folder list from the provider, read only when toggleState switches to Loaded.
     */
    private val items = MutableLiveData<List<MediaFolder>>(listOf())
    private val _state = MutableLiveData<MediaState>(MediaState.Idle)
    val state: LiveData<MediaState> get() = _state

    /**
     * When maxSelection is 1, the grid shows no selection marks or order numbers, and hasSelection
     * is never updated.
     */
    private val multiple: Boolean =
        maxSelection > 1

    init {
        // Loading starts right away only when every media permission is already granted
        val allGranted: Boolean = MediaProvider.permissions().all {
            AppContainer.appComponent.permissionChecker().isGranted(it)
        }
        if (allGranted) {
            initialize()
        }
    }

    private fun submitSelection() {
        val items = selectionManager.selectedItems()
        // Photos and videos are counted separately only for the analytics call.
        val photosCount = items.count { !it.isVideo }
        val videosCount = items.count { it.isVideo }

        mediaAnalytics.trackGalleryMediaPicked(photosCount, videosCount)

        // Gallery picks come first and camera captures are appended after them, so the event keeps
        // that order.
        val media =
            items.map { it.toMedia() } + cameraTmpItems()

        eventBus.post(
            MediaSelectionEvent(
                target,
                media, 0
            )
        )
    }

    // Media captured by the in-app camera, recognised by its temporary file name
    private fun cameraTmpItems() =
        component.pendingMedia().filter { File(it.filePath).name.startsWith("camera_tmp_") }

    /**
     * Reads width and height from the file itself, using the video or image reader according to
     * isVideo, and carries the gallery id over.
     */
    private fun MediaItem.toMedia(): PendingModel.Media {
        val file = File(path)
        val size = if (isVideo) {
            val videoSize = MediaSizes.video(file)
            videoSize.width to videoSize.height
        } else {
            val imageSize = MediaSizes.image(file)
            imageSize.width to imageSize.height
        }
        return PendingModel.Media(
            type = if (isVideo) MediaType.VIDEO else MediaType.PHOTO,
            filePath = file.path,
            width = size.first,
            height = size.second,
            id = id
        )
    }

    /**
     * Resets the state to Idle, and reports folder id 0 as "Default" and any other folder as
     * "Album".
     */
    fun selectFolder(selectedFolder: MediaFolder) {
        folder.value = selectedFolder
        _state.postValue(MediaState.Idle)
        mediaAnalytics.trackGalleryAlbumSelected(if (selectedFolder.id == 0) "Default" else "Album")
    }

    fun toggleItem(item: MediaItem, entryIndex: Int) {
        when (target) {
            is MediaTarget.Post -> {
                val selectedItem = selectionManager.selectedItems().find { it.id == item.id }
                // For Post, camera captures count toward the limit; with maxSelection 10, 7 picks
                // and 3 captures, a new item is refused but a selected one can still be removed.
                if (selectionManager.selectedCount() + cameraTmpItems().size >= maxSelection && selectedItem == null) {
                    _limitReached.postValue(Unit)
                } else {
                    if (selectedItem == null) {
                        selectionManager.add(item)
                    } else {
                        selectionManager.remove(selectedItem)
                    }
                }
            }

            is MediaTarget.CameraPost -> {
                val selectedItem = selectionManager.selectedItems().find { it.id == item.id }
                // For CameraPost, only gallery picks count against the limit.
                if (selectionManager.selectedCount() >= maxSelection && selectedItem == null) {
                    _limitReached.postValue(Unit)
                } else {
                    if (selectedItem == null) {
                        selectionManager.add(item)
                    } else {
                        selectionManager.remove(selectedItem)
                    }
                }
            }

            is MediaTarget.Chat, is MediaTarget.Feedback -> {
                // Chat and Feedback send the single tapped item straight to the edit screen and
                // leave the selection untouched.
                appRouter.openNext(
                    MediaEditFragment.newInstance(
                        OverlayComponent.create(
                            item.toMedia(),
                            component.target
                        )
                    ),
                    addToBackStack = true,
                    closeCurrent = false,
                    transitionProvider = SlideTransitionProvider(),
                )
            }

            is MediaTarget.Profile, is MediaTarget.SignUp, is MediaTarget.Thread -> {
                // Profile, SignUp and Thread open the crop screen with the raw file and the tapped
                // entry index.
                appRouter.openNext(
                    CropPhotoFragment.newInstance(
                        component = component,
                        pendingMedia = File(item.path),
                        entryIndex = entryIndex
                    ),
                    addToBackStack = true,
                    closeCurrent = false,
                    transitionProvider = SlideTransitionProvider(),
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun openPreview(entryIndex: Int) {
        // This applies the same limit as Post taps to every target, so the camera is refused once
        // picks plus captures reach maxSelection.
        if (selectionManager.selectedCount() + cameraTmpItems().size >= maxSelection) {
            _limitReached.postValue(Unit)
        } else {
            mediaAnalytics.trackCameraScreenOpen("Gallery_screen")

            // A single-item target goes back instead of stacking a new camera screen.
            if (component.target.isSingle()) {
                AppRouter.back()
            } else {
                // Only Post carries its current picks into the camera; every other target starts
                // it with an empty list.
                val selectedMedia = if (target is MediaTarget.Post) {
                    selectionManager.selectedItems().map { it.toMedia() } + cameraTmpItems()
                } else {
                    emptyList()
                }

                appRouter.openNext(
                    CameraFragment.newInstance(
                        target = target,
                        maxSelection = maxSelection,
                        selectedMedia = selectedMedia,
                        entryIndex = entryIndex
                    ),
                    addToBackStack = true,
                    closeCurrent = false,
                    transitionProvider = PushTransitionProvider(),
                    flip = true
                )
            }
        }
    }

    private fun transformAll(
        folder: Flow<MediaFolder>
    ): Flow<List<MediaItem>> {
        // Picks the provider stream by target kind; Post and CameraPost share postMedia, and
        // Feedback has its own source.
        val source = when (target) {
            is MediaTarget.Post, is MediaTarget.CameraPost -> mediaProvider.postMedia()
            MediaTarget.Profile,
            MediaTarget.SignUp,
            is MediaTarget.Thread,
            MediaTarget.Chat -> mediaProvider.attachmentMedia()

            MediaTarget.Feedback -> mediaProvider.feedbackMedia()
            else -> throw NoWhenBranchMatchedException()
        }
        // Rebuilds the grid whenever the media, the selection or the folder changes.
        return combine(
            source,
            selectionManager.changes(),
            folder
        ) { all, selected, folder ->
            val selectedIds = selected.map { it.id }.toHashSet()
            // Each item gets a 1-based order from its position in the selection, and 0 when it is
            // not selected because indexOfFirst returns -1; the second pick shows 2.
            all
                .filter { folder.id == 0 || it.folderId == folder.id }
                .map {
                    // In single mode, isSelected and isShowOrder are both false, so no marks or
                    // numbers show.
                    MediaItem.create(
                        entry = it,
                        isSelected = multiple && it.id in selectedIds,
                        isShowOrder = multiple,
                        order = selected.indexOfFirst { i -> i.id == it.id }.plus(1)
                    )
                }
        }
    }

    /**
     * Switches between Idle and Loaded, putting the current folder list into Loaded; any other
     * state throws.
     */
    fun toggleState() {
        when (_state.unwrap()) {
            is MediaState.Idle -> {
                _state.postValue(MediaState.Loaded(items.unwrap()))
            }

            is MediaState.Loaded -> {
                _state.postValue(MediaState.Idle)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Submitting first posts the event before the chain is finished.
     */
    fun confirmSelection() {
        submitSelection()
        AppRouter.finishChain()
    }

    fun initialize() {
        // Empties the selection before it is reseeded, so a later initialize call does not add to
        // old picks.
        onCleared()

        // Camera temp files are left out because cameraTmpItems reads them from the component
        // instead; entries MediaItem.from cannot build are dropped by mapNotNull.
        selectionManager.replaceAll(
            selection.filterNot { File(it.filePath).name.startsWith("camera_tmp_") }.mapNotNull {
                MediaItem.from(
                    it
                )
            }
        )

        // Collectors run on Dispatchers.Default, so every LiveData update goes through postValue.
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            mediaProvider.folders().collect {
                items.postValue(it)
            }
        }

        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            transformAll(folder).collect {
                _selectionLive.postValue(it)
            }
        }

        // Runs only in multi mode; the 100 ms debounce merges quick toggles, and
        // distinctUntilChanged skips lists that did not change.
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            selectionManager.changes()
                .filter { multiple }
                .debounce(100L)
                .distinctUntilChanged()
                .collect {
                    _hasSelection.postValue(it.isNotEmpty())
                }
        }
    }

    /**
     * Clears the selection holder as well; initialize calls this to reset.
     */
    override fun onCleared() {
        selectionManager.clear()
        super.onCleared()
    }
}
