package color

import android.animation.ArgbEvaluator

/** Blends two ARGB colors: fraction 0 gives the start color, 1 the end color. */
class ColorEvaluator private constructor() {
    private val argb = ArgbEvaluator()

    fun evaluate(fraction: Float, startColor: Int, endColor: Int): Int = argb.evaluate(fraction, startColor, endColor) as Int

    companion object {
        private val instance = ColorEvaluator()

        @JvmStatic
        fun getInstance(): ColorEvaluator = instance
    }
}
