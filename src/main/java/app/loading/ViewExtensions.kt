package app.loading

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path as ComposePath
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.abs
import kotlin.math.cbrt
import kotlin.math.roundToInt

// ---------- PIXEL / DIMENSION ----------
fun View.dpToPx(dp: Float): Float = context.dpToPx(dp).toFloat()

/**
 * The result is rounded to whole pixels. View.dpToPx returns this rounded value as a Float.
 */
fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).roundToInt()
}

fun View.pxToDp(px: Int): Float {
    // densityDpi / 160 equals the density scale, so 300px at 480dpi is 300 / 3 = 100dp.
    return px / (context.resources.displayMetrics.densityDpi.toFloat() / 160)
}

fun View.getColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(context, resId)
}

/** [getColor] in the call form with the view first (StickerPageIndicator). */
@JvmName("getColorOf")
fun getColor(view: View, @ColorRes resId: Int): Int = view.getColor(resId)

fun EditText.countUrlSpans(): Int {
    val editable = text
    return editable?.getSpans(0, editable.length, URLSpan::class.java)?.size ?: 0
}

val View.topMargin: Int
    get() = (layoutParams as ViewGroup.MarginLayoutParams).topMargin

val View.bottomMargin: Int
    get() = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

val View.screenY: Int
    @JvmName("screenYOf") get() = getScreenLocation().second

fun View.getScreenLocation(): Pair<Int, Int> {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[0] to location[1]
}

/** The same, called with the view as argument. */
@JvmName("getScreenLocationOf")
fun getScreenLocation(view: View): Pair<Int, Int> = view.getScreenLocation()

fun ViewGroup.inflate(layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

val View.layoutInflater: LayoutInflater
    @JvmName("layoutInflaterOf") get() = LayoutInflater.from(context)

fun View.setMargins(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) {
    // A null argument keeps the current margin. The cast throws if the params are not
    // MarginLayoutParams.
    val lp = (layoutParams as ViewGroup.MarginLayoutParams)
    // The margins the view already has ask for no layout.
    if ((start ?: lp.marginStart) == lp.marginStart && (top ?: lp.topMargin) == lp.topMargin &&
        (end ?: lp.marginEnd) == lp.marginEnd && (bottom ?: lp.bottomMargin) == lp.bottomMargin) return
    lp.marginStart = start ?: lp.marginStart
    lp.topMargin = top ?: lp.topMargin
    lp.marginEnd = end ?: lp.marginEnd
    lp.bottomMargin = bottom ?: lp.bottomMargin
    requestLayout()
}

fun View.setPaddings(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Left and right are absolute here, not start/end, unlike setMargins.
    setPadding(
        left ?: paddingLeft,
        top ?: paddingTop,
        right ?: paddingRight,
        bottom ?: paddingBottom
    )
}

/**
 * Returns what portion of the [View] is visible in parent (%)
 * @param[rect] a [Rect] to calculate the value.
 * It is passed in so that it can be cached and reused.
 */
fun View.getVisibleHeightPercent(rect: Rect): Int {
    getLocalVisibleRect(rect)
    val height = height

    // A view counts as 0% when its height is 0 or when its visible rect lies wholly above it (top
    // below 0 and bottom at or below 0).
    return if (height != 0 && !((rect.top < 0) and (rect.bottom <= 0))) {
        when {
            // Height 200 with visible rect 50..150 gives (150 - 50) * 100 / 200 = 50%. With rect
            // 50..200 the next branch gives (200 - 50) * 100 / 200 = 75%.
            rect.isTopClipped and rect.isRectBottomInside(height) -> (rect.bottom - rect.top) * 100 / height
            rect.isTopClipped -> (height - rect.top) * 100 / height
            rect.isRectBottomInside(height) -> rect.bottom * 100 / height
            else -> 100
        }
    } else 0
}

/**
 * True only when the bottom edge is strictly inside the view, so a bottom equal to the full height
 * counts as unclipped.
 */
private fun Rect.isRectBottomInside(height: Int) = bottom in 1..(height - 1)


private val Rect.isTopClipped get() = top > 0

// ---------- FRAGMENT UI ----------

fun setDebouncedClickListeners(
    delayMs: Long,
    vararg pairs: Pair<View, () -> Unit>
) {
    // One throttle instance is shared by every view passed here, so a click on any of them also
    // gates the others.
    val click = ClickThrottle(delayMs)
    for ((view, action) in pairs) {
        view.setOnClickListener {
            if (!click.isThrottled) {
                action()
            }
        }
    }
}

fun EditText.setOnDoneActionListener(callback: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            callback.invoke()
        }
        // Returning false leaves the event unconsumed, so the default Done handling still runs
        // after the callback.
        false
    }
}


