package telvirix.hello.core.ui.navigation.transition.activity

import java.io.Serializable

/** The animations of an activity opened full screen, carried in its intent. */
sealed class ActivityTransition(
    val openEnter: Int,
    val openExit: Int,
    val closeEnter: Int,
    val closeExit: Int,
) : Serializable {

    class Slide : ActivityTransition(
        android.R.anim.slide_in_left, android.R.anim.fade_out,
        android.R.anim.fade_in, android.R.anim.slide_out_right,
    )

    class Push : ActivityTransition(
        android.R.anim.fade_in, android.R.anim.fade_out,
        android.R.anim.fade_in, android.R.anim.fade_out,
    )
}
