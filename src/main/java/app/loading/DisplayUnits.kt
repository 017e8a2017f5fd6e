package app.loading

import android.content.Context

/** dp to pixels with the context as an argument (the form the list rows call). */
fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)