fun Fragment.dpToPx(dp: Float): Int {
    val context = context
    // Returns 0 while the fragment is not attached to a context.
    return if (context != null) context.dpToPx(dp) else 0
}


fun Fragment.pxToDp(px: Int): Float {
    return px / (requireContext().resources.displayMetrics.densityDpi.toFloat() / 160)
}

// ---------- VIEW STYLING ----------

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun View.setEnabledWithAlpha(enabled: Boolean, alpha: Float = 0.5f) {
    isEnabled = enabled
    this.alpha = if (enabled) 1f else alpha
}

fun TextView.setDrawableEnd(resId: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
}

fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
}

fun View.setBackgroundTint(@ColorRes colorRes: Int) {
    // mutate() keeps the tint from spreading to other drawables that share the same constant
    // state.
    val drawable = DrawableCompat.wrap(this.background).mutate()
    val color = ContextCompat.getColor(context, colorRes)
    DrawableCompat.setTint(drawable, color)
}

/** The background tint under the name the message input calls it by. */
fun View.setTintColor(@ColorRes colorRes: Int) = setBackgroundTint(colorRes)

// ---------- BITMAP UTILITIES ----------

fun drawViewsToBitmap(width: Int, height: Int, vararg views: View): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Each view draws at the canvas origin, not at its layout position, and later views cover
    // earlier ones.
    views.forEach { it.draw(canvas) }
    return bitmap
}

fun FragmentActivity.showFragment(fragment: BottomSheetDismissFragment) {
    fragment.show(
        supportFragmentManager,
        fragment.javaClass.simpleName
    )
}


fun Context.getNavigationBarHeight(): Int {
    // getIdentifier returns 0 when the resource is missing, which makes the height 0.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun Fragment.getNavigationBarHeight(): Int {
    val context = requireContext()
    // Unlike the Context version, this returns 0 when the bar is judged hidden in portrait.
    return context.getNavigationBarHeightIfVisible()
}

fun Activity.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun Activity.setTransparentStatusBar(lightIcons: Boolean = false) {
    val window = window

    // Drop the translucent status flag so the system bar backgrounds can be drawn
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // Light status bar; optionally a light navigation bar as well
    window.decorView.systemUiVisibility = if (lightIcons) {
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else {
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    // Set transparent color
    window.statusBarColor = Color.TRANSPARENT
}

fun Fragment.getBottomSpacing(): Int {
    val navHeight = getNavigationBarHeight()

    // Without a navigation bar the default spacing applies. Otherwise the base spacing is added to
    // the bar height.
    return if (navHeight == 0) {
        resources.getDimensionPixelOffset(R.dimen.bottom_spacing_default)
    } else {
        resources.getDimensionPixelOffset(R.dimen.bottom_spacing_base) + navHeight
    }
}

fun Fragment.getTotalBottomSpacing(): Int {
    return getBottomSpacing() + resources.getDimensionPixelOffset(R.dimen.bottom_extra_spacing)
}

fun Context.getNavigationBarHeightIfVisible(isLandscape: Boolean = false): Int {
    return if (isNavigationBarVisible(isLandscape)) {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    } else {
        0
    }
}

fun Context.isNavigationBarVisible(isLandscape: Boolean): Boolean {
    // The bar counts as visible only if the real size exceeds the usable display size by at least
    // 16dp on the checked axis.
    val threshold = dpToPx(16f)
    val displaySize = getDisplaySize(this)
    val realSize = getRealScreenSize(this)

    return if (isLandscape) {
        realSize.x - displaySize.x >= threshold
    } else {
        realSize.y - displaySize.y >= threshold
    }
}

fun Context.getScreenHeight(): Int {
    val size = Point()
    getActivity().windowManager.defaultDisplay.getSize(size)
    return size.y
}

fun Context.getScreenWidth(): Int {
    val size = Point()
    getActivity().windowManager.defaultDisplay.getSize(size)
    return size.x
}

fun getDisplaySize(context: Context): Point {
    val size = Point()
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getSize(size)
    return size
}

fun getRealScreenSize(context: Context): Point {
    // On API 30 and above this reads the current window bounds and needs an Activity-backed
    // context. Below that it reads the display's full real size.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = context.getActivity().windowManager.currentWindowMetrics
        val bounds = metrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        val point = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealSize(point)
        point
    }
}

fun Context.getContentWidth(): Int {
    val screenWidthPx = getDisplaySize(this).x
    val dp106 = dpToPx(106f)
    return screenWidthPx - dp106
}

/**
 * Unwraps ContextWrapper layers until an Activity is found. A context that is neither throws
 * ClassCastException.
 */
tailrec fun Context.getActivity(): Activity =
    when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.getActivity()
        else -> this as Activity
    }

