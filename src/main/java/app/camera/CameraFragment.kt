/*
 * Runs a full-screen camera that takes a photo on tap and records video of up to 15 s while the
 * capture button is held, then sends the result to the crop screen or the overlay editor. The
 * fragment's arguments are read once into captureArgs, which also builds the view model's factory.
 * CaptureListener receives the CameraView events, and starting a recording takes two passes
 * through recordVideo: the first switches to video mode, and onCameraOpened calls it again once
 * the camera has reopened. The progress bar is driven by recordingJob, and flash state goes
 * through the view model's LiveData.
 */
package app.camera

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.VideoCodec
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors
import app.resources.StringResources
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.ui.base.customview.FlashButton
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.PushTransitionProvider
import telvirix.hello.core.ui.navigation.transition.SlideTransitionProvider
import telvirix.hello.core.util.event.media.MediaTarget
import feed.state.KeyboardHelper
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.loading.setMargins
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.crop.CropPhotoFragment
import preview.OverlayArgs
import app.crop.OverlayComponent
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di3.AppContainer
import telvirix.hello.databinding.FragmentCameraBinding
import media.MediaComponent
import files.mediaMetadata
import files.sizeOf
import app.mediapicker.GalleryFragment
import kotlin.math.floor

class CameraFragment : BaseFragment<FragmentCameraBinding>() {

    /**
     * Parsed lazily on first use, which is the view model's factory or a click handler. Missing
     * target or selection throws through the !! operators; Bundle.getInt returns 0 for a missing
     * limit, so only absent arguments make that line throw.
     */
    private val captureArgs by lazy {
        val target = arguments?.getSerializable(ARG_TARGET) as MediaTarget?
        val limit = arguments?.getInt(ARG_LIMIT)!!
        // Both newInstance variants store an ArrayList under this key, and the unchecked cast does
        // not verify the element type here.
        @Suppress("UNCHECKED_CAST") val selection = arguments?.getSerializable(ARG_SELECTION) as ArrayList<PendingModel.Media>?

        MediaComponent.create(target!!, limit, selection!!)
    }
    private val args get() = captureArgs
    /**
     * The factory comes from captureArgs, so the first use of viewModel also forces the arguments
     * to be parsed.
     */
    private val viewModel: ConversationInteractor by viewModels { captureArgs.viewModelFactory() }
    /**
     * Holds the running icon rotation so that the next orientation change can cancel it first.
     */
    private var rotationAnimator: AnimatorSet? = null

    /**
     * Resolved from the base class on every access, so it is only usable after bind() in
     * onCreateView.
     */
    private val binding get() = currentBinding() as FragmentCameraBinding


    /**
     * Picture size must match the screen's aspect ratio exactly (0f tolerance); video must match
     * it too and also fit within the screen. For example, a 1080x2340 screen needs 1080:2340
     * sizes, and video is capped at 1080 wide and 2340 high.
     */
    private fun configureCamera() {
        val screenW = KeyboardHelper.getScreenSize(requireContext()).x
        val screenH = KeyboardHelper.getScreenSize(requireContext()).y

        binding.cameraView.setUseDeviceOrientation(true)
        val screenRatio = AspectRatio.of(screenW, screenH)
        val pictureRatio = SizeSelectors.aspectRatio(screenRatio, 0f)

        binding.cameraView.setPictureSize(pictureRatio)
        binding.cameraView.setVideoSize(
            SizeSelectors.and(
                SizeSelectors.maxWidth(screenW),
                SizeSelectors.maxHeight(screenH),
                pictureRatio
            )
        )
        binding.cameraView.setSnapshotMaxWidth(screenW)
        binding.cameraView.setSnapshotMaxHeight(screenH)

        binding.cameraView.setVideoCodec(VideoCodec.H_264)
        // 10 Mbit/s for the H.264 recording.
        binding.cameraView.setVideoBitRate(10_000_000)

        // Only a first guess; onViewCreated later turns audio off without RECORD_AUDIO, and
        // recordVideo turns it on.
        binding.cameraView.setAudio(
            if (AppContainer.instance().permissionChecker().isGranted(Manifest.permission.CAMERA))
                Audio.ON
            else
                Audio.OFF
        )
    }

    /**
     * The real capture button and its placeholder in the permissions layout get the same 20 dp
     * plus offset, so they line up whichever one is showing.
     */
    override fun adjustRemovePanelMargin(offset: Int) {

        binding.captureButton.setMargins(
            bottom = dpToPx(20f) + offset
        )
        binding.permissions.fakeCaptureButton.setMargins(
            bottom = dpToPx(20f) + offset
        )
    }

