package feed.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import telvirix.hello.core.ui.navigation.AppRouter

/** Keyboard, screen and settings helpers; the ones without a view act on the router's current activity. */
object KeyboardHelper {

    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        inputMethods(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard of the view's window; true when it was shown. */
    @JvmStatic
    fun hideKeyboard(view: View): Boolean = inputMethods(view.context).hideSoftInputFromWindow(view.windowToken, 0)

    /** Hides the keyboard of the current activity. */
    @JvmStatic
    fun hide() {
        val activity: Activity = AppRouter.activity() ?: return
        val focus = activity.currentFocus ?: activity.window.decorView
        hideKeyboard(focus)
    }

    /** Opens the app's page in the system settings. */
    @JvmStatic
    fun openAppSettings() {
        val activity: Activity = AppRouter.activity() ?: return
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getScreenSize(context: Context): Point {
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
        return size
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun inputMethods(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
