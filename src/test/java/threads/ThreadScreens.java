package threads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import java.util.List;

import app.pritenex.PriteNexFragment;
import app.resources.StringResources;
import mainscreen.MainScreens;
import stubserver.Store;
import telvirix.hello.R;

/** The thread tests' user: a thread on the server, opened from the launcher through the feed's "all threads" list. */
public abstract class ThreadScreens extends MainScreens {
    protected Store.Thread trip;

    static View withText(View root, String text) {
        return ThreadJobsTest.find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** Taps the view showing the text (its first clickable ancestor, as a finger does). */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** Signed in with a thread "Trip" of the creator (the user when 0) with the user a member; its feed opened from the list. */
    protected PriteNexFragment openTrip(long creator) throws Exception {
        // the notification prompt was answered before: the feed and its thread strip load at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        startSignedIn();
        trip = server.store.newThread(creator == 0 ? me : creator);
        trip.title = "Trip";
        if (!trip.members.contains(me)) trip.members.add(me);
        View feed = inTab(R.id.feedTabContainer).requireView();
        String all = context.getString(StringResources.allThreadsChip);
        assertTrue(await(() -> withText(feed, all) != null));
        withText(feed, all).performClick();
        idle();
        View list = shownIn(main, R.id.fragmentContainer).requireView();
        assertTrue(await(() -> withText(list, "Trip") != null));
        tapText(list, "Trip");
        idle();
        PriteNexFragment thread = (PriteNexFragment) shownIn(main, R.id.fragmentContainer);
        assertTrue(await(() -> thread.getView() != null && ThreadJobsTest.texts(thread.getView()).contains("Trip")));
        return thread;
    }

    /** The screens in the main screen's bottom sheet, the top one last. */
    protected List<Fragment> sheets() {
        return shownIn(main, R.id.bottomSheetContainer).getChildFragmentManager().getFragments();
    }
}
