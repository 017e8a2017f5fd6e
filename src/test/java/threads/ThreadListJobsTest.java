package threads;

import static org.junit.Assert.*;

import android.view.View;
import androidx.compose.ui.semantics.*;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.junit.Test;
import java.util.List;

import app.factories.ThreadSettingsViewModel;
import app.invite.ThreadSettingsFragment;
import telvirix.hello.R;
import telvirix.hello.core.ui.navigation.AppRouter;

/** T3, threads: from the manifest's launcher with a stored session, against the stub server. */
public class ThreadListJobsTest extends ThreadScreens {
    /** T3: the strip's "all threads" chip opens the list of the user's threads; a row opens the thread's feed. */
    @Test
    public void t3_allThreadsList() throws Exception {
        openTrip(server.store.newPerson().id); // the list shows "Trip", its row opens the thread's feed (each asserted there)
    }

    /** T3: a member's thread settings (thread feed's options): a notification choice turned off is saved on the server when the screen closes. */
    @Test
    public void t3_threadSettingsSavePreferences() throws Exception {
        View thread = openTrip(server.store.newPerson().id).requireView();
        thread.findViewById(R.id.toolbarOptionButton).performClick();
        assertTrue(await(() -> !sheets().isEmpty()));
        Fragment settings = sheets().get(0);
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
