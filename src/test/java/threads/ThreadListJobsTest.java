package threads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import allthreads.AllThreadsFragment;
import app.resources.StringResources;
import mainscreen.MainScreens;
import stubserver.Store;
import telvirix.hello.R;

/** T3, T4, T1 (rest), threads: from the manifest's launcher with a stored session, against the stub server. */
public class ThreadListJobsTest extends MainScreens {
    static View withText(View root, String text) {
        return ThreadJobsTest.find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** T3: the strip's "all threads" chip opens the list of the user's threads. */
    @Test
    public void t3_allThreadsList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Store.Thread trip = server.store.newThread(server.store.newPerson().id);
        trip.title = "Trip";
        startSignedIn();
        trip.members.add(me);
        View feed = inTab(R.id.feedTabContainer).requireView();
        String all = context.getString(StringResources.allThreadsChip);
        assertTrue(await(() -> withText(feed, all) != null));
        withText(feed, all).performClick();
        idle();
        Fragment shown = shownIn(main, R.id.fragmentContainer);
        assertTrue(shown instanceof AllThreadsFragment);
        assertTrue(await(() -> ThreadJobsTest.texts(shown.requireView()).contains("Trip")));
    }
}
