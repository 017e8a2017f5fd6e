package threads;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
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
    Supplier<View> picker() {
        return () -> {
            List<Fragment> sheet = sheets();
            return sheet.isEmpty() || !(sheet.get(sheet.size() - 1) instanceof PeoplePickerFragment) ? null : sheet.get(sheet.size() - 1).getView();
        };
    }

    /** The picker's page of the tab, once laid out. */
    private static View pageView(View picker, InviteTab tab) {
        RecyclerView pages = (RecyclerView) ((ViewGroup) picker.findViewById(ResourceIds2.pager)).getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(tab.ordinal());
        return page == null ? null : page.itemView;
    }

    /** Shows the picker's page (tapping its tab while another page shows); true once the text is shown there. */
    private boolean page(Supplier<View> picker, InviteTab tab, String text) throws InterruptedException {
        return await(() -> { try {
            View row = withText(pageView(picker.get(), tab), text);
            if (row != null && row.isShown()) return true;
            FriendsPickerBinding tabs = (FriendsPickerBinding) field(picker.get().findViewById(R.id.tabsTop), "binding");
            if (tabs.getCount() != tab.ordinal()) (tab == InviteTab.TRUE ? tabs.tertiaryPicker : tab == InviteTab.CONTACTS ? tabs.primaryPicker : tabs.secondaryPicker).performClick();
            return false;
        } catch (Exception e) { return false; } });
    }

    /** T4: the thread header's invite button opens the people picker: a friend is added to the thread once the undo countdown has run. */
    @Test
    public void t4_inviteFriendAfterCountdown() throws Exception {
        Store.Person bob = person("Bob", "Stone");
        Supplier<View> picker = openPicker(bob);
        assertTrue(ThreadJobsTest.texts(picker.get()).toString(), page(picker, InviteTab.TRUE, "Bob Stone"));
        rowButton(pageView(picker.get(), InviteTab.TRUE), "Bob Stone").performClick();
        assertFalse(trip.members.contains(bob.id)); // not before the undo countdown has run
        assertTrue(await(() -> trip.members.contains(bob.id)));
    }

    /** The picker of the thread Trip (the user's), opened from its header's invite button. */
    private Supplier<View> openPicker(Store.Person... friends) throws Exception {
        View thread = openTrip(0).requireView();
        assertTrue(await(() -> thread.findViewById(R.id.inviteButton) != null)); // the header shown
        for (Store.Person friend : friends) server.store.befriend(me, friend.id);
        thread.findViewById(R.id.inviteButton).performClick();
        Supplier<View> picker = picker();
        assertTrue(await(() -> picker.get() != null && picker.get().findViewById(R.id.tabsTop) != null));
        return picker;
    }

    /** The state button of the row showing the text. */
    private static View rowButton(View page, String text) {
        View row = withText(page, text);
        while (row.findViewById(ResourceIds2.processingStateButton) == null) row = (View) row.getParent();
        return row.findViewById(ResourceIds2.processingStateButton);
    }

    private Store.Person person(String first, String last) {
        Store.Person p = server.store.newPerson();
        p.firstName = first;
        p.lastName = last;
        return p;
    }

    /** T4: the undo button within the countdown cancels the invitation: the friend does not join (another, invited after, does). */
    @Test
    public void t4_cancelInCountdown() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the countdown's animation follows the clock, not runs ahead of it
        Store.Person bob = person("Bob", "Stone"), carl = person("Carl", "Cole");
        Supplier<View> picker = openPicker(bob, carl);
        assertTrue(page(picker, InviteTab.TRUE, "Bob Stone") && page(picker, InviteTab.TRUE, "Carl Cole"));
        rowButton(pageView(picker.get(), InviteTab.TRUE), "Bob Stone").performClick();
        Supplier<View> undo = () -> ((View) rowButton(pageView(picker.get(), InviteTab.TRUE), "Bob Stone").getParent()).findViewById(ResourceIds2.processingCancelButton);
        assertTrue(await(() -> undo.get().hasOnClickListeners())); // the countdown shows (the undo takes taps)
        undo.get().performClick();
        for (int i = 0; i < 6; i++) idle(); // past Bob's countdown
        rowButton(pageView(picker.get(), InviteTab.TRUE), "Carl Cole").performClick();
        assertTrue(await(() -> trip.members.contains(carl.id)));
        assertFalse(trip.members.contains(bob.id));
    }

    /** T4: the people page's search shows the matching people only. */
    @Test
    public void t4_searchPeople() throws Exception {
        Supplier<View> picker = openPicker(person("Bob", "Stone"), person("Carl", "Cole"));
        assertTrue(page(picker, InviteTab.TRUE, "Carl Cole"));
        ((android.widget.EditText) ThreadJobsTest.find(picker.get().findViewById(ResourceIds2.searchView), android.widget.EditText.class)).setText("Bob");
        assertTrue(await(() -> withText(pageView(picker.get(), InviteTab.TRUE), "Carl Cole") == null && withText(pageView(picker.get(), InviteTab.TRUE), "Bob Stone") != null));
    }

    /** T4: the contacts page reads the phone's contacts: those on the app matched through the server; one who is not, invited by SMS after the countdown. */
    @Test
    public void t4_contactsMatchedAndInvitedByPhone() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        contacts(new Object[]{"1", "Carl Home", "+1 555 0101"}, new Object[]{"2", "Eve Out", "+1 555 0102"});
        Store.Person carl = person("Carl", "Cole");
        carl.dialCode = "1";
        carl.phone = "5550101";
        Supplier<View> picker = openPicker();
        assertTrue(page(picker, InviteTab.CONTACTS, "Eve Out"));
        assertTrue(await(() -> withText(pageView(picker.get(), InviteTab.CONTACTS), "Carl Cole") != null)); // on the app: matched by the number
        rowButton(pageView(picker.get(), InviteTab.CONTACTS), "Eve Out").performClick();
        assertTrue(await(() -> server.store.invitations.values().stream().anyMatch(i -> i.threadId != null && i.threadId == trip.id)));
    }

    /** The friends tab's picker, once it lists the person's friend request: the page, and the request's row (ACCEPT, DELETE). */
    private View[] request(String name) throws Exception {
        tap(R.id.friendsButton);
        Supplier<View> picker = picker();
        assertTrue(await(() -> picker.get() != null && pageView(picker.get(), InviteTab.TRUE) != null && withText(pageView(picker.get(), InviteTab.TRUE), name) != null));
        View row = withText(pageView(picker.get(), InviteTab.TRUE), name);
        while (withText(row, "DELETE") == null) row = (View) row.getParent();
        return new View[]{pageView(picker.get(), InviteTab.TRUE), row};
    }

    /** T4: without the contacts permission the contacts page asks for it first (nothing read nor sent); its button, confirmed, asks the system. */
    @Test
    public void t4_contactsPage_asksForThePermissionFirst() throws Exception {
        contacts(new Object[]{"1", "Carl Home", "+1 555 0101"});
        Supplier<View> picker = openPicker();
        String ask = context.getString(app.resources.StringResources.pickerContactsPermissionButton);
        assertTrue(page(picker, InviteTab.CONTACTS, ask));
        assertTrue(server.store.settings(me).contacts.isEmpty());
        tapText(pageView(picker.get(), InviteTab.CONTACTS), ask);
        idle();
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "firstButton"); // confirmed
        idle();
        assertTrue(List.of(org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.READ_CONTACTS));
    }

    /** T4: the friends tab's picker lists a received friend request; declined, it is gone on the server. */
    @Test
    public void t4_declineFriendRequest() throws Exception {
        startSignedIn();
        Store.Person dan = person("Dan", "Dee");
        server.store.request(dan.id, me);
        tapText(request("Dan Dee")[1], "DELETE");
        assertTrue(await(() -> !server.store.requested(dan.id, me)));
        assertFalse(server.store.areFriends(dan.id, me));
    }

    /** T4: a received friend request accepted in the friends tab's picker: the two are friends on the server, and the row stands among the friends. */
    @Test
    public void t4_acceptFriendRequest() throws Exception {
        startSignedIn();
        Store.Person dan = person("Dan", "Dee");
        server.store.request(dan.id, me);
        View[] shown = request("Dan Dee");
        tapText(shown[1], "ACCEPT");
        assertTrue(await(() -> server.store.areFriends(dan.id, me)));
        assertTrue(await(() -> withText(shown[0], "ACCEPT") == null && withText(shown[0], "Dan Dee") != null));
    }

    /** T4: the people page's share row ("other apps") hands the thread's invitation link to another app; the share grid's title names the thread. */
    @Test
    public void t4_shareInviteLink() throws Exception {
        Supplier<View> picker = openPicker();
        assertTrue(page(picker, InviteTab.TRUE, context.getString(app.resources.StringResources.share_other)));
        assertTrue(await(() -> withText(picker.get(), context.getString(app.resources.StringResources.inviteTitle, "Trip")) != null));
        tapText(picker.get(), context.getString(app.resources.StringResources.share_other));
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        android.content.Intent shared = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String link = server.baseUrl().replace("http:", "https:") + "invite/" + server.store.invitations.keySet().iterator().next();
        assertEquals(link, ((android.content.Intent) shared.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT));
    }
}
