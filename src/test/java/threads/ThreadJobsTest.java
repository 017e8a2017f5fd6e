package threads;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.*;
import androidx.compose.ui.text.AnnotatedString;

import androidx.lifecycle.ViewModelProvider;
import app.di3.AppContainer;
import app.invite.ThreadLeaveDialog;
import app.pritenex.PriteNexFragment;
import app.resources.ResourceIds2;
import app.resources.StringResources;
import telvirix.hello.core.util.event.media.MediaTarget;
import app.pritenex.PriteNexViewModel;
import mainscreen.MainScreens;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.core.model.thread.ThreadModel;
import telvirix.hello.ui.main.TrueActivity;
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment;

/** T1-T3, threads: from the manifest's launcher with a stored session, against the stub server. */
public class ThreadJobsTest extends ThreadScreens {
    static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return all;
    }

    static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    /** The Compose nodes (merged tree) under the view that carry the action, in tree order. */
    static List<SemanticsNode> nodes(View view, SemanticsPropertyKey<?> action) {
        List<SemanticsNode> found = new ArrayList<>();
        collect(find(view, v -> v instanceof RootForTest) == null ? null
                : ((RootForTest) find(view, v -> v instanceof RootForTest)).getSemanticsOwner().getRootSemanticsNode(), action, found);
        return found;
    }

    private static void collect(SemanticsNode node, SemanticsPropertyKey<?> action, List<SemanticsNode> found) {
        if (node == null) return;
        if (node.getConfig().contains(action)) found.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, action, found);
    }

    static void type(SemanticsNode field, String text) {
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
    }

    static void click(SemanticsNode node) {
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    static String text(SemanticsNode node) {
        return String.valueOf(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText()));
    }

    /** T1: the feed's new-thread button: the name sheet, then the details screen (a cover from the gallery, private, one notification off); created on the server and kept by the app. */
    @Test
    public void t1_newThreadNamedThenCreated() throws Exception {
        // the notification prompt was answered before: the feed and its thread strip load at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        startSignedIn();
        View feed = inTab(R.id.feedTabContainer).requireView();
        feed.findViewById(R.id.createThreadImageView).performClick();
        idle();
        View sheet = inSheet().requireView();
        type(nodes(sheet, SemanticsActions.INSTANCE.getSetText()).get(0), "  ");
        nodes(sheet, SemanticsActions.INSTANCE.getSetText()).get(0).getConfig().get(SemanticsActions.INSTANCE.getOnImeAction()).getAction().invoke(); // Go on a blank name opens nothing
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(nodes(sheet, SemanticsActions.INSTANCE.getSetText()).get(0), "  Trip ");
        idle();
        click(nodes(sheet, SemanticsActions.INSTANCE.getOnClick()).stream().filter(n -> text(n).contains(context.getString(R.string.next))).findFirst().get());
        View details = next().getWindow().getDecorView();
        idle();
        List<SemanticsNode> fields = nodes(details, SemanticsActions.INSTANCE.getSetText());
        assertEquals("Trip", fields.get(0).getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        type(fields.get(1), "Hiking in May");
        click(nodes(details, SemanticsActions.INSTANCE.getOnClick()).get(0)); // change cover
        pickPhoto(new MediaTarget.Thread(null));
        List<SemanticsNode> toggles = nodes(details, SemanticsActions.INSTANCE.getOnClick()).stream().filter(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())).collect(java.util.stream.Collectors.toList());
        click(toggles.get(0)); // privacy: private
        click(toggles.get(2)); // notifications: no new posts
        idle();
        List<SemanticsNode> buttons = nodes(details, SemanticsActions.INSTANCE.getOnClick());
        click(buttons.get(buttons.size() - 1));
        assertTrue(await(() -> server.store.threads.values().stream().anyMatch(t -> t.creatorId == me && t.title.equals("Trip") && "Hiking in May".equals(t.details))));
        Store.Thread made = server.store.threads.values().iterator().next();
        assertTrue(made.locked && made.coverId != null && !made.preferences.get(me)[3]);
        back(); // the details screen closed itself: the new thread stands in the feed's thread strip
        assertTrue(await(() -> texts(feed).contains("Trip")));
    }

    /** T2: the thread route opens the thread's feed: its posts shown, marked read, pinned and unpinned from the header. */
    @Test
    public void t2_threadFeedShowsPosts_marksRead_pins() throws Exception {
        startSignedIn();
        Store.Thread trip = server.store.newThread(server.store.newPerson().id);
        trip.title = "Trip";
        trip.members.add(me);
        Store.Post post = server.store.newPost(trip.id, trip.creatorId);
        post.caption.add(Map.of("text", "first day"));
        Fragment thread = route(new Intent().putExtra(TrueActivity.INTENT_CODE, trip.id));
        assertTrue(thread instanceof PriteNexFragment);
        assertTrue(await(() -> texts(thread.requireView()).contains("first day")));
        assertTrue(await(() -> post.readBy.contains(me)));
        View pin = find(thread.requireView(), RecyclerView.class).getChildAt(0).findViewById(R.id.postOverlay);
        PriteNexViewModel shown = new ViewModelProvider(thread).get(PriteNexViewModel.class);
        pin.performClick();
        assertTrue(await(() -> trip.pinnedBy.contains(me)));
        // tapped again once the screen holds the thread as pinned (the pinned list is stored anew after the server's answer)
        assertTrue(await(() -> {
            List<ThreadModel> held = shown.getThreads().getValue();
            if (!held.isEmpty() && held.get(0).getPinned()) pin.performClick();
            return !trip.pinnedBy.contains(me);
        }));
    }

    /** The pin of the list's row showing the title (shown with two threads pinned), tapped; true once the server holds the choice. */
    private boolean pin(View list, Store.Thread thread, boolean pinned) throws Exception {
        View row = withText(list, thread.title);
        while (row.findViewById(resources.ViewIds.pinImageView) == null) row = (View) row.getParent();
        assertTrue(row.findViewById(resources.ViewIds.pinImageView).isShown());
        row.findViewById(resources.ViewIds.pinImageView).performClick();
        return await(() -> thread.pinnedBy.contains(me) == pinned);
    }

    /** The pin of the thread's people picker (its feed's members), tapped; true once the server holds it pinned. Back at the feed after. */
    private boolean pinInPicker(Store.Thread thread) throws Exception {
        Fragment picker = members(openFromList(thread.title), PeoplePickerFragment.class, thread.title); // its thread loaded: the pin takes taps
        picker.requireView().findViewById(R.id.pinButton).performClick();
        boolean pinned = await(() -> thread.pinnedBy.contains(me));
        main.getOnBackPressedDispatcher().onBackPressed(); // the picker closes
        feedTexts();
        return pinned;
    }

    /** The threads of the feed's strip, in its order. */
    private List<String> strip() {
        feedTexts();
        List<String> shown = texts(inTab(R.id.feedTabContainer).requireView().findViewById(R.id.threadsRecyclerView));
        shown.retainAll(List.of("Trip", "Hike"));
        return shown;
    }

    /** T2: threads pinned in their people picker stand in the feed's strip, the last pinned first; one unpinned in the all-threads list leaves it (hidden) and comes back pinned again. */
    @Test
    public void t2_pinnedThreadsInOrder_hiddenAndBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        startSignedIn();
        Store.Thread hike = server.store.newThread(me), trip = server.store.newThread(me);
        hike.title = "Hike";
        trip.title = "Trip";
        assertTrue(pinInPicker(hike) && pinInPicker(trip));
        assertTrue(await(() -> strip().equals(List.of("Trip", "Hike"))));
        assertTrue(pin(allThreads("Trip"), trip, false));
        assertTrue(await(() -> strip().equals(List.of("Hike"))));
        assertTrue(pinInPicker(trip));
        assertTrue(await(() -> strip().equals(List.of("Trip", "Hike"))));
    }

    /** The creator's edit screen, from the thread feed's options. */
    private View editScreen(java.util.function.Consumer<Store.Thread> setup) throws Exception {
        openTrip(0, setup).requireView().findViewById(R.id.toolbarOptionImage).performClick();
        View edit = next().getWindow().getDecorView();
        idle();
        return edit;
    }

    /** The leave/delete/lock sheet shown over the activity: its button tapped; the sheet returned. */
    private View confirm(android.app.Activity over, int title, int button) throws Exception {
        assertTrue(await(() -> ((androidx.fragment.app.FragmentActivity) over).getSupportFragmentManager().findFragmentByTag(ThreadLeaveDialog.class.getName()) != null));
        View sheet = ((androidx.fragment.app.FragmentActivity) over).getSupportFragmentManager().findFragmentByTag(ThreadLeaveDialog.class.getName()).requireView();
        assertTrue(((TextView) sheet.findViewById(ResourceIds2.title)).getText().toString(), await(() -> ((TextView) sheet.findViewById(ResourceIds2.title)).getText().toString().equals(context.getString(title, "Trip")))); // the mode's text, with the thread's title
        sheet.findViewById(button).performClick();
        return sheet;
    }

    /** T1: the creator edits the thread from its options: title, details and a cover from the gallery, saved on leaving; the strip follows. */
    @Test
    public void t1_editThread_savedOnLeaving() throws Exception {
        View edit = editScreen(t -> { });
        List<SemanticsNode> fields = nodes(edit, SemanticsActions.INSTANCE.getSetText());
        type(fields.get(0), "Trek");
        type(fields.get(1), "In May");
        idle();
        click(nodes(edit, SemanticsActions.INSTANCE.getOnClick()).get(0)); // change cover
        pickPhoto(new MediaTarget.Thread(trip.id));
        List<SemanticsNode> buttons = nodes(edit, SemanticsActions.INSTANCE.getOnClick());
        click(buttons.get(buttons.size() - 2)); // back: the changes are saved
        assertTrue(await(() -> "Trek".equals(trip.title) && "In May".equals(trip.details) && trip.coverId != null));
        assertTrue(await(() -> "Trek".equals(stored(trip.id).getTitle())));
        assertTrue(await(() -> feedTexts().contains("Trek")));
    }

    /** T1: the creator locks the thread: the privacy switch, the check, the lock's confirmation. */
    @Test
    public void t1_lockThread() throws Exception {
        View edit = editScreen(t -> { });
        android.app.Activity screen = last.get();
        click(nodes(edit, SemanticsActions.INSTANCE.getOnClick()).stream().filter(n -> String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getRole(), () -> null)).equals("Checkbox")).findFirst().get());
        idle();
        List<SemanticsNode> buttons = nodes(edit, SemanticsActions.INSTANCE.getOnClick());
        click(buttons.get(buttons.size() - 1)); // the check
        idle();
        confirm(screen, StringResources.LockThread, ResourceIds2.confirmBlueButton);
        assertTrue(await(() -> trip.locked));
        assertTrue(await(() -> stored(trip.id).getLocked()));
    }

    /** T1: the creator deletes the thread from its edit screen, after the confirmation; the strip drops it. */
    @Test
    public void t1_deleteThread() throws Exception {
        View edit = editScreen(t -> { });
        android.app.Activity screen = last.get();
        List<SemanticsNode> buttons = nodes(edit, SemanticsActions.INSTANCE.getOnClick());
        click(buttons.get(buttons.size() - 3)); // delete
        idle();
        confirm(screen, StringResources.leave_delete_see, ResourceIds2.confirmButton);
        assertTrue(await(() -> !server.store.threads.containsKey(trip.id)));
        assertTrue(await(() -> stored(trip.id) == null));
        back();
        assertTrue(await(() -> !feedTexts().contains("Trip")));
    }

    /** T1: a member leaves the thread from its settings' leave button, after the confirmation; the strip drops it. */
    @Test
    public void t1_leaveThread() throws Exception {
        openTrip(server.store.newPerson().id).requireView().findViewById(R.id.toolbarOptionImage).performClick();
        assertTrue(await(() -> !sheets().isEmpty()));
        View leave = sheets().get(0).requireView().findViewById(ResourceIds2.composeButton);
        assertTrue(await(leave::hasOnClickListeners)); // set once the thread is loaded
        leave.performClick();
        idle();
        View sheet = confirm(main, StringResources.delete_public_see, ResourceIds2.confirmButton);
        assertEquals(context.getString(StringResources.thread_leave_button), ((TextView) sheet.findViewById(ResourceIds2.confirmButton)).getText().toString()); // the red button says what it does
        assertTrue(await(() -> !trip.members.contains(me)));
        assertTrue(await(() -> !(shownIn(main, R.id.fragmentContainer) instanceof PriteNexFragment))); // the thread's screen left
        assertTrue(await(() -> stored(trip.id) == null));
        assertTrue(await(() -> !feedTexts().contains("Trip")));
    }

    /** T1 rules: a locked thread stays locked: its privacy switch does not move and the check (which locks) stays disabled. */
    @Test
    public void t1_lockedThreadCannotBeUnlocked() throws Exception {
        View edit = editScreen(t -> t.locked = true);
        SemanticsNode privacy = nodes(edit, SemanticsActions.INSTANCE.getOnClick()).stream().filter(n -> String.valueOf(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getRole(), () -> null)).equals("Checkbox")).findFirst().get();
        assertEquals(androidx.compose.ui.state.ToggleableState.On, privacy.getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        click(privacy);
        idle();
        List<SemanticsNode> buttons = nodes(edit, SemanticsActions.INSTANCE.getOnClick());
        assertEquals(androidx.compose.ui.state.ToggleableState.On, nodes(edit, SemanticsActions.INSTANCE.getOnClick()).stream().filter(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())).findFirst().get().getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        assertTrue(buttons.get(buttons.size() - 1).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())); // the check
    }
}