@Composable
fun feedTopPadding(): Dp {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    return screenWidthDp.dp - 106.dp
}


/**
 * Helper function to easily pass messageResId
 */
fun Fragment.showToast(
    @StringRes messageResId: Int,
    isLong: Boolean = false,
    gravity: Int? = null
) {
    val message = getString(messageResId)
    showToast(message, isLong, gravity)
}

fun Fragment.showToast(
    text: String,
    isLong: Boolean = false,
    gravity: Int? = null
) {
    // Does nothing when the fragment has no activity, or has lost its context by the time the UI
    // thread runs the block. Otherwise the toast is shown on the UI thread.
    activity?.runOnUiThread {
        val duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val toast = Toast.makeText(
            context ?: return@runOnUiThread,
            text,
            duration
        ).apply {
            gravity?.let { setGravity(it, 0, 0) }
        }
        toast.show()
    }
}

fun View.captureViewRegion(
    x: Int = 0,
    y: Int = 0,
    width: Int = this.width,
    height: Int = this.height
): Bitmap {
    // The whole view is rendered first and then cropped. The region must fit inside the view's
    // bounds, or createBitmap throws.
    val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    this.draw(canvas)

    return Bitmap.createBitmap(bitmap, x, y, width, height)
}

fun View.animateBottomMargin(to: Int) {
    // Starts from 0 when the params carry no margins.
    val current = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    val animator = ValueAnimator.ofInt(current, to).apply {
        addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            setMargins(bottom = value)
        }
    }
    animator.start()
}

fun Context.vibrate2(duration: Long = 100) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    val effect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
    vibrator.vibrate(effect)
}

fun View.applyResponsiveLayout(
    marginDp: Float = 32f,
    heightPercent: Float = 0.15f
) {
    // Set height relative to the real screen width
    val screenWidth = getRealScreenSize(context).x
    // A real width of 1080px at the default 0.15 gives a height of 162px.
    val newHeight = (screenWidth * heightPercent).roundToInt()
    setSize(height = newHeight)

    // Set horizontal margins
    val marginPx = dpToPx(marginDp).roundToInt()
    setMargins(start = marginPx, end = marginPx)
}

fun Fragment.getWindowVisibleTop(): Int {
    val activity = activity ?: return 0
    return activity.getWindowVisibleTop()
}

fun View.setSize(width: Int? = null, height: Int? = null) {
    width?.let { layoutParams.width = it }
    height?.let { layoutParams.height = it }
    requestLayout()
}


fun Activity.getWindowVisibleTop(): Int {
    val rect = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rect)

    val top = rect.top
    // When the visible frame reports no top inset, the status bar resource height is used instead.
    return if (top <= 0) {
        getStatusBarHeight()
    } else {
        top
    }
}

fun EditText.showKeyboard(delay: Long = 0) {
    fun attemptShow() {
        focusAndShowKeyboard()
    }

    // A zero delay shows the keyboard synchronously instead of posting.
    if (delay == 0L) {
        focusAndShowKeyboard()
    } else {
        postDelayed({ attemptShow() }, delay)
    }
}

