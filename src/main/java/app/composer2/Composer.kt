package app.composer2

import app.di3.AppContainer
import app.viewmodel.MapViewModelFactory
import gif.picker.GifPickerInteractor
import gif.picker.GifPickerInteractorFactory
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.post.OuterDataModel

/** A post's text as the composer sends it: caption chunks (text, mentions, links). */
typealias TestPostElement = BaseCaptionChunk

/** The thread the composer starts with: the feed's current one. */
class MainFeedInteractor(private val threadId: Long) {
    fun defaultThreadId(): Long = threadId
}

/**
 * The composer's graph: the thread it starts in, what was shared into it from another app, which
 * picker opens first, and the GIF search it shares with its GIF picker ([source] builds that
 * picker's view model).
 */
class OverlayComponent(
    val interactor: MainFeedInteractor,
    val activityContentData: List<OuterDataModel> = emptyList(),
    val pickerSource: PickerSource? = null,
    /** Media the composer starts with (the camera tab's capture). */
    val media: List<telvirix.hello.core.model.post.PendingModel.Media> = emptyList(),
) {
    /** The picker opened as soon as the composer has its thread. */
    enum class PickerSource { GALLERY, GIF_PICKER }

    val gifPickerInteractor: GifPickerInteractor by lazy {
        GifPickerInteractorFactory.create { app.media.RemoteDataSourceFactory.newInstance(AppContainer.getAppComponent().getContentApi()) }.get()
    }

    /** The GIF picker's view models (ComposerFragment.create). */
    val source: MapViewModelFactory by lazy {
        MapViewModelFactory(mapOf(app.composer.GifPickerViewModel::class.java to javax.inject.Provider { app.composer.GifPickerViewModel(gifPickerInteractor) }))
    }
}

/** Builds the composer's graph (the feed's "new post", a share from another app). */
object ComposerFactory {
    fun create(
        interactor: MainFeedInteractor,
        activityContentData: List<OuterDataModel> = emptyList(),
        pickerSource: OverlayComponent.PickerSource? = null,
        media: List<telvirix.hello.core.model.post.PendingModel.Media> = emptyList(),
    ) = OverlayComponent(interactor, activityContentData, pickerSource, media)
}
