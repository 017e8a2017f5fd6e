/*
 * Edits a photo or video before it is saved or sent: the user draws on a canvas, adds text and
 * sticker overlays, and the fragment flattens these into one bitmap that goes with the source file
 * to MediaSaveViewModel. The companion's create sets component, isPhoto and file before the view
 * exists, and the lifecycle methods read them. Drawing mode is switched through the view model's
 * processingState, and applyDrawing merges each finished drawing into overlayResultImageView.
 * onDestroyView records the result bitmap and each overlay's position, scale and rotation, and
 * onViewCreated rebuilds them. For video, an ExoPlayer is built in onStart, released in onStop,
 * and stopped or restarted as savingState changes.
 */
package app.crop

import android.Manifest
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BaseFragment
import app.viewmodel.requireValue
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import telvirix.hello.core.model.media.MediaRestorationModel
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.core.util.event.media.MediaTarget
import telvirix.hello.databinding.FragmentMediaEditBinding
import java.io.File
import kotlinx.coroutines.launch
import app.navigation.LayoutParamsFactory
import options.MediaOptionsContent
import permissions.MediaPermissions
import res.R
import sheet.MediaOption
import sheet.MediaOptionsBottomSheet
import app.loading.DebouncedClickListener
import ui.R as UiR
import ui.captureBitmap
import ui.dpToPixels
import ui.dpToPx
import ui.mergeBitmaps
import ui.mergeViews
import ui.setMargins
import ui.showKeyboard
import ui.showToast
import util.fadeIn
import util.fadeOut
import util.hideKeyboard
import util.imageSize
import util.videoSize

class MediaEditFragment : BaseFragment(), OnBackPressable {

    /**
     * The factory comes from component, which is lateinit and set only in create, so component
     * must be set before viewModel is first read.
     */
    private val viewModel: MediaSaveViewModel by viewModels { component.viewModelFactory() }
    /**
     * Set by create: the media's result path for a photo that has one, otherwise the media's
     * original file path.
     */
    private lateinit var file: File
    /**
     * Set to true when a text, sticker or drawing is added and never set back to false here; while
     * false, both save paths pass a null overlay bitmap instead of composing one.
     */
    private var hasOverlays = false
    private var isPhoto = true
    /**
     * Stays null for photos and until onStart builds it; onStop releases it but does not null the
     * field.
     */
    private var player: ExoPlayer? = null
    private lateinit var component: OverlayComponent
    /**
     * resultBitmap and restorationModels carry the edit across view recreation: saveOverlays fills
     * them in onDestroyView, restoreOverlays reads them in onViewCreated, and onDestroy drops
     * them.
     */
    private var resultBitmap: Bitmap? = null
    private var restorationModels: MutableList<MediaRestorationModel> = mutableListOf()

    /**
     * Casts whatever BaseFragment holds, so it can only be read after attachBinding in
     * onCreateView.
     */
    private val binding: FragmentMediaEditBinding get() = attachedBinding() as FragmentMediaEditBinding

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val requiredPermissions = MediaPermissions.required()
            // A permission missing from the result map reads as null, which is not true, so it
            // counts as not granted.
            val allPermissionsGranted = requiredPermissions.all { result[it] == true }
            // From API 30 on, checkPermissionsAndSave never asks for the write permission, so it
            // is treated as granted here.
            val storagePermissionGranted = Build.VERSION.SDK_INT >= 30 || result[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true

            // Saving needs every required media permission granted, and the write-storage permission
            // where it was asked (below API 30); anything else only shows a toast.
            if (allPermissionsGranted && storagePermissionGranted) {
                submitEdit()
            } else {
                showToast(R.string.permissions_required)
            }
        }

