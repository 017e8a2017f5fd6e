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
        return openTrip(creator, t -> { });
    }

    protected PriteNexFragment openTrip(long creator, java.util.function.Consumer<Store.Thread> setup) throws Exception {
        // the notification prompt was answered before: the feed and its thread strip load at once
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        startSignedIn(person -> { // the server's data is ready before the app starts reading it
            trip = server.store.newThread(creator == 0 ? person.id : creator);
            trip.title = "Trip";
            if (!trip.members.contains(person.id)) trip.members.add(person.id);
            trip.pinnedBy.add(person.id); // in the feed's thread strip
            setup.accept(trip);
        });
        return openFromList("Trip");
    }

    /** The thread's feed, opened from its row in the feed's "all threads" list. */
    protected PriteNexFragment openFromList(String title) throws Exception {
        tapText(allThreads(title), title);
        idle();
        PriteNexFragment thread = (PriteNexFragment) shownIn(main, R.id.fragmentContainer);
        assertTrue(await(() -> thread.getView() != null && ThreadJobsTest.texts(thread.getView()).contains(title)));
        return thread;
    }

    /** Taps the members in the thread feed's header, once shown; returns the screen of the type it opens in the bottom sheet, once that shows the title. */
    protected Fragment members(PriteNexFragment thread, Class<? extends Fragment> screen, String title) throws Exception {
        View feed = thread.requireView();
        assertTrue(await(() -> feed.findViewById(R.id.membersView) != null && feed.findViewById(R.id.membersView).isShown()));
        feed.findViewById(R.id.membersView).performClick();
        assertTrue(await(() -> screen.isInstance(top()) && top().getView() != null && ThreadJobsTest.texts(top().getView()).contains(title)));
        return top();
    }

    /** The top screen of the bottom sheet, or null. */
    protected Fragment top() {
        List<Fragment> shown = sheets();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The feed's "all threads" chip: the list of the user's threads, once it shows the title. */
    protected View allThreads(String title) throws Exception {
        View feed = inTab(R.id.feedTabContainer).requireView();
        String all = context.getString(StringResources.allThreadsChip);
        assertTrue(await(() -> withText(feed, all) != null));
        withText(feed, all).performClick();
        idle();
        // the list's screen may open a moment after the tap
        assertTrue(await(() -> shownIn(main, R.id.fragmentContainer) instanceof allthreads.AllThreadsFragment));
        View list = shownIn(main, R.id.fragmentContainer).requireView();
        assertTrue(await(() -> withText(list, title) != null));
        return list;
    }

    /** The feed's texts (its thread strip among them); none while another activity's screen covers it. */
    protected List<String> feedTexts() {
        if (main.getLifecycle().getCurrentState() != androidx.lifecycle.Lifecycle.State.RESUMED) return List.of();
        while (main.getSupportFragmentManager().popBackStackImmediate()) idle(); // the screens opened over the feed
        idle();
        return ThreadJobsTest.texts(inTab(R.id.feedTabContainer).requireView());
    }

    /** The activity the app started, shown (its controller in last). */
    protected android.app.Activity next() throws Exception {
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return follow(main);
    }

    /** The gallery the screen opened hands back a photo for the target (as its crop step does) and closes. */
    protected void pickPhoto(telvirix.hello.core.util.event.media.MediaTarget target) throws Exception {
        org.robolectric.android.controller.ActivityController<?> screen = last;
        next();
        java.io.File photo = new java.io.File(context.getCacheDir(), "cover.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        events.EventBus.INSTANCE.post(new app.media.events.MediaSelectionEvent(target,
                List.of(new telvirix.hello.core.model.post.PendingModel.Media(telvirix.hello.core.model.post.MediaType.PHOTO, photo.getPath(), 8, 8))));
        last.get().finish(); // the gallery closes
        last = screen;
        idle();
    }

    /** The app's local copy of the thread (read off the main thread, as the app reads it). */
    protected static telvirix.hello.core.model.thread.ThreadModel stored(long id) {
        return java.util.concurrent.CompletableFuture.supplyAsync(() -> app.di3.AppContainer.getDatabaseApi().threadDao().getThread(id)).join();
    }

    /** The phone's contacts (the device's contacts provider answering any query with these rows: id, name, number). */
    protected static void contacts(Object[]... rows) {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] columns, String s, String[] a, String o) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
                for (Object[] row : rows) cursor.addRow(row);
                return cursor;
            }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
    }
}
