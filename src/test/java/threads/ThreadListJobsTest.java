package threads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.compose.ui.semantics.*;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import java.util.List;

import allthreads.AllThreadsFragment;
import app.factories.ThreadSettingsViewModel;
import app.invite.ThreadSettingsFragment;
import app.resources.StringResources;
import mainscreen.MainScreens;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.main.TrueActivity;

/** T3, threads: from the manifest's launcher with a stored session, against the stub server. */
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

    /** T3: a member's thread settings (thread feed's options): a notification choice turned off is saved on the server when the screen closes. */
    @Test
    public void t3_threadSettingsSavePreferences() throws Exception {
        startSignedIn();
        Store.Thread trip = server.store.newThread(server.store.newPerson().id);
        trip.title = "Trip";
        trip.members.add(me);
        Fragment thread = route(new Intent().putExtra(TrueActivity.INTENT_CODE, trip.id));
        assertTrue(await(() -> thread.getView() != null && ThreadJobsTest.texts(thread.getView()).contains("Trip")));
        // tapped (again, as a user does) until the settings show: they open once the app's store holds the thread
        assertTrue(await(() -> {
            if (shownIn(last.get(), R.id.bottomSheetContainer).getChildFragmentManager().getFragments().isEmpty()) thread.requireView().findViewById(R.id.toolbarOptionButton).performClick();
            return !shownIn(last.get(), R.id.bottomSheetContainer).getChildFragmentManager().getFragments().isEmpty();
        }));
        for (int i = 0; i < 3; i++) idle(); // a second tap may still be opening another: the top one is the one shown
        List<Fragment> sheets = shownIn(last.get(), R.id.bottomSheetContainer).getChildFragmentManager().getFragments();
        Fragment settings = sheets.get(sheets.size() - 1);
        assertTrue(settings instanceof ThreadSettingsFragment);
        Object shown = new ViewModelProvider(settings).get(ThreadSettingsViewModel.class);
        assertTrue(await(() -> { try { return field(shown, "savedPreferences") != null; } catch (Exception e) { return false; } }));
        idle(); // the switches drawn with the saved choices
        List<SemanticsNode> toggles = ThreadJobsTest.nodes(settings.requireView(), SemanticsActions.INSTANCE.getOnClick());
        ThreadJobsTest.click(toggles.get(0)); // the first switch: new posts
        idle();
        AppRouter.INSTANCE.back(false);
        assertTrue(await(() -> !trip.preferences.get(me)[3]));
    }
}
