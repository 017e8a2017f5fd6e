/*
 * Lets the user position a photo under a crop frame and saves the framed area as a JPEG for
 * whoever opened the screen. create() hands in the media component and the source file as plain
 * fields, and onViewCreated loads that file into the zoomable pictureView with its EXIF rotation
 * and wires up the buttons and touches. While a finger is down, the frame's corner radius is
 * reduced and the buttons hide after a delay. On release the buttons return, and keepImageInBounds
 * pulls the image back if it was panned too near an edge. Done draws the view into a bitmap, cuts
 * out the frame's rectangle, writes it to app storage, posts a MediaSelectionEvent on the
 * component's bus and navigates according to the media target.
 */
package app.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.loading.DebouncedClickListener
import app.media.events.MediaSelectionEvent
import app.viewmodel.BaseFragment
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.friends2.MediaComponent
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.util.event.media.MediaTarget
import telvirix.hello.databinding.FragmentCropProfilePictureBinding
import imageutil.ExifUtils
import java.io.File
import util.PostTimestamp

class CropPhotoFragment : BaseFragment() {

    private val handler = Handler()
    private lateinit var component: MediaComponent
    private lateinit var file: File

    private val binding: FragmentCropProfilePictureBinding
        get() = viewBinding() as FragmentCropProfilePictureBinding

    /**
     * Posted on ACTION_DOWN with an 800 ms delay and removed on ACTION_UP, so only a press held
     * longer than that hides the buttons; a quick tap clears it before it runs.
     */
    private val hideControlsTask = object : Runnable {
        override fun run() {
            setButtonsVisible(false) }
    }

    /**
     * Only the three quarter turns pass through; any other value ExifUtils returns becomes 0, and
     * the result is the orientation pictureView is given.
     */
    private fun getRotationDegrees(file: File): Int = when (ExifUtils.getExifRotation(file)) {
        90 -> 90
        180 -> 180
        270 -> 270
        else -> 0
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bun: Bundle?): View {
        val view = FragmentCropProfilePictureBinding.inflate(inflater, parent, false)
        setViewBinding(view)

        return binding.root
    }

    override fun onDestroyView() {
        // Drops a pending hide so it cannot run after the view, and with it the binding that
        // setButtonsVisible reads, is gone.
        handler.removeCallbacks(hideControlsTask)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bun: Bundle?) {
        super.onViewCreated(view, bun)
        // Recreated by the system without create(): the photo and its target are gone, so the
        // screen closes as its close button does, once the activity has been rebuilt.
        if (!::component.isInitialized) {
            view.post { activity?.onBackPressed() }
            return
        }

        with(binding) {
            pictureView.setImage(ImageSource.uri(file.toUri()))
            pictureView.setOrientation(getRotationDegrees(file))
            // PAN_LIMIT_CENTER lets the image be panned until a corner reaches the centre of the
            // view, so keepImageInBounds decides where an edge may finally rest.
            pictureView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_CENTER)

            // Thread targets start with a square-cornered frame; other targets keep the radius the
            // layout gives.
            if (component.mediaTarget() is MediaTarget.Thread) {
                roundPictureView.radiusF = 0f
            }

            doneButton.setOnClickListener(DebouncedClickListener(2000L) {
                saveCroppedImage()
            })

            closeButton.setOnClickListener(DebouncedClickListener(300L) {
                backAction()
            })

            pictureView.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Returning false leaves the down event to pictureView itself, so its pan
                        // and zoom still start; animateRadius is called with 0.4 and zeros for
                        // duration and delay.
                        handler.postDelayed(hideControlsTask, ANIMATION_CONTROL_APPEAR_DELAY)
                        roundPictureView.animateRadius(0.4f, 0, 0)

                        false
                    }