fun FragmentActivity.show(view: View, builder: BottomSheetDialog.() -> Unit): BottomSheetDialog {
    val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
    dialog.setContentView(view)
    // The builder runs before the sheet is forced open, so any state or skipCollapsed it sets is
    // overwritten below.
    dialog.builder()
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    dialog.behavior.skipCollapsed = true
    dialog.show()
    return dialog
}

private fun EditText.focusAndShowKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun mergeBitmaps(canvasWidth: Int, canvasHeight: Int, vararg bitmaps: Bitmap): Bitmap {
    // Bitmaps are drawn in argument order, so later ones cover earlier ones. Nothing is scaled,
    // and any part past the canvas is clipped.
    val result = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)

    // Every bitmap is drawn at the origin with an identity matrix
    bitmaps.forEach { other ->
        canvas.drawBitmap(other, Matrix(), null)
    }

    return result
}

fun createHeartPath(size: Int): Path = createHeartPath(size, 0)

fun createHeartPath(size: Int, anchorOffsetPercent: Int): Path {
    val anchorOffset = size / 2 - anchorOffsetPercent


    // Every traced point satisfies |x|³ + |y|³ = anchorOffset³. With size 100 and no offset,
    // anchorOffset is 50 and c is 125000, so x = 0 gives y = 50 and x = ±50 gives y = 0.
    val c = (anchorOffset * anchorOffset).toDouble() * anchorOffset

    val path = Path()
    path.moveTo(-anchorOffset.toFloat(), 0f)

    // Positive y half
    for (x in -anchorOffset + 1..anchorOffset) {
        // x * x * x is computed in Int, so it is exact only while |x| stays at or below 1290.
        val yTop = cbrt(c - abs(x * x * x))
        path.lineTo(x.toFloat(), yTop.toFloat())
    }

    // Negative y half
    for (x in anchorOffset downTo -anchorOffset) {
        val yBottom = -cbrt(c - abs(x * x * x))
        path.lineTo(x.toFloat(), yBottom.toFloat())
    }

    path.close()

    // The curve is built around (0,0), so shifting by half the size moves it into 0..size on both
    // axes.
    val centerOffset = size / 2f
    val matrix = Matrix()
    matrix.postTranslate(centerOffset, centerOffset)
    path.transform(matrix)

    return path
}

fun buildHeartPath(size: Int, margin: Int): ComposePath {
    // Same curve as createHeartPath, with margin taken off the half size before tracing.
    val k = size / 2 - margin

    val c = (k * k).toDouble() * k

    val path = ComposePath().apply {
        reset()
        moveTo(-k.toFloat(), 0f)

        // Positive y half
        for (x in -k + 1..k) {
            val yTop = cbrt(c - abs(x * x * x))
            lineTo(x.toFloat(), yTop.toFloat())
        }

        // Negative y half
        for (x in k downTo -k) {
            val yBottom = -cbrt(c - abs(x * x * x))
            lineTo(x.toFloat(), yBottom.toFloat())
        }

        close()
    }

    val centerOffset = size / 2f
    path.translate(Offset(centerOffset, centerOffset))

    return path
}

fun View.setHeight(height: Int) {
    layoutParams = layoutParams.apply { this.height = height }
}

// ---------- the same view helpers under the names and forms the screens use ----------

/** Sets the padding sides given; the others keep their value. */
fun View.updatePadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setPaddings(left, top, right, bottom)

fun View.applyPadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setPaddings(left, top, right, bottom)

