package threads;

import static org.junit.Assert.*;

import android.view.View;
import androidx.compose.ui.semantics.*;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import org.junit.Test;
import java.util.List;

import app.factories.ThreadSettingsViewModel;
import androidx.fragment.app.FragmentActivity;
import app.invite.LockedThreadFragment;
import app.pritenex.PriteNexFragment;
import app.invite.ThreadSettingsFragment;
import app.resources.ViewIds;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment;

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
        thread.findViewById(R.id.toolbarOptionImage).performClick();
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
    /** T3: the settings' report row: the report categories, a category, the report sent about the thread. */
    @Test
    public void t3_reportThread() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the report screens lay out each frame (keyboard listeners): frames follow the clock
        openTrip(server.store.newPerson().id).requireView().findViewById(R.id.toolbarOptionImage).performClick();
        assertTrue(await(() -> !sheets().isEmpty() && !ThreadJobsTest.nodes(sheets().get(0).requireView(), SemanticsActions.INSTANCE.getOnClick()).isEmpty()));
        View settings = sheets().get(0).requireView();
        ThreadSettingsViewModel shown = new ViewModelProvider(sheets().get(0)).get(ThreadSettingsViewModel.class);
        assertTrue(await(() -> shown.getThread().getValue() != null)); // the report opens for a loaded thread
        ThreadJobsTest.click(ThreadJobsTest.nodes(settings, SemanticsActions.INSTANCE.getOnClick()).stream()
                .filter(n -> ThreadJobsTest.text(n).contains("newNetworkCode")).findFirst().get());
        FragmentActivity report = (FragmentActivity) next();
        assertTrue(await(() -> withText(report.getWindow().getDecorView(), "SPAM") != null));
        tapText(report.getWindow().getDecorView(), "SPAM");
        idle();
        assertTrue(await(() -> report.getWindow().getDecorView().findViewById(ViewIds.toolbarOptionButton) != null));
        report.getWindow().getDecorView().findViewById(ViewIds.toolbarOptionButton).performClick();
        assertTrue(await(() -> server.store.reports.stream().anyMatch(r -> "THREAD".equals(r.get("type")) && Long.valueOf(trip.id).equals(r.get("target_id")))));
    }

    /** Trip, which Bob made and locked: its feed, then its members' locked view (once it shows the title). */
    private void openLockedView() throws Exception {
        Store.Person bob = server.store.newPerson();
        bob.firstName = "Bob";
        PriteNexFragment thread = openTrip(bob.id);
        trip.locked = true;
        members(thread, LockedThreadFragment.class, "Trip");
    }

    /** T3: the thread's feed and its locked members view, recreated by the system (a rotation), show the thread again. */
    @Test
    public void t3_threadAndLockedViewRecreated_showTheThread() throws Exception {
        openLockedView();
        recreateMain();
        PriteNexFragment rebuilt = (PriteNexFragment) shownIn(main, R.id.fragmentContainer);
        assertTrue(await(() -> rebuilt.getView() != null && ThreadJobsTest.texts(rebuilt.getView()).contains("Trip")));
        assertTrue(await(() -> top() instanceof LockedThreadFragment && top().getView() != null && ThreadJobsTest.texts(top().getView()).contains("Trip")));
    }

    /** T3: the members of a thread someone else locked: its locked view (title, members) instead of the picker, opened once; back shows the picker. */
    @Test
    public void t3_lockedThreadView_backToPicker() throws Exception {
        openLockedView();
        main.getOnBackPressedDispatcher().onBackPressed();
        for (int i = 0; i < 3; i++) idle();
        assertTrue(top() instanceof PeoplePickerFragment && top().getView() != null);
    }
}
