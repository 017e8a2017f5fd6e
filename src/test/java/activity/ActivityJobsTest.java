/*
 * Robolectric tests that drive the signed-in main screen against a stub server through the
 * activity tab, push messages and profiles. Helpers seed the server's store: kept adds an activity
 * entry, and push delivers an entry as a Firebase data message to a newly created
 * PushMessagingService. Other helpers find, count and click views by walking the view tree. Each
 * test sets up server state, taps through the screens, then checks the UI or the store with await
 * conditions.
 */
package activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.*;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.Robolectric;
import java.time.Instant;
import java.util.*;

import app.friends2.MutualFriendsFragment;
import app.resources.ResourceIds2;
import app.settings.SettingsFragment;
import mainscreen.MainScreens;
import profile2.ProfileFragment2;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.notifications.PushMessagingService;
import telvirix.hello.ui.main.TrueActivity;
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsFragment;
import telvirix.hello.ui.messenger.conversation.ConversationFragment;
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment;

/** F6 the activity tab, N1-N2 pushes, R1 profiles: from the manifest's launcher, signed in, against the stub server. */
public class ActivityJobsTest extends MainScreens {
    /**
     * Activity entry ids start at 100 and rise by one per kept entry, so the entries of a test
     * never share an id.
     */
    private long nextId = 100;
    private Store.Person bob;

    /**
     * Signs in, then adds a second person, Bob Roe, whom the tests use as sender, requester and
     * profile target.
     */
    private void startWithBob() throws Exception {
        startSignedIn();
        bob = server.store.newPerson();
        bob.firstName = "Bob";
        bob.lastName = "Roe";
    }

    /** The server keeps an entry in the user's activity list (newest last), as its push carries it. */
    private Map<String, Object> kept(String type, long target, String title) {
        // The immutable Map.of is copied into a HashMap so the stored entry can change later; f6
        // waits for its read field to turn true. objId goes in as a string, like the other push
        // fields.
        Map<String, Object> entry = new HashMap<>(Map.of("id", nextId++, "type", type, "objId", "" + target,
                "title", title, "body", "", "created", Instant.now().toString(), "read", false));
        // The user's list is created on first use, and each entry is appended, so the list runs
        // oldest first.
        server.store.activities.computeIfAbsent(me, k -> new ArrayList<>()).add(entry);
        return entry;
    }

