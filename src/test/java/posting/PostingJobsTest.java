package posting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.List;
import java.util.function.Predicate;

import app.composer2.PostCreateFragment;
import app.di3.AppContainer;
import app.media.events.MediaSelectionEvent;
import app.postthread.PostThreadSelectionFragment;
import mainscreen.MainScreens;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.core.model.post.MediaType;
import telvirix.hello.core.model.post.PendingModel;
import telvirix.hello.core.model.post.PendingPostModel;
import telvirix.hello.core.util.event.media.MediaTarget;
import telvirix.hello.ui.feed.newfeed.MainFeedFragment;

/** P1-P3, posting: from the manifest's launcher with a stored session, against the stub server; uploads run on WorkManager. */
public class PostingJobsTest extends MainScreens {
    @Before
    public void workManager() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    static <T> T findIn(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = findIn(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static String tree(FragmentManager manager, String indent) {
        StringBuilder b = new StringBuilder();
        for (Fragment f : manager.getFragments()) b.append(indent).append(f).append('\n').append(tree(f.getChildFragmentManager(), indent + "  "));
        return b.toString();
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
        View root = findIn(main.getSupportFragmentManager(), MainFeedFragment.class).requireView();
        find(root, v -> v.getId() == R.id.postButton && v.getParent() == root).performClick();
        idle();
        return findIn(main.getSupportFragmentManager(), PostCreateFragment.class);
    }

    void send(PostCreateFragment composer, String text) throws Exception {
        ((TextView) composer.requireView().findViewById(R.id.textInput)).setText(text);
        idle();
        composer.requireView().findViewById(R.id.postButton).performClick();
        idle();
    }

    Store.Post only() throws Exception {
        assertTrue(await(() -> !server.store.posts.isEmpty()));
        return server.store.posts.values().iterator().next();
    }

    /** P1: the feed's post button opens the composer; a thread chosen in its picker; the text becomes a post there. */
    @Test
    public void compose_inAChosenThread() throws Exception {
        startSignedIn();
        Store.Thread trip = server.store.newThread(me);
        trip.title = "Trip";
        PostCreateFragment composer = composer();
        composer.requireView().findViewById(R.id.threadButton).performClick();
        boolean shown = await(() -> findIn(main.getSupportFragmentManager(), PostThreadSelectionFragment.class) != null);
        assertTrue(tree(main.getSupportFragmentManager(), "") + shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity(), shown);
        View picker = findIn(main.getSupportFragmentManager(), PostThreadSelectionFragment.class).requireView();
        assertTrue(await(() -> text(picker, "Trip") != null));
        View row = text(picker, "Trip");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        assertTrue(await(() -> "Trip".contentEquals(((TextView) composer.requireView().findViewById(R.id.threadButton)).getText())));
        send(composer, "hello all");
        Store.Post post = only();
        assertEquals("hello all", post.caption.get(0).get("text"));
        assertEquals(trip.id, post.threadId);
    }

    /** P2: a picked photo goes up through the upload chain; the post carries it, the store ends SUCCEED, the temp file is gone. */
    @Test
    public void uploadChain_photoPosted() throws Exception {
        startSignedIn();
        File photo = new File("tmp_photo_" + System.nanoTime() + ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        PostCreateFragment composer = composer();
        AppContainer.getAppComponent().getEventBus().post(new MediaSelectionEvent(new MediaTarget.Post(-2L),
                List.of(new PendingModel.Media(MediaType.PHOTO, photo.getPath(), 4, 3, null, null, null, null, null))));
        assertTrue(await(() -> ((androidx.recyclerview.widget.RecyclerView) composer.requireView().findViewById(R.id.mediaList)).getAdapter().getItemCount() == 1));
        send(composer, "a photo");
        Store.Post post = only();
        assertEquals(1, post.media.size());
        assertTrue(server.store.uploads.containsKey(post.media.get(0).get("guid")));
        assertTrue(await(() -> AppContainer.getAppComponent().getPendingPostStore().getPendingPosts().stream()
                .allMatch(p -> p.getState() == PendingPostModel.State.SUCCEED)));
        assertFalse(photo.exists());
    }
}
