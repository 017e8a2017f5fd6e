package extensions

import androidx.fragment.app.Fragment
import app.loading.dpToPx as loadingDpToPx

// The helpers in the plain call form some screens use (the receiver as the first argument).

fun dpToPx(fragment: Fragment, dp: Float): Int = fragment.loadingDpToPx(dp)
