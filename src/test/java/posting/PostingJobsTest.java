package posting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.*;
import androidx.work.Configuration;
import androidx.work.testing.*;
import org.junit.Before;
import org.junit.Test;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import java.util.List;
import java.util.function.Predicate;

import app.composer2.PostCreateFragment;
import app.di3.AppContainer;
import app.media.events.MediaSelectionEvent;
import app.postdetail.di.PostShareFragment;
import app.postthread.PostThreadSelectionFragment;
import app.profile.ProfileLiveModel;
import mainscreen.MainScreens;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.ui.base.customview.reaction.PostReactionPanelView;
import telvirix.hello.core.model.post.*;
import telvirix.hello.core.util.event.media.MediaTarget;
import telvirix.hello.ui.feed.newfeed.MainFeedFragment;
import telvirix.hello.ui.main.*;

/** P1-P3, posting: from the manifest's launcher with a stored session, against the stub server; uploads run on WorkManager. */
public class PostingJobsTest extends MainScreens {
    @Before
    public void workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    @org.junit.After
    public void frames() {
        ShadowChoreographer.setPaused(false);
    }

    <T> T shown(Class<T> type) {
        return findIn(main.getSupportFragmentManager(), type);
    }

    static <T> T findIn(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = findIn(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The feed's own post button (the thread header has one too) opens the composer. */
    PostCreateFragment composer() throws Exception {
        View root = shown(MainFeedFragment.class).requireView();
        find(root, v -> v.getId() == R.id.postButton && v.getParent() == root).performClick();
        idle();
        return shown(PostCreateFragment.class);
    }

    void send(PostCreateFragment composer, String text) throws Exception {
        ((TextView) composer.requireView().findViewById(R.id.textInput)).setText(text);
        idle();
        composer.requireView().findViewById(R.id.postButton).performClick();
        idle();
    }

    void pick(String title) throws Exception {
        assertTrue(await(() -> shown(PostThreadSelectionFragment.class) != null));
        View picker = shown(PostThreadSelectionFragment.class).requireView();
        assertTrue(await(() -> text(picker, title) != null));
        View row = text(picker, title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    Store.Post only() throws Exception {
        assertTrue(await(() -> !server.store.posts.isEmpty()));
        return server.store.posts.values().iterator().next();
    }

    /** P1: the feed's post button opens the composer; a thread is chosen in its picker; the text becomes a post there. */
    @Test
    public void compose_inAChosenThread() throws Exception {
        startSignedIn();
        Store.Thread trip = server.store.newThread(me);
        trip.title = "Trip";
        PostCreateFragment composer = composer();
        composer.requireView().findViewById(R.id.threadButton).performClick();
        pick("Trip");
        assertTrue(await(() -> "Trip".contentEquals(((TextView) composer.requireView().findViewById(R.id.threadButton)).getText())));
        send(composer, "hello all");
        Store.Post post = only();
        assertEquals("hello all", post.caption.get(0).get("text"));
        assertEquals(trip.id, post.threadId);
    }

    /** The photo as the gallery hands it to the composer (a temp file's name), sent with a text. */
    void postPhoto(File photo) throws Exception {
        startSignedIn();
        PostCreateFragment composer = composer();
        AppContainer.getAppComponent().getEventBus().post(new MediaSelectionEvent(new MediaTarget.Post(-2L),
                List.of(new PendingModel.Media(MediaType.PHOTO, photo.getPath(), 4, 3, null, null, null, null, null))));
        assertTrue(await(() -> ((RecyclerView) composer.requireView().findViewById(R.id.mediaList)).getAdapter().getItemCount() == 1));
        send(composer, "a photo");
    }

    static boolean all(PendingPostModel.State state) {
        return AppContainer.getAppComponent().getPendingPostStore().getPendingPosts().stream().allMatch(p -> p.getState() == state);
    }

    /** P2: a picked photo goes up through the upload chain; the post carries it, the store ends SUCCEED, the temp file is gone. */
    @Test
    public void uploadChain_photoPosted() throws Exception {
        File photo = new File("tmp_photo_" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        postPhoto(photo);
        Store.Post post = only();
        assertEquals(1, post.media.size());
        assertTrue(server.store.uploads.containsKey(post.media.get(0).get("guid")));
        assertTrue(await(() -> all(PendingPostModel.State.SUCCEED)));
        assertFalse(photo.exists());
    }

    /** P2: an upload that fails marks the pending post FAILED and stops the chain: no post is created. */
    @Test
    public void uploadChain_failedUploadStops() throws Exception {
        postPhoto(new File("tmp_gone.jpg"));
        assertTrue(await(() -> !AppContainer.getAppComponent().getPendingPostStore().getPendingPosts().isEmpty() && all(PendingPostModel.State.FAILED)));
        assertTrue(server.store.posts.isEmpty());
    }

    /** Signed in (as startSignedIn), Trip (with Bob, pinned, last shown) holds Bob's "first day"; intent reaches the launcher. */
    Store.Thread start(Intent intent) throws Exception {
        Store.Person ann = server.store.newPerson(), bob = server.store.newPerson();
        me = ann.id;
        Store.Thread trip = server.store.newThread(me);
        trip.title = "Trip";
        trip.members.add(bob.id);
        trip.pinnedBy.add(me);
        server.store.newPost(trip.id, bob.id).caption.add(java.util.Map.of("text", "first day"));
        server.sessions.put("live-token", me);
        profile().setSession(me, "Anna", "Berg", "ann", "live-token", null, null);
        profile().setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED);
        AppContainer.INSTANCE.getPreferencesApi().getFeedPreferences().setLastThreadId(trip.id);
        org.robolectric.Robolectric.buildActivity(BridgingActivity.class, intent).setup();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        main = (TrueActivity) follow(null);
        tabs = last;
        return trip;
    }

    /** P3: text shared from another app opens the composer holding it; sent, it becomes a post. */
    @Test
    public void shareIntent_opensTheComposer() throws Exception {
        start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "seen elsewhere"));
        assertTrue(await(() -> shown(PostCreateFragment.class) != null));
        PostCreateFragment composer = shown(PostCreateFragment.class);
        assertEquals("seen elsewhere", ((TextView) composer.requireView().findViewById(R.id.textInput)).getText().toString());
        send(composer, "seen elsewhere");
        assertTrue(await(() -> server.store.posts.size() == 2));
    }

    /** P3: a post's share button opens the reshare screen; the text and the thread chosen there make a repost. */
    @Test
    public void reshare_intoAChosenThread() throws Exception {
        // the reshare screen lays itself out again on each frame (its keyboard listener): frames follow the clock
        ShadowChoreographer.setPaused(true);
        start(new Intent(Intent.ACTION_MAIN));
        Store.Thread home = server.store.newThread(me);
        home.title = "Home";
        View feed = shown(MainFeedFragment.class).requireView();
        assertTrue(await(() -> text(feed, "first day") != null));
        ((ViewGroup) find(feed, v -> v instanceof PostReactionPanelView)).getChildAt(2).performClick();
        idle();
        PostShareFragment share = shown(PostShareFragment.class);
        assertNotNull(share);
        assertTrue(await(() -> text(share.requireView(), "Trip") != null));
        share.requireView().findViewById(R.id.threadSelectorTextView).performClick();
        pick("Home");
        assertTrue(await(() -> text(share.requireView(), "Home") != null));
        ((TextView) share.requireView().findViewById(R.id.editText)).setText("look");
        idle();
        share.requireView().findViewById(R.id.reshareButton).performClick();
        assertTrue(await(() -> server.store.posts.size() == 2));
        Store.Post repost = server.store.posts.get(server.store.posts.keySet().stream().max(Long::compare).get());
        assertEquals(List.of(home.id, "look"), List.of(repost.threadId, repost.caption.get(0).get("text")));
        assertEquals(server.store.posts.keySet().iterator().next(), repost.repostId);
    }
}