    override fun getTouchableViews(root: View): Array<View> {
        return arrayOf(binding.headerLayout, binding.permissions.permissionsHeader)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before any binding access, because the binding getter reads what bind() stored.
        bind(
            FragmentCameraBinding.inflate(inflater, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the progress loop before the views it updates are torn down.
        recordingJob?.cancel()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionHelper decides what follows, such as recording after a granted audio request.
        PermissionHelper.onResult(this, requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener(
            DebouncedClickListener(300) {
                exitScreen()
            })

        with(binding) {
            // Ties camera open and close to the view lifecycle, so the camera is released along
            // with the view.
            cameraView.setLifecycleOwner(viewLifecycleOwner)
            // The same captureCallback instance is removed in exitScreen, which is why it is kept
            // as a field.
            cameraView.addCameraListener(captureCallback)

            configureCamera()

            // The 1 s debounce stops rapid taps from queueing several takePicture calls.
            captureButton.setOnClickListener(
                DebouncedClickListener(1000, CaptureClickListener(binding))
            )
            // Returning true consumes the long press so that no click fires after it. Targets
            // other than Post and CameraPost ignore long presses.
            captureButton.setOnLongClickListener {
                when (args.target()) {
                    is MediaTarget.Post, is MediaTarget.CameraPost -> {
                        if (cameraView.isTakingVideo()) {
                            cameraView.stopVideo()
                            recordingJob?.cancel()
                        } else if (cameraView.mode == Mode.PICTURE) {
                            // Without microphone permission it only asks for it;
                            // onPermissionGranted then starts the recording.
                            if (AppContainer.instance().permissionChecker().isGranted(Manifest.permission.RECORD_AUDIO)) {
                                recordVideo()
                            } else {
                                PermissionHelper.requestAudioPermission(this@CameraFragment)
                            }
                        }
                    }

                    else -> {}
                }
                true
            }
            // Lifting the finger ends a hold-to-record session. Passing the event on to
            // onTouchEvent keeps normal click and long-press detection working.
            captureButton.setOnTouchListener { view, motionEvent ->
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && cameraView.isTakingVideo()) {
                    cameraView.stopVideo()
                    recordingJob?.cancel()
                }
                view.onTouchEvent(motionEvent)
            }

            galleryButton.setOnClickListener(
                DebouncedClickListener(300, GalleryClickListener(binding))
            )

            changeCameraButton.setOnClickListener(
                DebouncedClickListener(300, SwitchCameraClickListener(binding))
            )

            // A user change is applied to the camera at once and stored in the view model, whose
            // flashState observer below applies it again.
            flashButton.setFlashListener { state ->
                applyFlashMode(state)
                viewModel.setFlash(state)
            }
            cameraView.setMode(Mode.PICTURE)
            // Matches the 15000 ms limit in recordVideo; onVideoRecordingStart adds 100 every 100
            // ms, so the bar is full at 15 s.
            progressBar.max = 15000
            // The permission overlay covers the camera until CAMERA is granted.
            permissions.permissionsLayout.visibility =
                if (!AppContainer.instance().permissionChecker().isGranted(Manifest.permission.CAMERA)) View.VISIBLE else View.GONE
            permissions.allowAccessButton.initialize()
            permissions.allowAccessButton.setOnClickListener(DebouncedClickListener(300) {
                PermissionHelper.requestCameraPermission(this@CameraFragment)
            })
            if (!AppContainer.instance().permissionChecker().isGranted(Manifest.permission.RECORD_AUDIO)) {
                cameraView.setAudio(Audio.OFF)
            }


            // Profile and SignUp open on the front lens; every other target opens on the back
            // lens.
            when (args.target()) {
                MediaTarget.Profile, MediaTarget.SignUp -> cameraView.setFacing(Facing.FRONT)
                else -> cameraView.setFacing(Facing.BACK)
            }
            // Reports the starting lens to the view model, as SwitchCameraClickListener does after
            // each toggle.
            viewModel.onFacingChanged(binding.cameraView.facing)

            viewModel.flashState.observe(viewLifecycleOwner) { state ->
                flashButton.setState(state)
                applyFlashMode(state)
            }

            viewModel.flashVisible.observe(viewLifecycleOwner) { visible ->
                flashButton.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The listener is removed before stopping, so a stopped recording does not deliver
     * onVideoTaken and open the editor after leaving.
     */
    private fun exitScreen() {
        with(binding) {
            cameraView.removeCameraListener(captureCallback)
            if (cameraView.isTakingVideo()) {
                cameraView.stopVideo()
            }
            AppRouter.back()
        }
    }

    /**
     * Flips horizontally around the centre. For width 1000, x maps to 1000 - x, so column 0 lands
     * on the right edge. The filter flag smooths the result, and the source bitmap is left as it
     * was.
     */
    private fun mirrorBitmap(source: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            postScale(
                -1f,
                1f,
                source.width / 2f,
                source.height / 2f
            )
        }

        return Bitmap.createBitmap(
            source,
            0,
            0,
            source.width,
            source.height,
            matrix,
            true
        )
    }

    private fun savePhotoFile(photo: File) {

        // SignUp, Profile and Thread go to cropping with the request id (0 if absent); every other
        // target goes straight to the overlay editor with the photo's real dimensions.
        when (args.target()) {
            is MediaTarget.SignUp,
            is MediaTarget.Profile,
            is MediaTarget.Thread -> {
                AppRouter.openNext(
                    CropPhotoFragment.newInstance(
                        captureArgs,
                        photo,
                        arguments?.getInt(ARG_REQUEST_ID) ?: 0
                    ),
                    true,
                    screenTransitionProvider = SlideTransitionProvider(),
                    replaceCurrent = false
                )
            }

            else -> {
                // Dimensions are read back from the saved file rather than from the capture
                // result.
                val (width, height) = photo.sizeOf()
                val media = PendingModel.Media(
                    type = MediaType.PHOTO,
                    src = photo.path,
                    width = width,
                    height = height
                )
                AppRouter.openNext(
                    OverlayComponent.create(
                        OverlayArgs.create(
                            media,
                            captureArgs.target(),
                            captureArgs.selection()
                        )
                    ),
                    true,
                    screenTransitionProvider = SlideTransitionProvider(),
                    replaceCurrent = false
                )
            }

        }
    }

    /**
     * The single CameraView listener for this screen; all capture, recording and orientation
     * events pass through it.
     */
    inner class CaptureListener : CameraListener() {

        override fun onOrientationChanged(orientation: Int) {
            super.onOrientationChanged(orientation)
            // Turns the reported orientation into its negation within -90..180: 270 gives 90, 90
            // gives -90, and 0 and 180 pass through unchanged.
            val angle = when (orientation) {
                270 -> 90f
                90 -> -90f
                else -> orientation.toFloat()
            }

            // The running turn is cancelled and a new 200 ms linear set plays this one, starting
            // from wherever the cancelled one stopped (a reused set would replay its old turns too).
            rotationAnimator?.cancel()
            rotationAnimator = AnimatorSet().setDuration(200)
            rotationAnimator?.interpolator = LinearInterpolator()

            // All four header icons turn together in one set.
            rotationAnimator?.run {

                playTogether(
                    animateRotation(binding.closeButton, angle),
                    animateRotation(binding.flashButton, angle),
                    animateRotation(binding.changeCameraButton, angle),
                    animateRotation(binding.galleryButton, angle)
                )
                start()
            }

        }

        override fun onPictureTaken(result: PictureResult) {
            // Counted before the file is written, so it is recorded even if saving fails.
            AppContainer.getAppComponent().mediaAnalytics().trackPhotoTaken()

            // A timestamped name in app-private storage keeps each capture in its own file.
            with(File(requireActivity().filesDir, "camera_tmp_image_${System.currentTimeMillis()}.jpg")) {
                if (binding.cameraView.facing == Facing.FRONT) {
                    // The front camera delivers a mirrored image, so it is flipped back before saving
                    result.toBitmap { bitmap ->
                        val out = FileOutputStream(this)
                        // Compression runs on the IO dispatcher, and savePhotoFile then runs back
                        // on the main dispatcher of lifecycleScope. A null bitmap writes nothing,
                        // and the stream is closed either way.
                        lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                bitmap?.let { mirrorBitmap(it) }?.compress(
                                    Bitmap.CompressFormat.JPEG,
                                    100,
                                    out
                                )
                                out.close()
                            }
                            savePhotoFile(this@with)
                        }
                    }
                } else {
                    // The back lens needs no flip, so the library writes the file itself; a null
                    // file skips routing.
                    result.toFile(this) {
                        it?.let { savePhotoFile(it) }
                    }
                }
            }
        }

        override fun onCameraOpened(options: CameraOptions) {
            // Being in VIDEO mode here means recordVideo switched modes and is waiting, so the
            // recording starts now that the camera has reopened.
            if (binding.cameraView.mode == Mode.VIDEO) recordVideo()
        }

        override fun onVideoRecordingEnd() {
            recordingJob?.cancel()
            // Going back to PICTURE reopens the camera, and since the mode is no longer VIDEO,
            // onCameraOpened does nothing then.
            binding.cameraView.setMode(Mode.PICTURE)
        }

        override fun onVideoRecordingStart() {
            // Any earlier loop is cancelled so that only one loop ever drives the bar.
            recordingJob?.cancel()
            recordingJob = viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // Ticks every 100 ms, adding 100 each time: 150 ticks reach the 15000 maximum
                    // at 15 s. The finally block empties the bar whenever the job is cancelled.
                    createProgressFlow(100).collect {
                        binding.progressBar.incrementProgressBy(100)
                    }
                } finally {
                    binding.progressBar.setProgress(0)
                }
            }
        }

        override fun onVideoTaken(result: VideoResult) {
            AppContainer.getAppComponent().mediaAnalytics().trackVideoTaken(
                mediaMetadata(result.file.path)
            )

            // Every target, including single-photo ones, sends videos to the overlay editor, with
            // the size taken from the recording result.
            val media = PendingModel.Media(
                type = MediaType.VIDEO,
                src = result.file.path,
                width = result.size.width,
                height = result.size.height
            )

            AppRouter.openNext(
                OverlayComponent.create(
                    OverlayArgs.create(
                        media,
                        captureArgs.target(),
                        captureArgs.selection()
                    )
                ),
                true,
                screenTransitionProvider = SlideTransitionProvider(),
                replaceCurrent = false
            )
        }

        /**
         * First removes whole turns. For example, a rotation of 800 gives 800 / 360 = 2.22, floor
         * 2, so 720 is taken off and the rotation becomes 80.
         */
        private fun animateRotation(view: View, angle: Float): Animator {
            with(view) {
                if (rotation / 360F > 1F) {
                    val actualRotation = floor((rotation / 360F).toDouble()).toFloat() * 360F
                    if (rotation > 0F) {
                        rotation -= actualRotation
                    } else {
                        rotation += actualRotation
                    }
                }
            }

            // Turn the short way round
            val targetRotation = when {
                // For example, from 180 to -90 the difference is 270, which is over 180, so the
                // target becomes 270 and the icon turns 90 degrees instead of 270.
                view.rotation - angle > 180f -> angle + 360f
                angle - view.rotation > 180f -> angle - 360f
                else -> angle
            }
            // Starts from the current, possibly mid-turn, rotation, so a cancelled turn carries on
            // smoothly.
            return ObjectAnimator.ofFloat(view, View.ROTATION, view.rotation, targetRotation)
        }
    }

