package posting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.*;
import org.junit.*;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.*;
import org.robolectric.shadows.ShadowChoreographer;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import java.util.*;

import app.composer2.PostCreateFragment;
import app.di3.AppContainer;
import app.media.events.MediaSelectionEvent;
import app.postdetail.di.PostShareFragment;
import app.postthread.PostThreadSelectionFragment;
import app.profile.ProfileLiveModel;
import mainscreen.MainScreens;
import stubhost.AppStart;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.ui.base.customview.reaction.PostReactionPanelView;
import telvirix.hello.core.model.post.*;
import telvirix.hello.core.util.event.media.MediaTarget;
import telvirix.hello.ui.feed.newfeed.MainFeedFragment;
import telvirix.hello.ui.main.*;

/** P1-P3, posting: from the launcher, signed in, on the stub server; uploads on WorkManager. */
public class PostingJobsTest extends MainScreens {
    @Before
    public void permission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    static <T extends View> T in(Fragment f, int id) { return f.requireView().findViewById(id); }

    static int media(Fragment composer) { return ((RecyclerView) in(composer, R.id.mediaList)).getAdapter().getItemCount(); }

    static List<PendingPostModel> pending() { return AppContainer.getAppComponent().getPendingPostStore().getPendingPosts(); }

    <T> T shown(Class<T> type) { return findIn(main.getSupportFragmentManager(), type); }

    static boolean shows(Fragment f, String text) { return f != null && f.getView() != null && text(f.getView(), text) != null; }


    /** The feed's post button (not the header's) opens the composer, which shows its thread. */
    PostCreateFragment composer() throws Exception {
        View root = shown(MainFeedFragment.class).requireView();
        find(root, v -> v.getId() == R.id.postButton && v.getParent() == root).performClick();
        assertTrue(await(() -> showsThread(shown(PostCreateFragment.class))));
        return shown(PostCreateFragment.class);
    }

    void send(PostCreateFragment composer, String text) throws Exception {
        ((TextView) in(composer, R.id.textInput)).setText(text);
        idle();
        in(composer, R.id.postButton).performClick();
    }

    void pick(String title) throws Exception {
        assertTrue(await(() -> shows(shown(PostThreadSelectionFragment.class), title)));
        View row = text(shown(PostThreadSelectionFragment.class).requireView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    Store.Post only() throws Exception {
        assertTrue(await(() -> !server.store.posts.isEmpty()));
        return server.store.posts.values().iterator().next();
    }

    /** P1: feed's post button -> composer; the text is posted to the thread chosen in its picker. */
    @Test
    public void compose_inAChosenThread() throws Exception {
        startSignedIn();
        Store.Thread trip = server.store.newThread(me);
        trip.title = "Trip";
        PostCreateFragment composer = composer();
        in(composer, R.id.threadButton).performClick();
        pick("Trip");
        assertTrue(await(() -> shows(composer, "Trip")));
        send(composer, "hello all");
        Store.Post post = only();
        assertEquals(List.of(trip.id, "hello all"), List.of(post.threadId, post.caption.get(0).get("text")));
    }

    /** P1: the composer, rebuilt from saved state after the app's process ended (its graph gone): in its thread, it posts the kept text. */
    @Test
    public void composerRestored_posts() throws Exception {
        startSignedIn();
        ((TextView) in(composer(), R.id.textInput)).setText("hello again");
        restoreMain();
        assertTrue(await(() -> showsThread(shown(PostCreateFragment.class))));
        in(shown(PostCreateFragment.class), R.id.postButton).performClick();
        assertEquals(List.of(-2L, "hello again"), List.of(only().threadId, only().caption.get(0).get("text")));
    }

    /** Media handed over as the gallery does. */
    void post(File... files) throws Exception {
        startSignedIn();
        PostCreateFragment composer = composer();
        AppContainer.getAppComponent().getEventBus().post(new MediaSelectionEvent(new MediaTarget.Post(-2L),
                Arrays.stream(files).map(f -> new PendingModel.Media(f.getName().endsWith("mp4") ? MediaType.VIDEO : MediaType.PHOTO,
                        f.getPath(), 4, 3)).toList()));
        assertTrue(await(() -> media(composer) == files.length));
        send(composer, "pics");
    }

    static File photo() throws Exception {
        File photo = File.createTempFile("tmp_photo_", ".jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        photo.deleteOnExit();
        return photo;
    }

    static boolean all(PendingPostModel.State state) { return pending().stream().allMatch(p -> p.getState() == state); }

    /** P2: photo and video go up the chain (video processed, chunked): posted, store SUCCEED, temp files (tmp_ names, absolute paths) gone. */
    @Test
    public void uploadChain_photoPosted() throws Exception {
        File photo = photo(), video = File.createTempFile("tmp_clip_", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[] {1, 2, 3});
        post(photo, video);
        Store.Post post = only();
        assertArrayEquals(new byte[] {1, 2, 3}, server.store.uploads.get(post.media.get(1).get("guid")).bytes());
        assertTrue(await(() -> all(PendingPostModel.State.SUCCEED)));
        assertFalse(photo.exists() || video.exists());
    }

    /** P2: a failed upload marks the post FAILED, stops the chain: no post. */
    @Test
    public void uploadChain_failureStops() throws Exception {
        post(new File("tmp_gone.jpg"));
        assertTrue(await(() -> !pending().isEmpty() && all(PendingPostModel.State.FAILED)));
        assertTrue(server.store.posts.isEmpty());
    }

    /** Signed in; Trip (with Bob, pinned, shown) has Bob's "first day"; intent to the launcher. */
    void start(Intent intent) throws Exception {
        me = server.store.newPerson().id;
        long bob = server.store.newPerson().id;
        Store.Thread trip = server.store.newThread(me);
        trip.title = "Trip";
        trip.members.add(bob);
        trip.pinnedBy.add(me);
        server.store.newPost(trip.id, bob).caption.add(Map.of("text", "first day"));
        server.sessions.put("live-token", me);
        profile().setSession(me, "Anna", "Berg", "ann", "live-token", null, null);
        profile().setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED);
        AppContainer.INSTANCE.getPreferencesApi().getFeedPreferences().setLastThreadId(trip.id);
        AppStart.start(BridgingActivity.class, intent);
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        main = (TrueActivity) follow(null);
        tabs = last;
    }

    /** P3: shared text fills the composer and is posted; a shared photo joins its media. */
    @Test
    public void shareIntent_composer() throws Exception {
        start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "seen it"));
        assertTrue(await(() -> showsThread(shown(PostCreateFragment.class))));
        in(shown(PostCreateFragment.class), R.id.postButton).performClick();
        assertTrue(await(() -> server.store.posts.values().stream().anyMatch(p -> p.caption.equals(List.of(Map.of("text", "seen it"))))));
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
        share.setClipData(ClipData.newRawUri("", android.net.Uri.fromFile(photo())));
        tabs.newIntent(share);
        assertTrue(await(() -> media(shown(PostCreateFragment.class)) == 1));
    }

