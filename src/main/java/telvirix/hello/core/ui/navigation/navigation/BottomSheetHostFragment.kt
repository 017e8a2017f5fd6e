package telvirix.hello.core.ui.navigation.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import telvirix.hello.core.ui.navigation.R

/**
 * The host of an activity's persistent bottom sheet: its view is the container
 * ([R.id.navContainer]) the sheet's screens are shown in, over the activity's screens.
 */
class BottomSheetHostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.navContainer }
}