    private fun applyFlashMode(state: FlashButton.State) {
        // Maps each button state one-to-one onto the CameraView flash setting.
        when (state) {
            FlashButton.State.AUTO -> binding.cameraView.setFlash(Flash.AUTO)
            FlashButton.State.ON -> binding.cameraView.setFlash(Flash.ON)
            FlashButton.State.OFF -> binding.cameraView.setFlash(Flash.OFF)
        }
    }

    private fun recordVideo() {
        // Forced on here; this path is only reached with RECORD_AUDIO granted or just granted.
        binding.cameraView.setAudio(Audio.ON)
        // CameraView records only in video mode: the camera reopens in it, then records (onCameraOpened).
        if (binding.cameraView.mode != Mode.VIDEO) {
            binding.cameraView.setMode(Mode.VIDEO)
            return
        }
        // CameraView stops on its own at 15000 ms and then reports onVideoRecordingEnd and
        // onVideoTaken.
        binding.cameraView.takeVideo(
            File(
                requireActivity().filesDir,
                "camera_tmp_video_${System.currentTimeMillis()}.mp4"
            ), 15000
        )
    }

    /**
     * A tap stops an active recording, or else takes a picture in picture mode. While the camera
     * is reopening in VIDEO mode before recording starts, a tap does nothing.
     */
    inner class CaptureClickListener(val binding: FragmentCameraBinding) : View.OnClickListener {
        override fun onClick(view: View) {
            if (binding.cameraView.isTakingVideo()) {
                binding.cameraView.stopVideo()
            } else if (binding.cameraView.mode == Mode.PICTURE) {
                binding.cameraView.takePicture()
            }
        }
    }