fun View.setPaddingValues(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setPaddings(left, top, right, bottom)

/** Pads a scrolling view by the insets, keeping its content scrollable under them. */
fun View.setOffsets(top: Int? = null, bottom: Int? = null) {
    setPaddings(top = top, bottom = bottom)
    (this as? ViewGroup)?.clipToPadding = false
}

/** The bottom inset of a list or bar; [bottomPadding] and [bottom] are one value under two names. */
fun View.applyInsets(top: Int? = null, bottom: Int? = null, bottomPadding: Int? = null) =
    setPaddings(top = top, bottom = bottomPadding ?: bottom)

fun View.setBottomSpacing(bottom: Int? = null, paddingBottom: Int? = null) = setOffsets(bottom = paddingBottom ?: bottom)

fun View.setBottomPadding(bottom: Int) = setPaddings(bottom = bottom)

fun View.setTopPadding(top: Int) = setPaddings(top = top)

fun applyTopInset(view: View, top: Int) = view.setPaddings(top = top)

fun View.applyMargin(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setMargins(start, top, end, bottom)

fun View.setMarginsWithDefaults(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setMargins(start, top, end, bottom)

/** Only a change lays out again: the feedback screen sets it from a layout listener, on every pass. */
fun View.setBottomMargin(bottom: Int) {
    if ((layoutParams as ViewGroup.MarginLayoutParams).bottomMargin != bottom) setMargins(bottom = bottom)
}

/** A gap view [height] px high. */
fun View.setBottomSpace(height: Int) = setSize(height = height)

fun View.applyBottomSpacing(height: Int) = setSize(height = height)

fun View.setWidth(width: Int) = setSize(width = width)

/** Shows or hides the view with a short fade. */
fun View.setVisibilityWithAlpha(show: Boolean) {
    animate().cancel()
    if (show) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).start()
    } else {
        animate().alpha(0f).setDuration(200).withEndAction { visibility = View.GONE }.start()
    }
}

/** The view's top on the screen, in px. */
fun View.getScreenY(): Int = IntArray(2).also { getLocationOnScreen(it) }[1]

fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** The space a screen keeps at its top (the status bar) and bottom, in px. */
val Fragment.topSpacing: Int get() = activity?.getStatusBarHeight() ?: 0

val Fragment.bottomSpacing: Int @JvmName("bottomSpacingOf") get() = getBottomSpacing()

val Fragment.totalBottomSpacing: Int @JvmName("totalBottomSpacingOf") get() = getTotalBottomSpacing()

fun Fragment.showMessage(@StringRes messageResId: Int) = showToast(messageResId)

// ---------- text fields ----------

/** One line, with Done as its keyboard action. */
fun EditText.applyTextInputDefaults() {
    isSingleLine = true
    imeOptions = EditorInfo.IME_ACTION_DONE
}

fun EditText.setupInputField() = applyTextInputDefaults()

/** Runs [action] on the keyboard's action key. */
fun EditText.onImeAction(action: () -> Unit) {
    setOnEditorActionListener { _, _, _ ->
        action()
        true
    }
}

fun EditText.focusWithKeyboard() = showKeyboard()

fun EditText.showKeyboardDelayed(delay: Long) = showKeyboard(delay)

/** The keyboard after the usual 300 ms (the field editors call it without a delay). */
fun EditText.showKeyboardDelayed() = showKeyboard(300L)

fun TextView.setTitleRes(top: Int) = setText(top)

/** The nickname step's notice after its shake: the "nickname taken" text as a toast. */
fun showDelayedToast(context: Context) =
    Toast.makeText(context, app.resources.StringResources.nicknameErrorDescription, Toast.LENGTH_SHORT).show()

/** Horizontal and vertical padding in dp (the splash's phone field and email button). */
@JvmOverloads
fun View.setPadding(horizontal: Float = 0f, vertical: Float = 0f) {
    val h = context.dpToPx(horizontal)
    val v = context.dpToPx(vertical)
    setPadding(h, v, h, v)
}

/** setMargins under the name the comment rows call (a null side keeps its margin). */
fun View.updateMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = setMargins(start, top, end, bottom)

/** setSize under the name the comment rows call. */
fun View.setLayoutSize(width: Int? = null, height: Int? = null) = setSize(width, height)

/** A screen y (e.g. a scroll range edge) in this view's own coordinates: how far below the view's top it lies. */
fun View.computeOffset(screenY: Int): Float = (screenY - getScreenY()).toFloat()

/** getColor under the name CodeInputView calls. */
fun View.getColorCompat(@ColorRes resId: Int): Int = getColor(resId)

/** The screen's full size (KeyboardHelper's), under the name the onboarding animator calls. */
fun getScreenSize(context: Context): Point = feed.state.KeyboardHelper.getScreenSize(context)

/** Context.dpToPx (whole pixels) in the two-argument form the onboarding animator calls. */
fun dpToPxInt(context: Context, dp: Float): Int = context.dpToPx(dp)
