package app.ui

import android.view.View
import app.animation.animateVisibility as fadeVisibility

/** The fade in/out of app.animation under the name the share screen imports. */
fun View.animateVisibility(visible: Boolean) = fadeVisibility(visible)