    private PushMessagingService push(Map<String, Object> entry) {
        // RemoteMessage data holds only strings, so each value goes through String.valueOf: the id
        // 100 becomes "100", and false becomes "false".
        Map<String, String> data = new HashMap<>();
        entry.forEach((k, v) -> data.put(k, String.valueOf(v)));
        // A fresh service, created through its onCreate, is handed the message directly. The
        // service is returned so a test can call it again, as n2 does with onNewToken.
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    private RecyclerView list() {
        // Looked up on every call rather than cached, so it follows whichever view the tab shows
        // at the time.
        return inTab(R.id.activityTabContainer).requireView().findViewById(R.id.recyclerView);
    }

    private int rows() {
        // Counts every adapter item, including day headers and the end spacer, not just entries.
        return list().getAdapter().getItemCount();
    }

    private void tapRow(int position) {
        // The row must be bound before it can be clicked: scroll to it and let pending layout run.
        // Without the idle, findViewHolderForAdapterPosition can return null.
        list().scrollToPosition(position);
        idle();
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<View> views(View view) {
        // Depth-first, with each parent before its children, and the root included.
        List<View> all = new ArrayList<>(List.of(view));
        if (view instanceof ViewGroup group) for (int i = 0; i < group.getChildCount(); i++) all.addAll(views(group.getChildAt(i)));
        return all;
    }

    private static boolean showsText(View root, String text) {
        // A substring match on any TextView in the subtree, so "Bob commented" also counts as
        // showing "Bob".
        return views(root).stream().anyMatch(v -> v instanceof TextView t && t.getText().toString().contains(text));
    }

    private static View shownById(View root, int id) {
        // Counts only views that are shown (the view and all its ancestors visible). If none
        // matches, orElseThrow fails the test with NoSuchElementException.
        return views(root).stream().filter(v -> v.getId() == id && v.isShown()).findFirst().orElseThrow();
    }

    /** The main screen stops, and the launcher (a device ends it: it opens the main screen on a cleared task). */
    private void toBackground() {
        // Stops the main activity through its controller, then stops any other activity still
        // resumed, so no screen of the app stays in front.
        tabs.pause().stop();
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(shown);
        }
    }

    @Test
    public void f6_activityTab_listsPagesRefreshesOnPush_rowOpensPost_invites() throws Exception {
        // the comments screen lays itself out on each frame: frames follow the clock
        ShadowChoreographer.setPaused(true);
        startWithBob();
        Store.Post mine = server.store.newPost(server.store.newThread(me).id, me);
        // 25 entries are more than one page of 20, so the list has to page.
        for (int i = 0; i < 25; i++) kept("FRIEND_CONFIRM", bob.id, "entry " + i);
        tap(R.id.activityButton);
        // a day header and the first page of 20
        assertTrue(await(() -> rows() == 21));
        // Scrolling to the last loaded row and nudging 10 px loads the next page. The rows grow
        // from 21 to 27: one header, 25 entries and the end spacer.
        list().scrollToPosition(20);
        list().scrollBy(0, 10);
        // the rest, then the end spacer
        assertTrue(await(() -> rows() == 27));

        // The entry is stored on the server before its push arrives. The push's refresh reloads
        // the first page, so the list falls back to 21 rows: the header plus 20 of the 26 entries.
        Map<String, Object> comment = kept("CONTENT_COMMENT", mine.id, "Bob commented");
        push(comment);
        assertTrue(await(() -> rows() == 21));
        list().scrollToPosition(0);
        idle();
        assertTrue(showsText(list(), "Bob commented"));
        // Row 1 is the newest entry, just under the day header. Tapping it sets read on the same
        // map the store holds, and opens the post's comments.
        tapRow(1);
        assertTrue(await(() -> Boolean.TRUE.equals(comment.get("read"))));
        assertTrue(route(null) instanceof PostCommentsFragment);

        back();
        // The tab's invite button opens the people picker in a sheet.
        inTab(R.id.activityTabContainer).requireView().findViewById(R.id.inviteFriendsButton).performClick();
        idle();
        assertTrue(inSheet() instanceof PeoplePickerFragment);
    }

    /** In front: a banner over the screen, tapped: the person; a friend's confirmation counts one more friend. */
    @Test
    public void n1_pushInFront_showsBannerWhoseTapOpensTarget_sideEffects() throws Exception {
        startWithBob();
        // The profile must load first so the friend count read next is a valid baseline.
        assertTrue(await(() -> "Anna Berg".equals(profile().getFullName())));
        int friends = profile().getFriendsCount();
        push(kept("FRIEND_CONFIRM", bob.id, "Bob is your friend"));
        View decor = main.getWindow().getDecorView();
        assertTrue(await(() -> showsText(decor, "Bob is your friend")));
        // The confirmation push raises the count by one without a reload, for example from 3 to 4.
        assertEquals(friends + 1, profile().getFriendsCount());
        // The banner is the clickable view whose subtree shows the push title. Clicking it opens
        // the profile of the pushed person (Bob's id in its arguments) and removes the banner.
        views(decor).stream().filter(v -> v.hasOnClickListeners() && showsText(v, "Bob is your friend")).findFirst().orElseThrow().performClick();
        Fragment opened = route(null);
        assertEquals(bob.id, opened.requireArguments().getLong("arg_user_id"));
        assertFalse(showsText(decor, "Bob is your friend"));
    }

    /** Behind: a system notification on its channel; its tap opens the target. A new token reaches the server. */
    @Test
    public void n2_pushBehind_systemNotificationOpensTarget_tokenRegistered() throws Exception {
        startWithBob();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The app goes to the background before the push, so the service posts a system
        // notification instead of an in-app banner.
        toBackground();
        long chat = server.store.newConversation(me, bob.id).id;
        // This map is not stored as an activity entry, and its int and long values become strings
        // in push.
        PushMessagingService service = push(Map.of("id", 7, "type", "MESSAGE_ADDED", "objId", chat, "title", "Bob asks"));
        assertTrue(await(() -> shadowOf(manager).getAllNotifications().size() == 1));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Bob asks", shadowOf(shown).getContentTitle().toString());
        // The channel must already exist on the manager; since Android 8, notifications posted to
        // a missing channel are not shown.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        // The content intent is saved before resuming, then routed into the resumed main screen as
        // a tap would be. A MESSAGE_ADDED push opens the conversation.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        tabs.start().resume();
        assertTrue(route(tapped) instanceof ConversationFragment);
        // A refreshed token has to reach the server and end up in the user's settings.
        service.onNewToken("token-1");
        assertTrue(await(() -> "token-1".equals(server.store.settings(me).pushToken)));
    }

    /** From Bob's request's activity row: his profile, his post, accepting, mutual friends. */
    @Test
    public void r1_otherProfile_feedMutualFriendsAndRequestAccepted() throws Exception {
        startWithBob();
        Store.Person cara = server.store.newPerson();
        cara.firstName = "Cara";
        // Cara is friends with both, which makes her their one mutual friend. The request is
        // stored under Bob's id, with the user's id and the current time.
        server.store.befriend(me, cara.id);
        server.store.befriend(bob.id, cara.id);
        server.store.requests.computeIfAbsent(bob.id, k -> new HashMap<>()).put(me, System.currentTimeMillis());
        // A thread of Bob's that the user also belongs to, holding one captioned post for Bob's
        // profile to show.
        Store.Thread trip = server.store.newThread(bob.id);
        trip.members.add(me);
        server.store.newPost(trip.id, bob.id).caption.add(Map.of("text", "at the lake"));
        kept("FRIEND_REQUEST", bob.id, "Bob asks");
        tap(R.id.activityButton);
        // Three rows: the day header, the request entry and the end spacer.
        assertTrue(await(() -> rows() == 3));
        tapRow(1);
        Fragment profile = route(null);
        View screen = profile.requireView();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Once loaded, the profile list holds 4 items, with the post last at position 3.
        assertTrue(await(() -> showsText(screen, "Bob Roe") && rows.getAdapter().getItemCount() == 4));
        rows.scrollToPosition(3);
        assertTrue(await(() -> showsText(rows, "at the lake")));
        rows.scrollToPosition(0);
        idle();

        // While Bob's request is pending, the toolbar icon accepts it, after which the store
        // records the two as friends.
        shownById(screen, ResourceIds2.toolbarIcon).performClick();
        assertTrue(await(() -> server.store.areFriends(me, bob.id)));

        // The list header starts another activity; the test follows it and expects the mutual
        // friends screen there, listing Cara.
        shownById(screen, ResourceIds2.listHeader).performClick();
        Fragment mutual = shownIn(follow(last.get()), R.id.fragmentContainer);
        assertTrue(mutual instanceof MutualFriendsFragment);
        assertTrue(await(() -> showsText(mutual.requireView(), "Cara")));
    }

    /** R1: a friend's profile: its header's message button opens the chat with the friend. */
    @Test
    public void r1_friendProfile_messageButtonOpensChat() throws Exception {
        startWithBob();
        // Bob is made a friend first, so the profile opened through the INTENT_PROFILE extra shows
        // a friend's header.
        server.store.befriend(me, bob.id);
        View screen = route(new Intent().putExtra(TrueActivity.INTENT_PROFILE, bob.id)).requireView();
        assertTrue(await(() -> views(screen).stream().anyMatch(v -> v.getId() == ResourceIds2.toolbarCloseButton && v.isShown()))); // the header of a friend
        // On a friend's header this button starts the chat activity and creates a conversation
        // with the user and Bob.
        shownById(screen, ResourceIds2.toolbarCloseButton).performClick();
        assertTrue(await(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertTrue(shownIn(follow(last.get()), R.id.fragmentContainer) instanceof ConversationFragment);
        // The members are compared as sets, so their stored order does not matter, but no extra
        // member is allowed.
        assertTrue(server.store.conversations.values().stream().anyMatch(c -> new HashSet<>(c.members).equals(Set.of(me, bob.id))));
    }

    /** R1 own: the profile tab lists the user's posts; its corner button opens the settings. */
    @Test
    public void r1_ownProfileFromTab_postsAndSettings() throws Exception {
        startSignedIn();
        // One post of the user's; once loaded, the tab list holds more than one item, with the
        // post at the end.
        server.store.newPost(server.store.newThread(me).id, me).caption.add(Map.of("text", "my walk"));
        tap(R.id.profileButton);
        // A supplier rather than a variable, so each check reads the list the tab currently shows.
        java.util.function.Supplier<RecyclerView> rows = () -> inTab(R.id.profileTabContainer).requireView().findViewById(R.id.recyclerView); // as the tab shows it
        assertTrue(await(() -> rows.get().getAdapter().getItemCount() > 1));
        rows.get().scrollToPosition(rows.get().getAdapter().getItemCount() - 1);
        assertTrue(await(() -> showsText(rows.get(), "my walk")));
        // The corner button puts the settings screen into the main fragment container.
        inTab(R.id.profileTabContainer).requireView().findViewById(R.id.settingsButton).performClick();
        assertTrue(await(() -> shownIn(main, R.id.fragmentContainer) instanceof SettingsFragment));
    }
}