                    MotionEvent.ACTION_UP -> {
                        // Cancelling before showing keeps a late hide from undoing
                        // setButtonsVisible(true); the radius returns to
                        // ROUND_CORNERS_RADIUS_FACTOR over 1100 ms after a 500 ms delay.
                        handler.removeCallbacks(hideControlsTask)
                        setButtonsVisible(true)
                        roundPictureView.animateRadius(ROUND_CORNERS_RADIUS_FACTOR, ANIMATION_CORNERS_SHOW_DURATION, ANIMATION_CORNERS_SHOW_DELAY)
                        keepImageInBounds()

                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }
    }

    override fun getControlViews(root: View): Array<View> = with(binding) {
        arrayOf<View>(doneButton, closeButton)
    }

    companion object {
        /**
         * Key for the request code stored in the arguments and echoed back in MediaSelectionEvent,
         * or 0 if the arguments are missing.
         */
        private const val ARG_REQUEST_ID = "arg_request_id"
        private const val ANIMATION_CONTROL_APPEAR_DELAY = 800L
        private const val ROUND_CORNERS_RADIUS_FACTOR = 0.8f
        private const val ANIMATION_CORNERS_SHOW_DURATION = 1100
        private const val ANIMATION_CORNERS_SHOW_DELAY = 500
        /**
         * Halves the frame's width to give the margin that keepImageInBounds keeps.
         */
        private const val MATH_INT_DIVISOR = 2
        private const val ANIMATION_IMAGE_BACK_DURATION = 100L

        fun create(component: MediaComponent, file: File, requestCode: Int): CropPhotoFragment {
            val fr = CropPhotoFragment()
            // These are plain fields, not arguments, so only the request code survives recreation;
            // a fragment the system recreates without them closes (onViewCreated).
            fr.component = component
            fr.file = file
            fr.arguments = bundleOf(ARG_REQUEST_ID to requestCode)

            return fr
        }

        /** The same, under the names the gallery and the camera open it by. */
        fun newInstance(component: MediaComponent, pendingMedia: File, entryIndex: Int) = create(component, pendingMedia, entryIndex)
    }

    // Animates the image back when it is panned too close to the edge of the crop frame
    private fun keepImageInBounds() = with(binding) {
        val panRemaining = RectF()
        pictureView.getPanRemaining(panRemaining)

        val viewRect = Rect()
        roundPictureView.getHitRect(viewRect)
        // Example: a frame 800 px wide gives a margin of 400 screen px, which every side's
        // remaining pan must exceed for the image to be left where it is.
        val margin = viewRect.width() / MATH_INT_DIVISOR

        if (panRemaining.left > margin
            && panRemaining.top > margin
            && panRemaining.right > margin
            && panRemaining.bottom > margin) {
            return@with
        }

        val scale = pictureView.scale
        // The source size as shown, after the EXIF rotation that getPanRemaining also applies.
        val turned = pictureView.appliedOrientation % 180 != 0
        val iw = if (turned) pictureView.sHeight else pictureView.sWidth
        val ih = if (turned) pictureView.sWidth else pictureView.sHeight

        // With scale 2 that margin becomes target = 200 source px, and a side short of the margin
        // moves the centre 200 in from that edge of the source, e.g. x = iw - 200 on the right.
        // Right and bottom are checked after left and top, so they win when both sides of an axis
        // are short; sides still clear keep the centre set from panRemaining.left and top divided
        // by scale.
        val target = margin / scale
        val mx = target
        val my = target
        val centerRemaining = PointF(panRemaining.left / scale, panRemaining.top / scale)
        if (panRemaining.left < margin) {
            centerRemaining.x = mx
        }

        if (panRemaining.top < margin) {
            centerRemaining.y = my
        }

        if (panRemaining.right < margin) {
            centerRemaining.x = iw - mx
        }

        if (panRemaining.bottom < margin) {
            centerRemaining.y = ih - my
        }

        // animateCenter may return null, hence the safe calls; the 100 ms animation is not
        // interruptible, so a new touch does not cut it short.
        pictureView.animateCenter(centerRemaining)
            ?.withDuration(ANIMATION_IMAGE_BACK_DURATION)
            ?.withInterruptible(false)
            ?.start()
    }

    /**
     * Returns a cropWidth × cropHeight bitmap: the path is painted opaque black first, then SRC_IN
     * draws the source shifted by (-cropLeft, -cropTop), keeping source pixels only where the path
     * was painted. Example: a crop at (90, 510) sized 900×900 copies source columns 90..989 and
     * rows 510..1409.
     */
    private fun applyPathMask(source: Bitmap, cropLeft: Int, cropTop: Int, cropWidth: Int, cropHeight: Int, maskPath: Path): Bitmap {
        val targetBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
        }

        canvas.drawPath(maskPath, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, -cropLeft.toFloat(), -cropTop.toFloat(), paint)

        return targetBitmap
    }

    private fun saveCroppedImage() = with(binding) {
        // Captures what pictureView currently shows at its measured size, including the user's
        // pan, zoom and rotation.
        val circularBitmap = Bitmap.createBitmap(pictureView.measuredWidth, pictureView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(circularBitmap)

        pictureView.draw(canvas)
        val viewRect = Rect()
        // The hit rect is in the parent's coordinates; it supplies the offset and the size cut
        // from the capture.
        roundPictureView.getHitRect(viewRect)

        val clipPath = Path().apply {
            val width = pictureView.measuredWidth.toFloat()
            val height = pictureView.measuredHeight.toFloat()
            // A rectangle the size of the whole view, so it covers the entire cut whenever the
            // frame fits inside the view, and the mask then keeps a plain rectangle.
            addRect(0f, 0f, width, height, Path.Direction.CCW)
        }

        val croppedBitmap = applyPathMask(circularBitmap, viewRect.left, viewRect.top, viewRect.width(), viewRect.height(), clipPath)
        val timestamp = PostTimestamp.now()
        val imageFile = requireActivity().filesDir.resolve("image_$timestamp.jpg")
        // openFileOutput writes by bare name into the context's files directory, so imageFile.path
        // names the file just written.
        requireContext().openFileOutput(imageFile.name, Context.MODE_PRIVATE).use {
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }

        // Width and height come from the cropped bitmap, that is, the size of the frame's hit
        // rect.
        val media = PendingModel.Media(MediaType.PHOTO, imageFile.path, croppedBitmap.width, croppedBitmap.height)

        // The event goes out before navigation, so listeners receive the media even when an
        // unsupported target throws below.
        component.eventBus().post(MediaSelectionEvent(component.mediaTarget(), listOf(media), arguments?.getInt(ARG_REQUEST_ID) ?: 0))

        // SignUp returns to the sign-up picture screen, Profile and Thread end the chain, and any
        // other target throws.
        when(component.mediaTarget()) {
            is MediaTarget.SignUp -> {
                AppRouter.backTo("SIGN_UP_PICTURE_FRAGMENT")
            }

            is MediaTarget.Profile,
                is MediaTarget.Thread -> {
                AppRouter.finishChain()
            }

            else -> {
                throw IllegalArgumentException("Crop operation is unsupported for target type ${component.mediaTarget()}")
            }
        }
    }

    private fun setButtonsVisible(visible: Boolean) = with(binding) {
        // GONE rather than INVISIBLE removes both buttons from layout instead of leaving their
        // space.
        doneButton.visibility = if (visible) View.VISIBLE else View.GONE
        closeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun backAction() {
        // Close goes through the activity's back handling, the same path onViewCreated takes when
        // the fragment lacks its fields.
        requireActivity().onBackPressed()
    }
}
