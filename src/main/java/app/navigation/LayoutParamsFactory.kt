package app.navigation

import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout

/**
 * Layout params for views built in code: a size given in dp (or MATCH_PARENT -1 / WRAP_CONTENT -2),
 * a gravity and margins in dp.
 */
object LayoutParamsFactory {

    private fun px(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    private fun size(context: Context, value: Int) = if (value < 0) value else px(context, value)

    @JvmStatic
    @JvmOverloads
    fun create(
        context: Context, width: Int, height: Int, gravity: Int = 0,
        marginStart: Int = 0, marginTop: Int = 0, marginEnd: Int = 0, marginBottom: Int = 0
    ): FrameLayout.LayoutParams = FrameLayout.LayoutParams(size(context, width), size(context, height), gravity).apply {
        setMargins(px(context, marginStart), px(context, marginTop), px(context, marginEnd), px(context, marginBottom))
        this.marginStart = px(context, marginStart)
        this.marginEnd = px(context, marginEnd)
    }

    /** Frame layout params under the gif picker's name: size in dp, gravity, margins in dp. */
    @JvmStatic
    @JvmOverloads
    fun frameParams(
        context: Context, width: Int, height: Int, gravity: Int = 0,
        leftMargin: Int = 0, topMargin: Int = 0, rightMargin: Int = 0, bottomMargin: Int = 0
    ): FrameLayout.LayoutParams = create(context, width, height, gravity, leftMargin, topMargin, rightMargin, bottomMargin)

    /** Linear layout params: size in dp, weight, margins in dp. */
    @JvmStatic
    @JvmOverloads
    fun linearParams(
        context: Context, width: Int, height: Int, weight: Float = 0f,
        leftMargin: Int = 0, topMargin: Int = 0, rightMargin: Int = 0, bottomMargin: Int = 0
    ): android.widget.LinearLayout.LayoutParams =
        android.widget.LinearLayout.LayoutParams(size(context, width), size(context, height), weight).apply {
            setMargins(px(context, leftMargin), px(context, topMargin), px(context, rightMargin), px(context, bottomMargin))
        }

    /** Linear layout params with a gravity: size in dp, weight, gravity (-1: none), margins in dp. */
    @JvmStatic
    @JvmOverloads
    fun createWithGravity(
        context: Context, width: Int, height: Int, weight: Float = 0f, gravity: Int = -1,
        marginStart: Int = 0, marginTop: Int = 0, marginEnd: Int = 0, marginBottom: Int = 0
    ): android.widget.LinearLayout.LayoutParams =
        linearParams(context, width, height, weight, marginStart, marginTop, marginEnd, marginBottom).also { it.gravity = gravity }

    /** Frame layout params under the gallery folders panel's names. */
    fun createLayoutParams(
        context: Context, widthInDp: Int, heightInDp: Int, gravity: Int = 0,
        leftMarginInDp: Int = 0, topMarginInDp: Int = 0, rightMarginInDp: Int = 0, bottomMarginInDp: Int = 0
    ): FrameLayout.LayoutParams = create(context, widthInDp, heightInDp, gravity, leftMarginInDp, topMarginInDp, rightMarginInDp, bottomMarginInDp)

    /** Linear layout params (no weight) under the gallery folders panel's name. */
    fun createWeightedLayoutParams(context: Context, widthInDp: Int, heightInDp: Int): android.widget.LinearLayout.LayoutParams =
        linearParams(context, widthInDp, heightInDp)
}