    /** Bob's "first day" in the feed, its share button (after the react button, its word and the counter): the reshare screen, once it shows Trip. */
    PostShareFragment openShare() throws Exception {
        View feed = shown(MainFeedFragment.class).requireView();
        assertTrue(await(() -> text(feed, "first day") != null));
        ((ViewGroup) find(feed, v -> v instanceof PostReactionPanelView)).getChildAt(3).performClick();
        idle();
        PostShareFragment share = shown(PostShareFragment.class);
        assertTrue(await(() -> shows(share, "Trip")));
        return share;
    }

    /** P3: a post's share button -> reshare screen; text and chosen thread make a repost. */
    @Test
    public void reshare_intoAChosenThread() throws Exception {
        // frames follow the clock (see FeedScreens)
        ShadowChoreographer.setPaused(true);
        start(new Intent(Intent.ACTION_MAIN));
        Store.Thread home = server.store.newThread(me);
        home.title = "Home";
        PostShareFragment share = openShare();
        assertTrue(await(() -> !share.requireView().isLayoutRequested())); // settled: its keyboard listener's margin asks for no new layout
        in(share, R.id.threadSelectorTextView).performClick();
        pick("Home");
        assertTrue(await(() -> shows(share, "Home")));
        ((TextView) in(share, R.id.editText)).setText("look");
        idle();
        in(share, R.id.reshareButton).performClick();
        assertTrue(await(() -> server.store.posts.size() == 2));
        Store.Post repost = new ArrayList<>(server.store.posts.values()).get(1);
        assertEquals(List.of(home.id, "look"), List.of(repost.threadId, repost.caption.get(0).get("text")));
        assertEquals(server.store.posts.keySet().iterator().next(), repost.repostId);
    }

    /** P3: the reshare screen, recreated by the system (a rotation), closes (its post is not kept): the feed shows again. */
    @Test
    public void reshareRecreated_closes() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        openShare();
        recreateMain();
        assertTrue(await(() -> shown(PostShareFragment.class) == null && shown(MainFeedFragment.class).requireView().isShown()));
    }

    /** P3: a mention in the reshare text: a further page of the thread's members leaves the list where it was scrolled. */
    @Test
    public void reshare_mentionPages_keepTheListInPlace() throws Exception {
        ShadowChoreographer.setPaused(true);
        start(new Intent(Intent.ACTION_MAIN));
        Store.Thread trip = server.store.threads.values().stream().filter(t -> "Trip".equals(t.title)).findFirst().get();
        for (int i = 0; i < 45; i++) trip.members.add(server.store.newPerson().id);
        PostShareFragment share = openShare();
        ((TextView) in(share, R.id.editText)).append("@");
        RecyclerView mentions = in(share, R.id.mentionsRecyclerView);
        assertTrue(await(() -> mentions.getAdapter().getItemCount() == 20));
        mentions.scrollToPosition(19); // the last rows: the next page loads
        assertTrue(await(() -> mentions.getAdapter().getItemCount() == 40));
        idle();
        assertTrue(((LinearLayoutManager) mentions.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }
}
