package media;

import android.app.Activity;
import android.view.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import mainscreen.MainScreens;
import telvirix.hello.R;

/** The media tests' user: signed in from the launcher (MainScreens); frames follow the clock (the editor lays out every frame). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class MediaScreens extends MainScreens {
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The first fragment of the type shown in the activity, at any depth. */
    static <T> T shown(Activity activity, Class<T> type) {
        return activity == null ? null : findIn(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    static <T extends View> T in(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /** What the server knows of the user before the app starts (startWithPost). */
    java.util.function.Consumer<stubserver.Store.Person> beforeLaunch = person -> { };

    /** Signed in (as startSignedIn), the home feed showing a post of the user's with the given media and caption. */
    void startWithPost(String caption, java.util.Map<String, Object>... media) throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        stubserver.Store.Person person = server.store.newPerson();
        stubserver.Store.Post post = server.store.newPost(stubserver.Store.FRIENDS_THREAD, person.id);
        for (java.util.Map<String, Object> m : media) post.media.add(new java.util.HashMap<>(m));
        post.caption.add(new java.util.HashMap<>(java.util.Map.of("text", caption)));
        beforeLaunch.accept(person);
        me = person.id;
        server.sessions.put("live-token", me);
        profile().setSession(me, "Ann", "Lee", "ann", "live-token", null, null);
        profile().setAuthState(app.profile.ProfileLiveModel.AuthorizationState.AUTHORIZED);
        stubhost.AppStart.launch();
        main = (telvirix.hello.ui.main.TrueActivity) follow(null);
        tabs = last;
        assertTrue(await(() -> row(caption) != null));
    }

    /** The feed's row that shows the text. */
    View row(String text) {
        telvirix.hello.ui.feed.newfeed.MainFeedFragment feed = shown(main, telvirix.hello.ui.feed.newfeed.MainFeedFragment.class);
        View row = feed == null || feed.getView() == null ? null : text(feed.requireView(), text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The composer, from the feed's post button, once it shows its thread. */
    app.composer2.PostCreateFragment composer() throws Exception {
        View root = shown(main, telvirix.hello.ui.feed.newfeed.MainFeedFragment.class).requireView();
        find(root, v -> v.getId() == R.id.postButton && v.getParent() == root).performClick();
        assertTrue(await(() -> showsThread(shown(main, app.composer2.PostCreateFragment.class))));
        return shown(main, app.composer2.PostCreateFragment.class);
    }

    /** What the app stored in the media store: each new row's uri, its bytes in the file stored(uri). */
    static final java.util.List<android.net.Uri> inserted = new java.util.ArrayList<>();

    static java.io.File stored(android.net.Uri uri) {
        return new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "stored-" + uri.getLastPathSegment());
    }

    /** The device's media store: each picture and video file is a row in its album (id, file, album id, album, date); new rows go in inserted. */
    static void mediaStore(Object[]... rows) {
        inserted.clear();
        android.content.ContentProvider store = new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri uri, String[] columns, String s, String[] a, String o) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
                boolean video = uri.getPath().contains("/video/");
                for (Object[] row : rows) if (columns.length == row.length && ((String) row[1]).endsWith(".mp4") == video) cursor.addRow(row);
                return cursor;
            }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) {
                inserted.add(android.content.ContentUris.withAppendedId(u, 100 + inserted.size()));
                return inserted.get(inserted.size() - 1);
            }
            public android.os.ParcelFileDescriptor openFile(android.net.Uri u, String mode) throws java.io.FileNotFoundException {
                return android.os.ParcelFileDescriptor.open(stored(u), android.os.ParcelFileDescriptor.parseMode(mode));
            }
            public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        };
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "media";
        store.attachInfo(org.robolectric.RuntimeEnvironment.getApplication(), info);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", store);
    }

    /** A picture file (w x h) in the app's cache. */
    java.io.File picture(String name, int w, int h) throws Exception {
        java.io.File file = new java.io.File(context.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The user answers the last permission request of the activity. */
    static void answer(Activity activity, boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission();
        if (grant) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? 0 : -1);
        org.robolectric.util.ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false); // the dialog is closed
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    static int count(Fragment f, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) in(f, list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
