package threads;

import static org.junit.Assert.*;

import android.view.View;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import java.util.List;
import java.util.function.Supplier;

import app.binding.FriendsPickerBinding;
import app.invite.InviteTab;
import app.resources.ResourceIds2;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment;

/** T4, the people picker and invites: from the manifest's launcher with a stored session, against the stub server. */
public class InviteJobsTest extends ThreadScreens {
    /** The picker in the bottom sheet, once shown. */
    private Supplier<View> picker() {
        return () -> {
            List<Fragment> sheet = sheets();
            return sheet.isEmpty() || !(sheet.get(sheet.size() - 1) instanceof PeoplePickerFragment) ? null : sheet.get(sheet.size() - 1).getView();
        };
    }

    /** Shows the picker's page (tapping its tab while another page shows); true once the text is shown there. */
    private boolean page(Supplier<View> picker, InviteTab tab, String text) throws InterruptedException {
        return await(() -> { try {
            View row = withText(picker.get(), text);
            if (row != null && row.isShown()) return true;
            FriendsPickerBinding tabs = (FriendsPickerBinding) field(picker.get().findViewById(R.id.tabsTop), "binding");
            if (tabs.getCount() != tab.ordinal()) (tab == InviteTab.TRUE ? tabs.tertiaryPicker : tab == InviteTab.CONTACTS ? tabs.primaryPicker : tabs.secondaryPicker).performClick();
            return false;
        } catch (Exception e) { return false; } });
    }

    /** T4: the thread header's invite button opens the people picker: a friend is added to the thread once the undo countdown has run. */
    @Test
    public void t4_inviteFriendAfterCountdown() throws Exception {
        Store.Person bob = server.store.newPerson();
        bob.firstName = "Bob";
        bob.lastName = "Stone";
        View thread = openTrip(0).requireView();
        server.store.befriend(me, bob.id);
        thread.findViewById(R.id.inviteButton).performClick();
        Supplier<View> picker = picker();
        assertTrue(await(() -> picker.get() != null && picker.get().findViewById(R.id.tabsTop) != null));
        assertTrue(ThreadJobsTest.texts(picker.get()).toString(), page(picker, InviteTab.TRUE, "Bob Stone"));
        View row = withText(picker.get(), "Bob Stone");
        while (row.findViewById(ResourceIds2.processingStateButton) == null) row = (View) row.getParent();
        row.findViewById(ResourceIds2.processingStateButton).performClick();
        assertFalse(trip.members.contains(bob.id)); // not before the undo countdown has run
        assertTrue(await(() -> trip.members.contains(bob.id)));
    }
}
