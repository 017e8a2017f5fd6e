package postdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import resources.ViewIds
import telvirix.hello.ui.feed.newfeed.MainFeedFragment

/**
 * The user's own feed in the persistent bottom sheet (the main screen opens it for the "my feed" intent extra):
 * a container that holds the current feed's screen.
 */
class PostDetailContainerFragment : Fragment() {

    companion object {
        fun newInstance(): PostDetailContainerFragment = PostDetailContainerFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = ViewIds.container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A restored container gets its feed back from the fragment manager.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, MainFeedFragment.newInstance(app.feed2.AppComponent.Companion.createComponent()))
                .commit()
        }
    }
}