    /**
     * Installed by showPermissionRationale in place of the permission request; its click only
     * hides the keyboard.
     */
    class OpenSettingsClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            KeyboardHelper.hide()
        }
    }

    inner class GalleryClickListener(private val binding: FragmentCameraBinding) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // Ignored during recording, so the screen is not left mid-capture.
            if (!binding.cameraView.isTakingVideo()) {

                AppContainer.getAppComponent().mediaAnalytics().trackGalleryScreenOpen("Camera_screen")
                // Multi-select targets open the gallery and carry over the current limit,
                // selection and request id; other targets just leave the camera.
                if (args.target().isMultiple()) {
                    AppRouter.openNext(
                        GalleryFragment.newInstance(
                            args.target(),
                            args.limit(),
                            selection = args.selection().toList(),
                            arguments?.getInt(ARG_REQUEST_ID) ?: 0
                        ),
                        true,
                        screenTransitionProvider = PushTransitionProvider(),
                        replaceCurrent = false
                    )
                } else {
                    exitScreen()
                }
            }
        }
    }

    inner class SwitchCameraClickListener(val binding: FragmentCameraBinding) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // Switching is blocked while recording, and the view model learns the new lens after
            // each toggle.
            if (!binding.cameraView.isTakingVideo()) {
                binding.cameraView.toggleFacing()
                viewModel.onFacingChanged(binding.cameraView.facing)
            }
        }
    }

    /**
     * Emits at once and then after every interval, forever; it ends only when the collecting job
     * is cancelled.
     */
    private fun createProgressFlow(durationMs: Long) = flow {
        while (true) {
            emit(Unit)
            delay(durationMs)
        }
    }

    /**
     * Cancelled on tap stop, touch release, recording start and end, and view destruction.
     */
    private var recordingJob: Job? = null

    fun resetAudioPermission() {
        // Stores a false audio-permission flag in the permission preferences.
        AppContainer.instance().permissionPrefs().setAudioGranted(false)
    }

    fun resetCameraPermission() {
        AppContainer.instance().permissionPrefs().setCameraGranted(false)
    }

    fun showPermissionRationale() {
        // Swaps the button's text and its click action, so later taps no longer request the
        // permission.
        binding.permissions.allowAccessButton.text = getString(StringResources.ALLOW_ACCESS)
        binding.permissions.allowAccessButton.setOnClickListener(
            DebouncedClickListener(300, OpenSettingsClickListener())
        )
    }

    fun hidePermissionLayout() {
        // Records that the camera is granted and uncovers the preview.
        AppContainer.instance().permissionPrefs().setCameraGranted(true)
        binding.permissions.permissionsLayout.visibility = View.GONE
    }

    fun onPermissionGranted() {
        AppContainer.instance().permissionPrefs().setAudioGranted(true)
        // Records the audio grant and starts recording straight away, finishing the long press
        // that asked for it.
        recordVideo()
    }

    /**
     * One instance, so that addCameraListener and removeCameraListener act on the same object.
     */
    private val captureCallback = CaptureListener()

    companion object {
        private const val ARG_TARGET = "arg_target"
        private const val ARG_LIMIT = "arg_limit"
        private const val ARG_SELECTION = "arg_selection"
        private const val ARG_REQUEST_ID = "arg_request_id"


        fun newInstance(
            target: MediaTarget,
            limit: Int,
            selection: List<MediaTarget> = emptyList(),
            requestId: Int = 0
        ) = CameraFragment().apply {

            // The selection is copied into an ArrayList, which captureArgs casts back. The request
            // id defaults to 0, as captureArgs assumes when the key is absent.
            arguments = bundleOf(
                ARG_TARGET to target,
                ARG_LIMIT to limit,
                ARG_SELECTION to ArrayList(selection),
                ARG_REQUEST_ID to requestId

            )
        }

        /** The camera as the gallery opens it: what is picked already goes along. */
        @JvmName("newInstanceWithMedia")
        fun newInstance(target: MediaTarget, maxSelection: Int, selectedMedia: List<PendingModel.Media>, entryIndex: Int) =
            CameraFragment().apply {
                // entryIndex is stored under the request-id key, so it travels on to
                // CropPhotoFragment and GalleryFragment as their request id.
                arguments = bundleOf(
                    ARG_TARGET to target,
                    ARG_LIMIT to maxSelection,
                    ARG_SELECTION to ArrayList(selectedMedia),
                    ARG_REQUEST_ID to entryIndex
                )
            }
    }
}