    // Keeps the text color picker above the soft keyboard
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // When the fragment has no view the listener does nothing.
        view?.let { view ->
            val displayFrame = Rect().apply { view.getWindowVisibleDisplayFrame(this) }
            (binding.textColorPickerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The margin is the part of the root hidden below the visible frame; for example,
                // a 2400 px root with a visible frame ending at 1500 px while the keyboard is open
                // gives a 900 px margin.
                bottomMargin = view.rootView.height - displayFrame.bottom
            }.also { binding.textColorPickerView.requestLayout() }
        }
    }

    /**
     * Lazy so viewModel and binding are only touched once onViewCreated sets it as the touch
     * listener. It gets 78 dp in pixels, a check that is true only while processingState is false
     * (not drawing), a callback that restyles the remove panel by its touched flag, and a callback
     * that removes a given view from the overlay container.
     */
    private val touchHelper: RemoveAreaTouchListener by lazy {
        RemoveAreaTouchListener(dpToPx(78f), { !viewModel.processingState.requireValue() },
            { _, touched ->
                binding.overlayRemovePanel.setBackgroundResource(
                    if (touched) R.drawable.remove_panel_active_background else R.drawable.remove_panel_background
                )
                // SRC_IN replaces the panel icon's color with the chosen tint: the active color
                // while touched, white otherwise.
                binding.overlayRemovePanel.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        if (touched) R.color.remove_panel_active else android.R.color.white
                    ), PorterDuff.Mode.SRC_IN
                )
            },
            { view -> binding.overlayViewsContainer.removeView(view) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before the observers below, since each of them reads binding.
        attachBinding(FragmentMediaEditBinding.inflate(inflater))

        // True means drawing mode; leaving it clears unapplied strokes, so applyDrawing merges the
        // strokes before it sets the state to false.
        viewModel.processingState.observe(viewLifecycleOwner) {
            if (!it) binding.drawingCanvas.clear()
            binding.drawingEnabled = it
        }

        viewModel.savingState.observe(viewLifecycleOwner) {
            binding.progressLayout.visibility = if (it) View.VISIBLE else View.GONE
            // Only for video: the player stops while saving and is prepared and played again once
            // saving ends; with no player yet, nothing happens.
            if (!isPhoto) if (it) player?.stop() else player?.apply { prepare(); setPlayWhenReady(true) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The bar only animates forward over 300 ms; a lower value, such as 0 after the bar
            // reached 80, is ignored.
            viewModel.eventFlow.collect { progress ->
                if (progress > binding.loadingBar.progress) ObjectAnimator.ofInt(
                    binding.loadingBar,
                    "progress",
                    progress
                ).setDuration(300).start()
            }
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()
        // Brings back the drawing and overlays saved by the previous view; on first creation the
        // saved state is empty and nothing is added.
        restoreOverlays()
        // The width picker is shown only for photos.
        binding.widthPickerEnabled = isPhoto

        if (isPhoto) {
            applyPhotoConstraints()
            // composeEditedBitmap later casts this view's drawable to BitmapDrawable and scales it
            // to the result view's size.
            Glide.with(requireContext()).load(file.toUri()).into(binding.sourceImageView)
            binding.colorPickerEnabled = true
        } else {
            applyVideoConstraints()
            binding.colorPickerEnabled = true
        }

        with(binding) {
            closeButton.setOnClickListener(DebouncedClickListener(300L) { requireActivity().onBackPressed() })
            // A chat target gets the send label; any other target gets publish.
            doneButton.setText(if (component.target() is MediaTarget.Chat) R.string.send else R.string.publish)
            doneButton.setOnClickListener(DebouncedClickListener(300L) {
                // setImageBitmap, used by applyDrawing and restoreOverlays, leaves a
                // BitmapDrawable on the result view, so this is true once a drawing was applied or
                // restored.
                val isCanvasUpdated = overlayResultImageView.drawable is BitmapDrawable
                // A photo merges the source image with the overlays; a video composes only the
                // overlay layers, because the frames stay in the file.
                val finalBitmap = if (hasOverlays) if (isPhoto) composeEditedBitmap() else composeOverlayBitmap() else null
                // Counts only direct children of the container of each overlay type.
                val overlayTextCount = overlayViewsContainer.children.filterIsInstance<TextOverlayView>().toList().size
                val overlayStickerCount = overlayViewsContainer.children.filterIsInstance<StickerOverlayView>().toList().size

                if (isPhoto) {
                    // This path passes isFromGallery as false and no onError; submitEdit, reached
                    // through the save button, passes true and an error toast.
                    viewModel.savePhoto(
                        file = file,
                        overlayBitmap = finalBitmap,
                        isFromGallery = false,
                        overlayTextCount,
                        overlayStickerCount,
                        isCanvasUpdated,
                    )
                } else {
                    viewModel.saveVideo(
                        file = file,
                        overlayBitmap = finalBitmap,
                        isFromGallery = false,
                        overlayTextCount,
                        overlayStickerCount,
                        isCanvasUpdated,
                    )
                }
            })
            drawButton.setOnClickListener(DebouncedClickListener(300L) {
                // Entering drawing mode; the processingState observer turns drawingEnabled on, and
                // the color picker goes back to its first entry.
                viewModel.processingState.value = true
                colorPickerView.selectIndex(0)
            })
            stickersButton.setOnClickListener(DebouncedClickListener(300L) { showStickerPicker() })
            addTextButton.setOnClickListener(DebouncedClickListener(300L) { addTextOverlay() })

            drawingCanvas.apply {
                // The canvas starts with the pickers' current values, and the two listeners below
                // keep it in step afterwards.
                setDrawColor(colorPickerView.currentColor)
                setDrawWidth(drawingWidthPicker.size)
            }

            colorPickerView.setOnColorChangeListener { drawingCanvas.setDrawColor(it) }
            drawingWidthPicker.setOnWidthChangeListener { drawingCanvas.setDrawWidth(it) }

            // Overlays and drawing controls fade out while a stroke is drawn and fade back in when
            // it ends.
            drawingCanvas.setOnDrawStartCallback {
                hideDrawingControls()
                overlayViewsContainer.fadeOut()
            }

            drawingCanvas.setOnDrawEndCallback {
                showDrawingControls()
                overlayViewsContainer.fadeIn()
            }

            undoButton.setOnClickListener(DebouncedClickListener(300L) { drawingCanvas.undo() })
            eraseButton.setOnClickListener(DebouncedClickListener(300L) { drawingCanvas.clear() })
            drawDoneButton.setOnClickListener(DebouncedClickListener(300L) { applyDrawing() })
            // Saving goes through the permission request first; submitEdit runs only once the
            // permissions allow it.
            saveButton.setOnClickListener(DebouncedClickListener(300L) { checkPermissionsAndSave() })

            // Touching the divider drops text focus and the keyboard; returning false leaves the
            // touch unconsumed.
            primaryDivider.setOnTouchListener { _, _ ->
                overlayViewsContainer.children.forEach { (it as? TextOverlayView)?.clearFocus() }
                this@MediaEditFragment.hideKeyboard()
                false
            }
            overlayViewsContainer.setOnTouchListener(touchHelper)
        }
    }

    /**
     * A new text overlay spans the width, centered with a 100 dp bottom margin. While it is
     * dragged, the keyboard, drawing controls and done button go away and the remove panel shows;
     * when it leaves edit mode the color picker hides, and an overlay with empty text is removed
     * at once. The color picker's listener is replaced each time, so only this newest text follows
     * it.
     */
    private fun addTextOverlay() {
        val textOverlayView = TextOverlayView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
                bottomMargin = dpToPixels(100f).toInt()
            }
            setOnDragListener { isDragging ->
                if (isDragging) {
                    this@MediaEditFragment.hideKeyboard()
                    hideDrawingControls()
                    binding.overlayRemovePanel.fadeIn()
                    binding.controlsBackground.fadeOut()
                    binding.doneButton.fadeOut()
                } else {
                    showDrawingControls()
                    binding.overlayRemovePanel.fadeOut()
                    binding.controlsBackground.fadeIn()
                    binding.doneButton.fadeIn()
                }
            }
            setOnEditableListener {
                if (!it) {
                    binding.textColorPickerView.visibility = View.GONE
                    if (text.toString().isEmpty()) binding.overlayViewsContainer.removeView(this)
                }
            }
        }

        // Only the most recently added text follows the color picker
        binding.textColorPickerView.setOnColorChangeListener { colorHex ->
            if (binding.overlayViewsContainer.children.lastOrNull() == textOverlayView) textOverlayView.applyTextColor(colorHex)
        }

        // Each new text starts with the picker's first color.
        binding.textColorPickerView.selectIndex(0)
        binding.textColorPickerView.visibility = View.VISIBLE
        binding.overlayViewsContainer.addView(textOverlayView)

        textOverlayView.showKeyboard(100L)
        hasOverlays = true
    }

    /**
     * Stickers wrap their image and start centered; the icon is the resource id chosen in the
     * sticker sheet, and dragging switches the remove-area state.
     */
    private fun addStickerOverlay(icon: Int) {
        val stickerOverlayView = StickerOverlayView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(-2, -2).apply { gravity = Gravity.CENTER }
            setImageResource(icon)
            setOnDragListener { dragOverRemoveArea(it) }
        }
        binding.overlayViewsContainer.addView(stickerOverlayView)
        hasOverlays = true
    }

    // Bakes the current drawing into the result image
    private fun applyDrawing() {
        // mergeViews draws the current result image and then the canvas at the canvas size, so
        // each apply adds on top of earlier ones; the canvas is cleared before drawing mode ends.
        hasOverlays = true
        with(binding) {
            overlayResultImageView.setImageBitmap(
                mergeViews(drawingCanvas.width, drawingCanvas.height, overlayResultImageView, drawingCanvas)
            )
            drawingCanvas.clear()
        }
        viewModel.processingState.value = false
    }

    private fun checkPermissionsAndSave() {
        // The required media permissions, plus write storage below API 30; an empty list skips the
        // system request and saves at once.
        val permissions = buildList {
            addAll(MediaPermissions.required())
            if (Build.VERSION.SDK_INT < 30) {
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        if (permissions.isEmpty()) {
            submitEdit()
        } else {
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    private fun showStickerPicker() {
        // Inflated without a parent because the dialog takes the view; choosing a sticker
        // dismisses the dialog and then adds the sticker.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_stickers, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.stickers_recycler_view)!!
        val dialog = BottomSheetDialog(requireContext(), UiR.style.BottomSheetDialogTheme)
        dialog.setContentView(view)
        recyclerView.adapter = StickerAdapter { icon ->
            dialog.dismiss()
            addStickerOverlay(icon)
        }
        dialog.show()
    }

    /**
     * Same composition and counts as the done button, but marked as from gallery and with a toast
     * on save failure.
     */
    private fun submitEdit() {
        val isCanvasUpdated = binding.overlayResultImageView.drawable is BitmapDrawable
        val finalBitmap = if (hasOverlays) if (isPhoto) composeEditedBitmap() else composeOverlayBitmap() else null
        val overlayTextCount = binding.overlayViewsContainer.children.filterIsInstance<TextOverlayView>().toList().size
        val overlayStickerCount = binding.overlayViewsContainer.children.filterIsInstance<StickerOverlayView>().toList().size

        if (isPhoto) {
            viewModel.savePhoto(
                file = file,
                overlayBitmap = finalBitmap,
                isFromGallery = true,
                overlayTextCount,
                overlayStickerCount,
                isCanvasUpdated,
                onError = { showToast(R.string.photo_save_error) },
            )
        } else {
            viewModel.saveVideo(
                file = file,
                overlayBitmap = finalBitmap,
                isFromGallery = true,
                overlayTextCount,
                overlayStickerCount,
                isCanvasUpdated,
                onError = { showToast(R.string.video_save_error) },
            )
        }
    }

    /**
     * Fades in the same nine controls that hideDrawingControls fades out; the two must be changed
     * together.
     */
    private fun showDrawingControls() {
        with(binding) {
            drawingWidthPicker.fadeIn()
            colorPickerView.fadeIn()
            undoButton.fadeIn()
            undoTextView.fadeIn()
            eraseButton.fadeIn()
            eraseTextView.fadeIn()
            drawDoneButton.fadeIn()
            drawDoneTextView.fadeIn()
            drawControlsBackground.fadeIn()
        }
    }

    private fun hideDrawingControls() {
        with(binding) {
            drawingWidthPicker.fadeOut()
            colorPickerView.fadeOut()
            undoButton.fadeOut()
            undoTextView.fadeOut()
            eraseButton.fadeOut()
            eraseTextView.fadeOut()
            drawDoneButton.fadeOut()
            drawDoneTextView.fadeOut()
            drawControlsBackground.fadeOut()
        }
    }


    /**
     * Builds a new player each time and resolves the file's uri by opening it through
     * FileDataSource; an open failure is only printed.
     */
    private fun preparePlayer(file: File) {
        player = buildPlayer()

        val source = DataSpec(file.toUri())
        val extractor = FileDataSource().apply {
            try {
                open(source)
            } catch (e: FileDataSource.FileDataSourceException) {
                e.printStackTrace()
            }
        }
        val url = extractor.uri
        extractor.close()

        // The factory hands back the same data source, closed above, instead of creating a new
        // one; the player opens it again.
        val mediaSource = if (url != null) ProgressiveMediaSource.Factory { extractor }
            .createMediaSource(MediaItem.fromUri(url)) else null

        // With no media source the player is left unprepared and is not attached to the view.
        mediaSource?.let {
            player?.apply {
                setMediaSource(mediaSource)
                prepare()
            }
            binding.videoPlayer.setPlayer(player)
            // Plays only when no save is in progress, and loops the video.
            player?.setPlayWhenReady(!viewModel.savingState.requireValue())
            player?.setRepeatMode(Player.REPEAT_MODE_ALL)
        }
    }

    private fun buildPlayer() = SimpleExoPlayer.Builder(requireContext()).build()


    /**
     * Scales the source bitmap to the result view's size without filtering, captures the drawing
     * layer, and captures a band of the overlay container centered vertically with the image's
     * height: a 1600 px container and a 1000 px image give y = 300. The layers are merged in that
     * order, source at the bottom.
     */
    private fun composeEditedBitmap(): Bitmap {
        val scaledImageDrawable = Bitmap.createScaledBitmap(
            (binding.sourceImageView.drawable as BitmapDrawable).bitmap,
            binding.overlayResultImageView.width,
            binding.overlayResultImageView.height,
            false
        )
        val scaledImageWidth = scaledImageDrawable.width
        val scaledImageHeight = scaledImageDrawable.height

        val gridBitmap = binding.overlayResultImageView.let {
            it.captureBitmap()
        }

        val overlayBitmap = binding.overlayViewsContainer.let {
            it.captureBitmap(y = (it.height - scaledImageDrawable.height) / 2, height = scaledImageDrawable.height)
        }

        return mergeBitmaps(
            scaledImageWidth, scaledImageHeight, scaledImageDrawable, gridBitmap, overlayBitmap
        )
    }

    /**
     * For video: the size is the result view's, and with no overlay views only the drawing layer
     * is captured and returned.
     */
    private fun composeOverlayBitmap(): Bitmap {
        val (scaledImageWidth, scaledImageHeight) = binding.overlayResultImageView.width to binding.overlayResultImageView.height

        if (binding.overlayViewsContainer.childCount == 0) return binding.overlayResultImageView.let {
            it.captureBitmap()
        }

        val gridBitmap = binding.overlayResultImageView.let {
            it.captureBitmap()
        }

        val overlayBitmap = binding.overlayViewsContainer.let {
            // Same centered band as for photos; with a 1600 px container and a 900 px result view,
            // y is 350.
            it.captureBitmap(y = (it.height - scaledImageHeight) / 2, height = scaledImageHeight)
        }

        return mergeBitmaps(scaledImageWidth, scaledImageHeight, gridBitmap, overlayBitmap)
    }

    /**
     * Gives the canvas and result view the file's aspect ratio, for example "1080:1920", so
     * drawings line up with the media.
     */
    private fun applyPhotoConstraints() {
        val size = file.imageSize()
        ConstraintSet().apply {
            clone(binding.contentLayout)
            setDimensionRatio(binding.drawingCanvas.id, "${size.width}:${size.height}")
            setDimensionRatio(binding.overlayResultImageView.id, "${size.width}:${size.height}")
        }.also { it.applyTo(binding.contentLayout) }
    }

    private fun applyVideoConstraints() {
        val size = file.videoSize()
        ConstraintSet().apply {
            clone(binding.contentLayout)
            setDimensionRatio(binding.drawingCanvas.id, "${size.width}:${size.height}")
            setDimensionRatio(binding.overlayResultImageView.id, "${size.width}:${size.height}")
        }.also { it.applyTo(binding.contentLayout) }
    }

    /**
     * Records the drawing layer and each text and sticker with its x, y, scaleX and rotation;
     * stickers are kept as captured bitmaps, and other child types are skipped.
     */
    private fun saveOverlays() {
        resultBitmap = binding.overlayResultImageView.captureBitmap()
        binding.overlayViewsContainer.apply {
            (0 until childCount).forEach { index ->
                when (val child = getChildAt(index)) {
                    is TextOverlayView -> {
                        restorationModels.add(
                            MediaRestorationModel.Text(
                                child.x,
                                child.y,
                                child.scaleX,
                                child.rotation,
                                child.text.toString(),
                                child.getTextColor()
                            )
                        )
                    }

                    is StickerOverlayView -> {
                        restorationModels.add(
                            MediaRestorationModel.Sticker(
                                child.x,
                                child.y,
                                child.scaleX,
                                child.rotation,
                                child.captureBitmap()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebuilds overlays with LayoutParamsFactory params; restored texts get the same drag handler
     * as stickers. Clearing the list keeps the next saveOverlays from adding the same models
     * twice.
     */
    private fun restoreOverlays() {
        resultBitmap?.let { binding.overlayResultImageView.setImageBitmap(it) }
        restorationModels.forEach { model ->
            binding.overlayViewsContainer.addView(when (model) {
                is MediaRestorationModel.Sticker -> StickerOverlayView(requireContext()).apply {
                    layoutParams = LayoutParamsFactory.create(requireContext(), -2, -2, 0)
                    restore(model)
                    setOnDragListener { dragOverRemoveArea(it) }
                }

                is MediaRestorationModel.Text -> TextOverlayView(requireContext()).apply {
                    layoutParams = LayoutParamsFactory.create(requireContext(), -2, -2, 0)
                    restore(model)
                    setOnDragListener { dragOverRemoveArea(it) }
                }
            })
        }
        restorationModels.clear()
    }


    private fun dragOverRemoveArea(isTouched: Boolean) {
        // Passes the touched flag straight through to the remove-area state.
        if (isTouched) setTouchInRemoveAreaState(true) else setTouchInRemoveAreaState(false)
    }

    private fun setTouchInRemoveAreaState(isTouched: Boolean) {
        if (isTouched) {
            hideDrawingControls()
            binding.overlayRemovePanel.fadeIn()
            binding.controlsBackground.fadeOut()
            binding.doneButton.fadeOut()
        } else {
            showDrawingControls()
            binding.overlayRemovePanel.fadeOut()
            binding.controlsBackground.fadeIn()
            binding.doneButton.fadeIn()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback of a video that is paused; photos have no player.
        if (!isPhoto) if (player != null && !player!!.playWhenReady) player!!.setPlayWhenReady(true)
    }

    override fun onPause() {
        // Pauses playback before the base class handles the pause.
        if (!isPhoto) if (player?.playWhenReady == true) player?.setPlayWhenReady(false)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()

        // The player is built in each onStart and released in each onStop, so returning to the
        // screen prepares a new one.
        if (!isPhoto) preparePlayer(file)

        // Registered only while started and removed in onStop.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        if (!isPhoto) player?.release()
        // Text overlays lose focus when the fragment stops.
        binding.overlayViewsContainer.children.forEach { (it as? TextOverlayView)?.clearFocus() }
        super.onStop()
    }

    override fun onDestroyView() {
        // Runs before super so binding can still be read while the overlays are captured.
        saveOverlays()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Drops the saved edit, so it is not carried past this fragment instance.
        resultBitmap = null
        restorationModels.clear()
        super.onDestroy()
    }

    override fun getTouchableViews(view: View) = arrayOf(binding.drawControlsBackground, binding.controlsBackground)

    override fun getCloseViews(view: View) = arrayOf(binding.closeButton)

    override fun adjustRemovePanelMargin(insetY: Int) {
        binding.overlayRemovePanel.apply {
            // Keeps the remove panel 10 dp above the given inset.
            setMargins(bottom = dpToPx(10f) + insetY)
        }
    }

    /**
     * Opens the options sheet for this file's path; back navigation leads here.
     */
    private fun showMoreOptions() = AppRouter.openModalBottomSheet(
        MediaOptionsBottomSheet.instance(
            MediaOptionsContent.newInstance(MediaOption.Panel(file.path))
        )
    )

    override fun onBackPressed(): Boolean {
        // Back is always consumed: in drawing mode it only leaves drawing mode, which discards
        // unapplied strokes; otherwise it hides the keyboard and opens the options sheet.
        return when (viewModel.processingState.requireValue()) {
            true -> {
                viewModel.processingState.value = false
                true
            }
            else -> {
                hideKeyboard()
                showMoreOptions()
                true
            }
        }
    }

    companion object {

        /** The same, under the name the gallery opens it by. */
        fun newInstance(component: OverlayComponent): MediaEditFragment = create(component)

        fun create(component: OverlayComponent) : MediaEditFragment {
            return MediaEditFragment().apply {
                this.component = component
                // A photo with a result path edits that result; otherwise, and always for video,
                // the media's original filePath is used.
                this.isPhoto = component.media().type == MediaType.PHOTO
                val filePath = component.media().resultFilePath
                val fileResultPath = if (isPhoto && filePath != null) filePath else component.media().filePath
                this.file = File(fileResultPath)
            }
        }
    }
}
